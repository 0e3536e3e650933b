/*
 * Lists the devices found by a search, with each row showing a name, the device address and the
 * last signal strength. The list is the caller's own, so its order, for example after sorting, is
 * the order of the rows.
 */
package com.cysania.customer.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysania.customer.R;
import com.cysania.customer.data.EntityDevice;

import java.util.List;

/**
 * The toilets found by a search: the nickname (or the advertised name), the address and the signal.
 */
public class BleDeviceAdapter extends BaseAdapter {
    private final Context context;
    private final List<EntityDevice> devices;

    public BleDeviceAdapter(Context context, List<EntityDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and rebound; a new row is inflated only when none is offered.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_ble_device, parent, false);
        // A null or empty nickname falls back to the advertised name. The signal is shown with a
        // unit, so an rssi of -60 reads "-60 dBm".
        EntityDevice device = devices.get(position);
        ((TextView) view.findViewById(R.id.tv_device_name)).setText(
                TextUtils.isEmpty(device.getNickName()) ? device.getDeviceName() : device.getNickName());
        ((TextView) view.findViewById(R.id.tv_device_address)).setText(device.getDeviceAddress());
        ((TextView) view.findViewById(R.id.tv_device_rssi)).setText(device.getRssi() + " dBm");
        return view;
    }
}
