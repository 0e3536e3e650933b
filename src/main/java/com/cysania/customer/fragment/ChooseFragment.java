/*
 * A Fragment that shows five entry tiles opening separate activities and a status line that drives
 * Bluetooth pairing with a saved device. On creation it loads the saved device list, registers a
 * receiver and either shows the current connection or starts a scan. Scan results reach it only as
 * broadcasts: matching devices collect in searchDeviceList, and when discovery stops it connects
 * directly or asks the user to pick one. The text of tv_connect_state doubles as state, because
 * tapping it decides between rescanning and offering to disconnect by comparing that text with
 * fixed strings.
 */
package com.cysania.customer.fragment;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.activity.ControlActivity;
import com.cysania.customer.activity.HeartActivity;
import com.cysania.customer.activity.OvulationActivity;
import com.cysania.customer.activity.PregnancyActivity;
import com.cysania.customer.activity.UrineActivity;
import com.cysania.customer.data.EntityDevice;
import com.cysania.customer.myInterface.ActivityCallback;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.PixelUtil;
import com.cysania.customer.utils.bluetooth.BluetoothController;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.ToiletSettingPopupWindow;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Must be hosted by an Activity, since mContext is taken from getActivity() and used for receiver
 * registration, preferences and dialogs.
 */
public class ChooseFragment extends Fragment {

    private static final String LOG_TAG = "ChooseFragment";
    private Context mContext;
    private View rootView;
    private LinearLayout ll_control;
    private LinearLayout ll_heart;
    private LinearLayout ll_ovulation;
    private LinearLayout ll_urine;
    private LinearLayout ll_pregnancy;
    private MyClickListener mClick;
    private TextView tv_connect_state;
    private TextView tv_setting;
    private ToiletSettingPopupWindow popupWindow;



    private BluetoothController mController;
    /**
     * Saved devices seen in the current scan, each entry at most once by address; the same objects
     * held in entityDeviceList, not copies.
     */
    private List<EntityDevice> searchDeviceList;
    /**
     * Saved devices whose type is 1, rebuilt from preferences by initRecentDevice; only addresses
     * in this list are accepted from scan broadcasts.
     */
    private List<EntityDevice> entityDeviceList;
    /**
     * Index into searchDeviceList chosen in the multi-device dialog; reset to 0 each time the
     * dialog is built, matching its preselected row.
     */
    private int select_position;
    private MyReceiver myReceiver;
    /**
     * True when exactly one saved device exists, so the scan can stop at the first match instead
     * of running to its end.
     */
    private boolean isOnlyOneDevice;
    /**
     * False while the fragment is hidden; the receiver drops every broadcast in that state.
     */
    private boolean isShow;
    /**
     * May be null; onResume checks it before writing its scan fields.
     */
    private BluetoothService bcs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_choose, null);
        mContext = getActivity();
        // Order matters: initData writes to tv_connect_state, so views must be bound first, and
        // initListener needs the mClick instance created in initData.
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initView() {
        tv_connect_state = (TextView) rootView.findViewById(R.id.tv_connect_state);
        ll_control = (LinearLayout) rootView.findViewById(R.id.ll_control);
        ll_heart = (LinearLayout) rootView.findViewById(R.id.ll_heart);
        ll_ovulation = (LinearLayout) rootView.findViewById(R.id.ll_ovulation);
        ll_urine = (LinearLayout) rootView.findViewById(R.id.ll_urine);
        ll_pregnancy = (LinearLayout) rootView.findViewById(R.id.ll_pregnancy);
        tv_setting = (TextView) rootView.findViewById(R.id.tv_setting);
    }

    /**
     * Sets up lists, controller and receiver, then picks the initial status: a connected device's
     * nickname or name, else a scan if Bluetooth is on, else a prompt to turn it on.
     */
    private void initData() {
        isShow =true;
        searchDeviceList = new ArrayList<>();
        entityDeviceList = new ArrayList<>();
        mClick = new MyClickListener();
        mController = BluetoothController.getInstance();
        // The controller is a shared instance, so this initialisation runs again on every view
        // creation.
        mController.initBLE();
        bcs = ApplicationXpClient.getInstance().getBluetoothService();
        // Loaded before the receiver is registered so that early scan results can be matched
        // against the saved list.
        initRecentDevice();
        registerBroadcast();
        if (ApplicationXpClient.isConnect()) {
            EntityDevice device = ApplicationXpClient.getInstance().getConnectDevice();
            if (TextUtils.isEmpty(device.getNickName())) {
                tv_connect_state.setText(getString(R.string.connected) + device.getDeviceName());
            } else {
                tv_connect_state.setText(getString(R.string.connected) + device.getNickName());
            }
        } else if (mController.isBleOpen()) {
            mController.startScan();
            tv_connect_state.setText(R.string.search_my_toilet);
        } else
            tv_connect_state.setText(getString(R.string.open_bluetooth));
    }

    /**
     * Reads the JSON list stored under "rencent_device" and keeps only entries of type 1. For
     * example, a stored list with types 1, 2, 1 gives two devices and isOnlyOneDevice false; an
     * empty string leaves the list empty and the flag false.
     */
    private void initRecentDevice() {
        entityDeviceList.clear();
        String device = ControlSave.read(mContext, "rencent_device", "");
        if (!TextUtils.isEmpty(device)) {
            Gson gson = HttpUtils.gb.create();
            // Parsed with the Gson builder from HttpUtils, so any settings on that builder also
            // govern how EntityDevice is read here.
            List<EntityDevice> temp_list = gson.fromJson(device, new TypeToken<List<EntityDevice>>() {
            }.getType());
            for (int i = 0; i < temp_list.size(); i++) {
                if (temp_list.get(i).getType() == 1) {
                    entityDeviceList.add(temp_list.get(i));
                }
            }
        }
        // Recomputed on each call, so the flag follows the latest saved list after a refresh.
        if (entityDeviceList.size() == 1) {
            isOnlyOneDevice = true;
        } else {
            isOnlyOneDevice = false;
        }
    }

    private void initListener() {
        ll_control.setOnClickListener(mClick);
        ll_heart.setOnClickListener(mClick);
        ll_ovulation.setOnClickListener(mClick);
        ll_urine.setOnClickListener(mClick);
        ll_pregnancy.setOnClickListener(mClick);
        tv_connect_state.setOnClickListener(mClick);
        tv_setting.setOnClickListener(mClick);
    }

    /**
     * The null check prevents double registration. The field is cleared after each unregister, so
     * onHiddenChanged can register again.
     */
    private void registerBroadcast() {
        if (myReceiver == null) {
            myReceiver = new MyReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action.receive.message");
            intentFilter.addAction("action.stop.connect");
            intentFilter.addAction("action.update.device.list");
            intentFilter.addAction("action.connected.one.device");
            intentFilter.addAction("action.stop.discovery");
            // Adapter on and off events are included so the status and scanning can follow the
            // user toggling Bluetooth.
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Registered on the Activity context, not the fragment; it lives until onDestroyView
            // or the device-name branch in the receiver removes it.
            mContext.registerReceiver(myReceiver, intentFilter);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, sets the shared service's scan fields to 0x32 and 30;
        // other screens using the same service see these values.
        if (bcs != null){
            bcs.iStartAddr = 0x32;
            bcs.iScanLengh = 30;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Plays the role of onResume for show and hide inside a fragment host. Becoming visible
     * re-registers the receiver, reloads saved devices and rescans when not connected; becoming
     * hidden only sets isShow false and leaves the receiver registered.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            isShow = true;
            registerBroadcast();
            if (ApplicationXpClient.isConnect()) {
                EntityDevice device = ApplicationXpClient.getInstance().getConnectDevice();
                if (TextUtils.isEmpty(device.getNickName())) {
                    tv_connect_state.setText(getString(R.string.connected) + device.getDeviceName());
                } else {
                    tv_connect_state.setText(getString(R.string.connected) + device.getNickName());
                }
            } else {
                initRecentDevice();
                if (mController.isBleOpen()) {
                    mController.startScan();
                    // Cleared after startScan, not before; results that arrive in between are
                    // discarded here.
                    searchDeviceList.clear();
                    tv_connect_state.setText(getString(R.string.search_my_toilet));
                } else
                    tv_connect_state.setText(getString(R.string.open_bluetooth));
            }
        } else {
            isShow = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The receiver may already be unregistered by the device-name branch, in which case
     * unregisterReceiver throws IllegalArgumentException; that exception is swallowed so teardown
     * goes on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            mContext.unregisterReceiver(myReceiver);
        }catch (Exception e){

        }
        myReceiver = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Tiles open their activities. The status line acts by its current text: a failure or idle
     * message starts a fresh scan, otherwise a connected device gets a confirm-to-disconnect
     * dialog.
     */
    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_control:
                    startActivity(new Intent(mContext, ControlActivity.class));
                    break;
                case R.id.ll_heart:
                    startActivity(new Intent(mContext, HeartActivity.class));
                    break;
                case R.id.ll_ovulation:
                    startActivity(new Intent(mContext, OvulationActivity.class));
                    break;
                case R.id.ll_pregnancy:
                    startActivity(new Intent(mContext, PregnancyActivity.class));
                    break;
                case R.id.ll_urine:
                    startActivity(new Intent(mContext, UrineActivity.class));
                    break;
                case R.id.tv_connect_state:
                    // Only these three messages count as an idle state; any other text, such as
                    // the searching or connecting messages, falls to the else branch and does
                    // nothing unless connected.
                    if (tv_connect_state.getText().toString().equals(getString(R.string.no_search_device)) ||
                            tv_connect_state.getText().toString().equals(getString(R.string.bluetooth_disconnect))
                            || tv_connect_state.getText().toString().equals(getString(R.string.click_search_toilet))) {
                        initRecentDevice();
                        // Disconnects before scanning so a half-open link does not remain while
                        // new devices are sought.
                        mController.disConnect();
                        if (mController.isBleOpen()) {
                            mController.startScan();
                            searchDeviceList.clear();
                            tv_connect_state.setText(getString(R.string.search_my_toilet));
                        } else
                            tv_connect_state.setText(getString(R.string.open_bluetooth));
                    } else {
                        if (ApplicationXpClient.isConnect()) {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText(getString(R.string.tip))
                                    .setContentText(getString(R.string.is_disconnect_bluetooth))
                                    .setCancelText(getString(R.string.cancel))
                                    .setConfirmText(getString(R.string.sure))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            sDialog.dismiss();
                                            mController.disConnect();
                                            // Setting this text makes the next tap start a scan
                                            // through the first branch.
                                            tv_connect_state.setText(R.string.click_search_toilet);
                                        }
                                    }).show();
                        }
                    }
                    break;
                case R.id.tv_setting:
                    showPopupWindow();
                    break;
            }
        }
    }

    /**
     * All scan and connection progress arrives here. Nothing is processed while hidden or while
     * the application reports being in its device, band or Bluetooth screens, so those screens can
     * scan without this fragment connecting.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!isShow) return;
            if (ApplicationXpClient.getInstance().isInMydevices() || ApplicationXpClient.getInstance().isInMyBand() ||
                    ApplicationXpClient.getInstance().isInBluetooth())
                return;
            if (action.equals("action.update.device.list")) {
                String name = intent.getStringExtra("name");
                String address = intent.getStringExtra("address");
                int rssi = intent.getIntExtra("rssi", 0);
                EntityDevice tempDevice = new EntityDevice(name, address);
                tempDevice.setRssi(rssi);
                // A broadcast counts only if its address matches a saved device; for each match
                // the address is checked against searchDeviceList, so repeated advertisements from
                // one device add it just once.
                for (int j = 0; j < entityDeviceList.size(); j++) {
                    if (tempDevice.getDeviceAddress().equals(entityDeviceList.get(j).getDeviceAddress())) {
                        boolean isAdded = false;
                        for (int i = 0; i < searchDeviceList.size(); i++) {
                            if (address.equals(searchDeviceList.get(i).getDeviceAddress())) {
                                isAdded = true;
                            }
                        }
                        if (!isAdded) {
                            // The saved object gets the fresh signal strength and is the one added
                            // to the list, so its nickname shows in the chooser.
                            entityDeviceList.get(j).setRssi(rssi);
                            searchDeviceList.add(entityDeviceList.get(j));
                            // With a single saved device there is nothing to choose, so scanning
                            // is asked to stop at once.
                            if (isOnlyOneDevice)
                                mController.sendStopScanMessage();
                        }
                    }
                }
            } else if (action.equals("action.receive.message")) {

            } else if (action.equals("action.stop.connect")) {
                tv_connect_state.setText(R.string.bluetooth_disconnect);
            } else if (action.equals("action.connected.one.device")) {
                EntityDevice device = ApplicationXpClient.getInstance().getConnectDevice();
                if (TextUtils.isEmpty(device.getNickName()))
                    tv_connect_state.setText(getString(R.string.connected) + device.getDeviceName());
                else
                    tv_connect_state.setText(getString(R.string.connected) + device.getNickName());
                // Connecting to a device with this exact name hands control to the hosting
                // Activity, provided it implements ActivityCallback, with code 5.
                if (device.getDeviceName().equals("Pooai-07")) {
                    if (getActivity() instanceof ActivityCallback){
                        // Unregistered first and the field cleared, so registerBroadcast can add
                        // it again later and onDestroyView's unregister simply fails and is
                        // ignored.
                        mContext.unregisterReceiver(myReceiver);
                        myReceiver =null;
                        ((ActivityCallback)getActivity()).sendNotify(5);
                    }
                }
            } else if (action.equals("action.stop.discovery")) {
                // When discovery ends: no matches shows the not-found text, one match connects at
                // once, and two or more open a chooser.
                if (searchDeviceList.size() != 0) {
                    if (searchDeviceList.size() == 1) {
                        mController.connectDevice(searchDeviceList.get(0));
                    } else {
                        select_position = 0;
                        // Sorted by EntityDevice's natural ordering; labels are built after
                        // sorting so row indices line up with searchDeviceList.
                        Collections.sort(searchDeviceList);
                        String[] deviceArr = new String[searchDeviceList.size()];
                        for (int i = 0; i < searchDeviceList.size(); i++) {
                            // A label uses the nickname if set, else the device name, the same
                            // rule as the status text.
                            if (TextUtils.isEmpty(searchDeviceList.get(i).getNickName())) {
                                deviceArr[i] = searchDeviceList.get(i).getDeviceName();
                            } else {
                                deviceArr[i] = searchDeviceList.get(i).getNickName();
                            }
                        }
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle(R.string.choose_connect_device);
                        builder.setSingleChoiceItems(deviceArr, 0, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                select_position = which;
                            }
                        });
                        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mController.connectDevice(searchDeviceList.get(select_position));
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        // Not cancelable, so the user must confirm and a connection is always
                        // requested.
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                    // Set for both the one-device and chooser paths, before the connection
                    // completes.
                    tv_connect_state.setText(R.string.connecting_my_toilet);
                } else {
                    tv_connect_state.setText(R.string.no_search_device);
                }
            } else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                // Defaults to STATE_OFF when the extra is missing; intermediate states such as
                // turning on or off leave the text unchanged.
                int state =  intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if(state == BluetoothAdapter.STATE_ON){
                    mController.startScan();
                    tv_connect_state.setText(getString(R.string.search_my_toilet));
                } else if(state == BluetoothAdapter.STATE_OFF){
                    tv_connect_state.setText(getString(R.string.open_bluetooth));
                }
            }
        }
    }
    /**
     * The popup is built once and reused; later calls only show it again anchored to tv_setting,
     * keeping its width of 150 dp and background.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new ToiletSettingPopupWindow(getActivity());
            popupWindow.setWidth(PixelUtil.dp2px(mContext, 150));
            popupWindow.setBackground_drawable(mContext.getResources().getDrawable(R.drawable.auto_clean_bg, null));
            popupWindow.initPopupWindow();
            popupWindow.showPopupWindow(tv_setting);
        } else
            popupWindow.showPopupWindow(tv_setting);
    }

}
