/*
 * Lets the user scan for nearby Bluetooth devices, list those named Pooai-08 or Pooai-07, and
 * connect to one by tapping it. The search button first makes sure Bluetooth is on and coarse
 * location is granted. It then clears the list, starts a scan through the shared
 * BluetoothController and registers a receiver for its broadcast actions. Update broadcasts add
 * devices, deduplicated by address, with nicknames taken from the saved recent list. A connected
 * broadcast saves the device into the JSON list under "rencent_device", unregisters the receiver
 * and hands the device name to the JumpListener.
 */
package com.cysania.customer.fragment;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.adapter.BleDeviceAdapter;
import com.cysania.customer.data.EntityDevice;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.bluetooth.BluetoothController;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//连接搜索到的蓝牙
public class BluetoothFragment extends Fragment {

	private static final String LOG_TAG = "BluetoothFragment";
	private static final int REQUEST_CODE_BLUETOOTH_ON = 1313;
	/**
	 * Asks for 250 seconds of discoverability; on success the system returns this same value as
	 * the result code, which onActivityResult matches.
	 */
	private static final int BLUETOOTH_DISCOVERABLE_DURATION = 250;

	private View rootView;
	private Context mContext;

	private BluetoothController mController;

	private ListView lv_devices;
	private Button bt_search;

	/**
	 * Backs the adapter, so every change is followed by notifyDataSetChanged; it holds only the
	 * current scan's matching devices.
	 */
	private List<EntityDevice> device_list = new ArrayList<>();
	/**
	 * Saved devices of type 1, used only to copy nicknames onto freshly found devices.
	 */
	private List<EntityDevice> recent_device_lsit;
	private MyReceiver myReceiver;

	private BleDeviceAdapter mAdapter;
	private MyClickListener mClick;
	private SweetAlertDialog mDialog;

	private JumpListener mJumpListener;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bluetooth, null);
		mContext = getActivity();
		initView();
		initData();
		initListener();
		return rootView;
	}

	private void initView() {
		lv_devices = (ListView) rootView.findViewById(R.id.lv_devices);
		bt_search = (Button) rootView.findViewById(R.id.bt_search_devices);
	}

	private void initData() {
		recent_device_lsit = new ArrayList<>();
		mClick = new MyClickListener();
		mController = BluetoothController.getInstance();
		mController.initBLE();
		mAdapter = new BleDeviceAdapter(mContext, device_list);
		lv_devices.setAdapter(mAdapter);
		initRecentDevice();
	}

	private void initListener() {
		bt_search.setOnClickListener(mClick);
		lv_devices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Scanning stops before connecting; the connecting dialog is dismissed when the
				// connected broadcast arrives.
				mController.sendStopScanMessage();
				EntityDevice entity = device_list.get(position);
				HttpUtils.getInstantce().showSweetDialog(getString(R.string.connecting));
				BluetoothController.getInstance().connectDevice(entity);
			}
		});
	}

	public void setJumpListener(JumpListener mJumpListener) {
		this.mJumpListener = mJumpListener;
	}



	private void turnOnBluetooth() {
		Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		// Replaces the enable action, so the system dialog requests discoverability, which also
		// switches Bluetooth on.
		intent.setAction(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		intent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION,
				BLUETOOTH_DISCOVERABLE_DURATION);
		startActivityForResult(intent, REQUEST_CODE_BLUETOOTH_ON);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Re-reads the saved devices each time the fragment is shown again, appending the type 1
		// entries to the recent list.
		if (!isHidden()) {
			initRecentDevice();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_BLUETOOTH_ON) {
			switch (resultCode) {
			case Activity.RESULT_CANCELED:
				break;
			// Matches the discoverable duration, which is the result code returned when the user
			// accepts; a cancel does nothing.
			case BLUETOOTH_DISCOVERABLE_DURATION:
				mController.startScan();
				registerBroadcast();
				showSearchDialog();
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Unregistering fails when no receiver is registered, e.g. when no search was started
			// or after a connection already unregistered it, so the exception is ignored.
			mContext.unregisterReceiver(myReceiver);
		} catch (Exception e) {
		}
	}

	private void registerBroadcast() {
		// 再次搜索时先注销上一次的接收器
		try {
			mContext.unregisterReceiver(myReceiver);
		} catch (Exception e) {
		}
		myReceiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		// MyReceiver does work only for the update, connected and stop-discovery actions among
		// these.
		filter.addAction("action.receive.message");
		filter.addAction("action.stop.connect");
		filter.addAction("action.update.device.list");
		filter.addAction("action.connected.one.device");
		filter.addAction("action.stop.discovery");
		mContext.registerReceiver(myReceiver, filter);
	}



	private void showSearchDialog() {
		bt_search.setText(R.string.already_scan);
		mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.scanning));
		mDialog.show();
	}

	private void dismissSearchDialog() {
		bt_search.setText(R.string.restart_scan);
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request code 3 is the one used when the search button asks for coarse location; a grant
		// starts the same search the button would.
		if (requestCode == 3) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				device_list.clear();
				mAdapter.notifyDataSetChanged();
				showSearchDialog();
				mController.startScan();
				registerBroadcast();
			} else {
				T.showShort(getString(R.string.no_permission));
			}
		}
	}

	private void initRecentDevice() {
		// The saved value is a JSON array of EntityDevice parsed with Gson; an empty string means
		// nothing has been saved yet and leaves the list unchanged.
		String read = ControlSave.read(mContext, "rencent_device", "");
		if (!TextUtils.isEmpty(read)) {
			Type type = new TypeToken<List<EntityDevice>>(){}.getType();
			List<EntityDevice> list = HttpUtils.gb.create().fromJson(read,type);
			for (int i = 0; i < list.size(); i++) {
				EntityDevice entity = list.get(i);
				if (entity.getType() == 1) {
					recent_device_lsit.add(list.get(i));
				}
			}

		}
	}

	//-----------内部类-------------
	private class MyClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int vId = v.getId();
			// Checks run in order: with Bluetooth off the system request appears, without location
			// permission the permission prompt appears, and the scan begins only when both are in
			// place.
			if (vId == R.id.bt_search_devices) {
				if (!mController.isBleOpen()) {
					turnOnBluetooth();
				} else {
					if (ContextCompat.checkSelfPermission(getActivity(),
							Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(getActivity(),
								new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
								3);
					} else {
						device_list.clear();
						mAdapter.notifyDataSetChanged();
						showSearchDialog();
						mController.startScan();
						registerBroadcast();
						// The flag is cleared again once a device connects.
						ApplicationXpClient.getInstance().setInBluetooth(true);
					}
				}
			}
		}
	}

	private class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action.update.device.list")) {			//更新蓝牙列表界面 
				String name = intent.getStringExtra("name");
				String address = intent.getStringExtra("address");
				int rssi = intent.getIntExtra("rssi", 0);
				// Example: a device reported three times with address X is added on the first
				// report only, because the later reports find it in the list.
				boolean have = false;
				for (EntityDevice entity: device_list) {
					if (entity.getDeviceAddress().equals(address)) {
						have = true;
					}
				}
				if (!have) {
					// Devices with any other name are never listed, even when seen.
					if(name.equals("Pooai-08") || name.equals("Pooai-07")){			//只添加指定名称的设备
						EntityDevice entityDevice = new EntityDevice(name, address);
						entityDevice.setType(1);
						entityDevice.setRssi(rssi);
						// If a saved entry has the same address and a non-empty nickname, that
						// nickname is copied onto the new entry.
						if (recent_device_lsit.size() != 0) {
							for (EntityDevice entity : recent_device_lsit) {
								if (entity.getDeviceAddress().equals(address)) {
									if (entity.getNickName() != null && !TextUtils.isEmpty(entity.getNickName())) {
										entityDevice.setNickName(entity.getNickName());
									}
								}
							}
						}
						device_list.add(entityDevice);
						mAdapter.notifyDataSetChanged();
					}
				}
			} else if (action.equals("action.receive.message")) {
			} else if (action.equals("action.stop.connect")) {
			} else if (action.equals("action.connected.one.device")) {
				String name = intent.getStringExtra("name");
				String address = intent.getStringExtra("address");
				String read = ControlSave.read(mContext, "rencent_device", "");
				List<EntityDevice> deviceList = new ArrayList<>();
				// With nothing saved the list starts empty, so the first connected device becomes
				// the only saved entry.
				if (!TextUtils.isEmpty(read)) {
					Type type = new TypeToken<List<EntityDevice>>(){}.getType();
					deviceList = HttpUtils.gb.create().fromJson(read, type);
				}
				boolean isHave = false;
				for (int i = 0; i < deviceList.size(); i++) {
					EntityDevice entity = deviceList.get(i);
					if (entity.getDeviceAddress().equals(address)) {
						isHave = true;
					}
				}

				// A device already saved under its address is not saved again, so its stored entry
				// stays as it was.
				if (!isHave) {
					EntityDevice entity = new EntityDevice(name, address);
					entity.setType(1);
					deviceList.add(entity);
					ControlSave.save(mContext, "rencent_device", HttpUtils.gb.create().toJson(deviceList));
				}
				HttpUtils.getInstantce().dismissSweetDialog();
				// Unregistering here stops further scan broadcasts; a later search registers a
				// fresh receiver.
				try {
					mContext.unregisterReceiver(myReceiver);
				}catch (IllegalArgumentException e){
				}
				ApplicationXpClient.getInstance().setInBluetooth(false);
				device_list.clear();
				mAdapter.notifyDataSetChanged();
				// Called without a null check, so setJumpListener must have been called before any
				// connection completes.
				mJumpListener.jump(name);

			} else if (action.equals("action.stop.discovery")) {
				// The scan has ended: this closes the progress dialog and relabels the button for
				// a restart.
				dismissSearchDialog();
			}
		}

	}

	/**
	 * Receives the name from the connected broadcast after the device has been saved.
	 */
	public interface JumpListener{
		public void jump(String device_name);
	}
}
