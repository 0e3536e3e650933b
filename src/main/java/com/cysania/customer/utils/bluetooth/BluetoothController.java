/*
 * Keeps one shared Bluetooth LE controller that scans for, connects to and exchanges bytes with
 * two peripherals, a toilet and a wristband, through the Ble library. init must run first, because
 * every other method goes through the mBle instance it builds. Scan and connection events become
 * numbered messages on the Handler passed to setServiceHandler. Each link reconnects by itself
 * unless disConnect or disBandConnect has set its initiative flag. Incoming notifications are
 * stitched into whole packets in shared buffers and handed to the registered listeners. A firmware
 * update runs as a send-and-acknowledge loop driven by the toilet's replies through the
 * start_address and filebytes fields.
 */
package com.cysania.customer.utils.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleLog;
import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;
import cn.com.heaton.blelibrary.ble.utils.UuidUtils;

import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.data.EntityDevice;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.List;
import java.util.UUID;

/**
 * All state for both links lives in this one instance and is shared by the toilet callbacks, the
 * wristband callbacks and the public methods.
 */
public class BluetoothController {
    private static BluetoothController mInstance;
    private static final String LOG_TAG = BluetoothController.class.getSimpleName();
    /**
     * True while a toilet read reply is split over several notifications and datalist still
     * expects more bytes.
     */
    private boolean isContinue = false;
    private boolean isBandContinue = false;
    /**
     * Total length expected for the current toilet read reply: 5 plus the count byte at index 2 of
     * its first frame.
     */
    private int readSize = 0;
    /**
     * Bytes already placed in datalist; the read-reply path and the XD streaming path both use it.
     */
    private int realSize = 0;
    /**
     * Reassembly buffer; the read path resizes it to readSize, while the XD path insists on 120
     * bytes and reallocates when the length differs.
     */
    private byte[] datalist = new byte[120];
    /**
     * Fetched from the application lazily, in initBLE or on the first toilet notification.
     */
    private BluetoothService bcs;
    /**
     * Only stored and returned by the accessors at the end of the class.
     */
    private int connect_type = 0;
    /**
     * Offset into filebytes of the update block being sent; it grows by 10 per acknowledged write
     * and returns to 0 on erase success or on completion.
     */
    private int start_address;
    /**
     * Firmware image set through setFilebytes before an update and cleared when the toilet reports
     * success.
     */
    private byte[] filebytes;
    /**
     * Wristband packet length, taken from the packet's own header plus 3.
     */
    private int bandReadSize = 0;
    private int bandRealSize = 0;
    /**
     * Sized one byte larger than bandReadSize, so every delivered wristband packet carries one
     * extra trailing byte.
     */
    private byte[] bandDataList;

    private BluetoothGatt bleGatt;
    private BluetoothGatt bleBandGatt;//手环
    private BluetoothGattCharacteristic bleGattCharacteristic;
    private BluetoothGattCharacteristic bandWriteCharacteristic;//手环
    private BluetoothGattCharacteristic bandNotifyCharacteristic;//手环

    private boolean isUseXd = false;

    /**
     * Lazily creates the single shared instance under a class lock, so all callers see the same
     * connections, buffers and listeners.
     */
    public static BluetoothController getInstance() {
        if (mInstance == null) {
            synchronized (BluetoothController.class) {
                if (mInstance == null) {
                    mInstance = new BluetoothController();
                }
            }
        }
        return mInstance;
    }

    public void init(Application application) {
        // Scans last 15 s and connects time out after 10 s; the service and write characteristic
        // are given as 16-bit UUIDs expanded to the 128-bit Bluetooth base form.
        mBle = Ble.options()
                .setLogBleEnable(false)
                .setThrowBleException(true)
                .setAutoConnect(false)
                .setIgnoreRepeat(true)
                .setScanPeriod(15000L)
                .setConnectTimeout(10000L)
                .setUuidService(UUID.fromString(UuidUtils.uuid16To128("ffe0")))
                .setUuidWriteCha(UUID.fromString(UuidUtils.uuid16To128("ffe1")))
                .create(application, new Ble.InitCallback() {
                    @Override
                    public void success() {
                        BleLog.e("MainApplication", "初始化成功");
                    }

                    @Override
                    public void failed(int failedCode) {
                        BleLog.e("MainApplication", "初始化失败：" + failedCode);
                    }
                });
    }

    private String DEVICE_ADDRESS = "";

    private OnReceiverDataListener mOnReceiverDataListener;
    private OnHeartDataReceiverListener mOnHeartDataReceiverListener;
    private OnUpdateReceiverListener mOnUpdateReceiverListener;
    private boolean isScan = false;//是否在搜索设备
    private boolean isInitiativeDisconnect = false;//是否主动断开蓝牙连接
    private boolean isInitiativeBandDisconnect = false;//是否主动断开手环连接

    /**
     * Copied from the EntityDevice in connectDevice, or empty when it has none, and written back
     * onto mEntityDevice once the link comes up.
     */
    private String deviceNickname;

    /**
     * 马桶连接状态监听
     */
    private BleConnectCallback<BleDevice> mBleConnectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            // On connect, remember the BleDevice so write and disConnect can use it. Persist the
            // device as JSON under last_device, then post message 3 with its name and address.
            if (device.isConnected()) {
//                连接成功
                mConnectDevice = device;
                Log.d(LOG_TAG, "马桶已连接");
                Message message = new Message();
                message.what = 3;
                Bundle bundle = new Bundle();
                bundle.putString("name", device.getBleName());
                bundle.putString("address", device.getBleAddress());
                // Restores the nickname captured in connectDevice, because the stored entity is
                // what setConnectDevice and the saved JSON carry.
                mEntityDevice.setNickName(deviceNickname);
                ApplicationXpClient.getInstance().setConnectDevice(mEntityDevice);
                ControlSave.save(ApplicationXpClient.getInstance(), "last_device", HttpUtils.gb.create().toJson(mEntityDevice));
                message.obj = bundle;
                mServiceHandler.sendMessage(message);
            } else if (device.isDisconnected()) {
                // Clearing mConnectDevice makes write send nothing and disConnect do nothing until
                // the next connection.
                mConnectDevice = null;
                Log.d(LOG_TAG, "马桶断开连接");
                mServiceHandler.sendEmptyMessage(5);
                // An unplanned drop reconnects to the same entity. disConnect sets
                // isInitiativeDisconnect first, so a manual disconnect stays down; connectDevice
                // clears the flag again.
                if (!isInitiativeDisconnect) {
                    connectDevice(mEntityDevice);

                }
            }
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            // Message 9 is posted 100 ms after the link is ready, alongside switching on
            // notifications.
            mServiceHandler.sendEmptyMessageDelayed(9, 100);
            mBle.enableNotify(device, true, new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                    byte[] data = characteristic.getValue();
                    if (data == null || data.length == 0) {
                        return;
                    }
                    if (bcs == null) {
                        bcs = ApplicationXpClient.getInstance().getBluetoothService();
                    }
                    // Replies are routed by mode: update mode first, then XD streaming, and
                    // ordinary read replies otherwise. In update mode only frames whose first byte
                    // is the slave address are handled.
                    if (bcs.isUpdate()) {
                        if (data.length > 1 && data[0] == BluetoothService.slaverAddr) {
                            switch (data[1]) {
                                case (byte) 0x90:
                                    // With byte 2 equal to 0x00 the listener hears of a failed
                                    // check and the block at the unchanged start_address is
                                    // resent; 0x02 only notifies the listener.
                                    if (data.length == 5) {
                                        if (data[2] == 0x00) {
                                            if (mOnUpdateReceiverListener != null) {
                                                mOnUpdateReceiverListener.toilet10IcCheckFail();
                                            }
                                            bcs.sendUpdateCommend(filebytes, start_address);
                                        } else if (data[2] == 0x02) {
                                            if (mOnUpdateReceiverListener != null) {
                                                mOnUpdateReceiverListener.toiletIc10WriteFail();
                                            }
                                        }
                                    }
                                    break;
                                case (byte) 0x86:
                                    if (data.length == 5) {
                                        if (data[2] == 0x00) {
                                            if (mOnUpdateReceiverListener != null) {
                                                mOnUpdateReceiverListener.toilet06IcCheckFail();
                                            }
                                            // After a failed check the register write is repeated:
                                            // value 0x02 when start_address is still 0, otherwise
                                            // 0x06, the same value sent once every block is
                                            // acknowledged.
                                            if (start_address == 0) {
                                                bcs.setRegisterValue(0x01, 0x5A, 0x02);
                                            } else {
                                                bcs.setRegisterValue(0x01, 0x5A, 0x06);
                                            }
                                        } else if (data[2] == 0x01) {
                                            if (mOnUpdateReceiverListener != null) {
                                                mOnUpdateReceiverListener.toiletIcEraseFail();
                                            }
                                        } else if (data[2] == 0x02) {
                                            if (mOnUpdateReceiverListener != null) {
                                                mOnUpdateReceiverListener.toiletIc06WriteFail();
                                            }
                                        } else if (data[2] == 0x03) {
                                            mOnUpdateReceiverListener.toiletUpdateFail();
                                            Log.d(LOG_TAG, "----內存泄露,升级失败");
                                        }
                                    }
                                    break;
                                case 0x06:
                                    if (data.length == 8) {
                                        if (data[5] == 0x02) {//表示ic卡擦除成功，可以升级
                                            if (mOnUpdateReceiverListener != null) {
                                                mOnUpdateReceiverListener.toiletIcEraseSuccess();
                                            }
                                            // From offset 0 the first block goes out, and each
                                            // later acknowledgement pushes the next one.
                                            start_address = 0;
                                            bcs.sendUpdateCommend(filebytes, start_address);
                                        } else if (data[5] == 0x06) {//表示升级成功
                                            if (mOnUpdateReceiverListener != null) {
                                                mOnUpdateReceiverListener.toiletUpdateSuccess();
                                            }
                                            // Clears progress, so a later update starts from
                                            // scratch and needs a fresh setFilebytes.
                                            start_address = 0;
                                            filebytes = null;
                                        }
                                    }
                                    break;
                                case 0x10:
                                    // An acknowledgement needs 8 bytes with byte 3 equal to 0x64.
                                    // With a 30-byte image the offset moves 0→10→20→30 on
                                    // successive acks. The ack that arrives while start_address is
                                    // 30 triggers the final register write instead of another
                                    // block.
                                    if (data.length == 8 && data[3] == 0x64) {
                                        if (mOnUpdateReceiverListener != null) {
                                            // The listener gets the image length and the offset
                                            // before it is advanced.
                                            mOnUpdateReceiverListener.toiletIcWriteSuccess(filebytes.length, start_address);
                                        }
                                        if (start_address < filebytes.length) {
                                            start_address += 10;
                                            bcs.sendUpdateCommend(filebytes, start_address);
                                        } else {
                                            bcs.setRegisterValue(0x01, 0x5A, 0x06);//升级
                                        }
                                    }
                                    break;
                            }
                        }
                    } else if (bcs.isXDstart()) {
                        // Frames accumulate until more than 100 bytes are held. With 20-byte
                        // frames, five fill 100 bytes and a sixth still fits, reaching 120. The
                        // seventh finds realSize 120, delivers the buffer and starts a new one
                        // with its own 20 bytes.
                        if (realSize <= 100) {
                            if (datalist.length != 120) {
                                datalist = new byte[120];
                            }
                            int length = Math.min(data.length, datalist.length - realSize);
                            System.arraycopy(data, 0, datalist, realSize, length);
                            realSize = realSize + length;
                        } else {
                            // The whole 120-byte buffer is delivered, including any unfilled tail.
                            // The current frame then begins a new buffer, so no bytes are lost
                            // between packets.
                            mOnHeartDataReceiverListener.receiver(datalist);
                            datalist = new byte[120];
                            int length = Math.min(data.length, datalist.length);
                            System.arraycopy(data, 0, datalist, 0, length);
                            realSize = length;
                        }
                    } else {
                        // A new reply starts only on a frame addressed from the slave with
                        // function byte 3; other frames are dropped while no reply is pending.
                        if (!isContinue) {
                            if (data.length > 2 && data[0] == BluetoothService.slaverAddr && data[1] == 3) {
                                // Example: byte 2 of 10 gives readSize 15. A 20-byte first frame
                                // is delivered at once, with its last 5 bytes dropped. A 10-byte
                                // first frame sets isContinue and waits for 5 more bytes.
                                readSize = 5 + (data[2] & 0xff);
                                datalist = new byte[readSize];
                                realSize = data.length;
                                if (datalist.length > data.length) {
                                    System.arraycopy(data, 0, datalist, 0, data.length);
                                    isContinue = true;
                                } else {
                                    System.arraycopy(data, 0, datalist, 0, datalist.length);
                                    mOnReceiverDataListener.receiver(datalist);
                                }
                            }
                        } else {
                            // If a continuation would overrun datalist, arraycopy throws and
                            // clearing isContinue discards the partial reply without delivering
                            // it.
                            try {
                                System.arraycopy(data, 0, datalist, realSize, data.length);
                                realSize = realSize + data.length;
                                if (realSize >= readSize) {
                                    isContinue = false;
                                    mOnReceiverDataListener.receiver(datalist);
                                }
                            } catch (Exception e) {
                                isContinue = false;
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Must be set before the erase-success and acknowledgement replies arrive, since both branches
     * read filebytes.
     */
    public void setFilebytes(byte[] filebytes) {
        this.filebytes = filebytes;
    }

    /**
     * After an acknowledgement, this is already the offset of the block just requested.
     */
    public int getStart_address() {
        return start_address;
    }

    /**
     * receiver gets reassembled toilet read replies; receiverBandData gets wristband packets.
     */
    public interface OnReceiverDataListener {
        void receiver(byte[] data);

        void receiverBandData(byte[] data);
    }

    /**
     * Receives the 120-byte buffers produced in XD streaming mode.
     */
    public interface OnHeartDataReceiverListener {
        void receiver(byte[] data);
    }

    /**
     * Invoked from the toilet notification handler in the order the update replies arrive.
     */
    public interface OnUpdateReceiverListener {
        void toiletIc06WriteFail();

        void toiletIcWriteSuccess(int filevalue, int address);

        void toiletIc10WriteFail();

        void toiletIcEraseSuccess();

        void toiletIcEraseFail();

        void toilet10IcCheckFail();

        void toilet06IcCheckFail();

        void toiletUpdateSuccess();

        void toiletUpdateFail();
    }

    /**
     * Each listener is a single slot, and a new one replaces the old. The read-reply and wristband
     * paths call this one directly, so it must be set before such data arrives.
     */
    public void setOnReceiverDataListener(OnReceiverDataListener onReceiverListener) {
        this.mOnReceiverDataListener = onReceiverListener;
    }

    public void setOnHeartDataReceiverListener(OnHeartDataReceiverListener mOnHeartDataReceiverListener) {
        this.mOnHeartDataReceiverListener = mOnHeartDataReceiverListener;
    }

    public void setOnUpdateReceiverListener(OnUpdateReceiverListener mOnUpdateReceiverListener) {
        this.mOnUpdateReceiverListener = mOnUpdateReceiverListener;
    }

    /**
     * Returns false without fetching the service when the phone lacks BLE support; init must
     * already have built mBle.
     */
    public boolean initBLE() {
        if (!mBle.isSupportBle(ApplicationXpClient.applicationContext)) {
            return false;
        }
        bcs = ApplicationXpClient.getInstance().getBluetoothService();
        return true;
    }

    /**
     * Every scan and connection event is posted here, and disConnect and the connect callbacks use
     * it directly, so it must be set before connecting.
     */
    public void setServiceHandler(Handler serviceHandler) {
        this.mServiceHandler = serviceHandler;
    }

    public boolean isBleOpen() {
        return mBle.isBleEnable();
    }

    private Handler mServiceHandler;
    private EntityDevice mEntityDevice;

    /**
     * Queues stop message 1 for 10 s later, sooner than the 15 s period set in init. Without a
     * handler the scan runs until the library ends it.
     */
    public void startScan() {
        mBle.startScan(scanCallback);
        if (mServiceHandler != null) {
            mServiceHandler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    public boolean isDiscovering() {
        return mBle.isScanning();
    }

    /**
     * Posts the same code 1 that startScan schedules, so the handler stops the scan at once.
     */
    public void sendStopScanMessage() {
        if (mServiceHandler != null) {
            mServiceHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Resets the manual-disconnect flag and the current device before connecting, so a drop after
     * this call triggers a reconnect.
     */
    public void connectDevice(EntityDevice entityDevice) {
        mConnectDevice = null;
        this.mEntityDevice = entityDevice;
        isInitiativeDisconnect = false;
        if (!TextUtils.isEmpty(entityDevice.getNickName())) {
            deviceNickname = entityDevice.getNickName();
        } else {
            deviceNickname = "";
        }
        mBle.connect(entityDevice.getDeviceAddress(), mBleConnectCallback);
    }

    private BleDevice mConnectDevice;

    private Ble<BleDevice> mBle;
    private BleDevice mBandConnectDevice;
    private EntityDevice mBandEntityDevice;

    /**
     * Same pattern as connectDevice for the wristband, using its own flag and callback; no
     * nickname is kept.
     */
    public void connectBindDevice(EntityDevice device) {
        this.mBandEntityDevice = device;
        mBandConnectDevice = null;
        isInitiativeBandDisconnect = false;
        mBle.connect(device.getDeviceAddress(), mBandConnectCallback);
    }

    public void stopScan() {
        //停止扫描
        mBle.stopScan();
        isScan = false;
    }

    /**
     * Data is sent only while a toilet connection exists; the result is true in both cases and
     * does not wait for the write.
     */
    public boolean write(byte[] data) {
        if (mConnectDevice != null) {
            mBle.write(mConnectDevice, data, new BleWriteCallback<BleDevice>() {
                @Override
                public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {

                }
            });
        }
        return true;
    }

    /**
     * Same as write, for the wristband link.
     */
    public boolean writeToBand(byte[] data) {
        if (mBandConnectDevice != null) {
            mBle.write(mBandConnectDevice, data, new BleWriteCallback<BleDevice>() {
                @Override
                public void onWriteSuccess(BleDevice device, BluetoothGattCharacteristic characteristic) {

                }
            });
        }
        return true;
    }

    /**
     * The flag is set before disconnecting, so the disconnect callback does not reconnect. Message
     * 6 is posted immediately, in addition to the 5 the callback posts when the link drops.
     */
    public void disConnect() {
        if (mConnectDevice != null) {
            isInitiativeDisconnect = true;
            mBle.disconnect(mConnectDevice);
            mServiceHandler.sendEmptyMessage(6);
        }
    }

    /**
     * Sets the band flag so the band callback does not reconnect; no message is posted here.
     */
    public void disBandConnect() {
        if (mBandConnectDevice != null) {
            isInitiativeBandDisconnect = true;
            mBle.disconnect(mBandConnectDevice);
        }
    }

    /**
     * Devices without a name are skipped; each named result is posted as message 2, carrying the
     * BleDevice and the rssi in arg1. Repeats are filtered by setIgnoreRepeat in init.
     */
    private BleScanCallback<BleDevice> scanCallback = new BleScanCallback<BleDevice>() {
        @Override
        public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
            String deviceName = device.getBleName();
            if (deviceName == null) {
                return;
            }
            if (mServiceHandler != null && !deviceName.isEmpty()) {
                Message message = new Message();
                message.what = 2;
                message.obj = device;
                message.arg1 = rssi;
                //扫描到设备
                mServiceHandler.sendMessage(message);
            }
        }

        @Override
        public void onStop() {
            super.onStop();

        }

        //扫描失败
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };


    /**
     * Mirrors the toilet callback with messages 8 and 7 and the band flag. The bundle takes name
     * and address from the stored EntityDevice rather than the BleDevice, and nothing is
     * persisted.
     */
    private BleConnectCallback<BleDevice> mBandConnectCallback = new BleConnectCallback<BleDevice>() {
        @Override
        public void onConnectionChanged(BleDevice device) {
            if (device.isConnected()) {
                mBandConnectDevice = device;
                Log.d(LOG_TAG, "手环连接成功");
                Message message = new Message();
                message.what = 8;
                Bundle bundle = new Bundle();
                bundle.putString("name", mBandEntityDevice.getDeviceName());
                bundle.putString("address", mBandEntityDevice.getDeviceAddress());
                ApplicationXpClient.getInstance().setConnectBandDevice(mBandEntityDevice);
                message.obj = bundle;
                mServiceHandler.sendMessage(message);
            } else if (device.isDisconnected()) {
                mBandConnectDevice = null;
                mServiceHandler.sendEmptyMessage(7);
                if (!isInitiativeBandDisconnect) {
                    connectBindDevice(mBandEntityDevice);
                }
            }
        }

        @Override
        public void onReady(BleDevice device) {
            super.onReady(device);
            // Notifications go to mBandConnectDevice, which the callback above set when the link
            // reported connected.
            mBle.enableNotify(mBandConnectDevice, true, new BleNotifyCallback<BleDevice>() {
                @Override
                public void onChanged(BleDevice device, BluetoothGattCharacteristic characteristic) {
                    byte[] data = characteristic.getValue();
                    if (data == null || data.length == 0) {
                        return;
                    }
                    // A first byte of 171 starts a packet whose length comes from bytes 1 and 2.
                    // Example: bytes 171, 0x00, 0x10 give 0*256+16+3 = 19 and a 20-byte buffer. A
                    // 20-byte frame completes it at once, while a 12-byte frame sets
                    // isBandContinue.
                    if (data.length > 2 && (data[0] & 0xff) == 171) {
                        bandReadSize = (data[1] & 0xff) * 256 + (data[2] & 0xff) + 3;
                        bandRealSize = data.length;
                        bandDataList = new byte[bandReadSize + 1];
                        System.arraycopy(data, 0, bandDataList, 0, Math.min(data.length, bandDataList.length));
                        if (bandRealSize >= bandReadSize) {
                            isBandContinue = false;
                            mOnReceiverDataListener.receiverBandData(bandDataList);
                        } else {
                            isBandContinue = true;
                        }
                    } else if (isBandContinue) {
                        // Continuing the example: after 12 bytes, an 8-byte frame gives 20 ≥ 19.
                        // At most 20−12 = 8 bytes are copied, so the buffer is never overrun, and
                        // the packet is delivered.
                        if (bandRealSize + data.length >= bandReadSize) {
                            System.arraycopy(data, 0, bandDataList, bandRealSize, Math.min(data.length, bandReadSize + 1 - bandRealSize));
                            isBandContinue = false;
                            mOnReceiverDataListener.receiverBandData(bandDataList);
                        } else {
                            System.arraycopy(data, 0, bandDataList, bandRealSize, data.length);
                            isBandContinue = true;
                            bandRealSize = bandRealSize + data.length;
                        }
                    }
                }
            });
        }
    };

    /**
     * Looks for service ffe0 and its characteristic ffe1 in their 128-bit forms, stopping at the
     * first match in each loop, then enables notifications on that characteristic.
     */
    private void findService(List<BluetoothGattService> gattServices) {
        for (BluetoothGattService gattService : gattServices) {
            if (gattService.getUuid().toString().equalsIgnoreCase("0000ffe0-0000-1000-8000-00805f9b34fb")) {
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                // 遍历每个Characteristic
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    if (gattCharacteristic.getUuid().toString().equalsIgnoreCase("0000ffe1-0000-1000-8000-00805f9b34fb")) {
                        bleGattCharacteristic = gattCharacteristic;
                        break;
                    }
                }
                break;
            }
        }
        // The notification descriptors are written only when the local notification switch
        // succeeds.
        if (bleGatt.setCharacteristicNotification(bleGattCharacteristic, true)) {
            // 获取到Characteristic的描述
            List<BluetoothGattDescriptor> descriptor = bleGattCharacteristic
                    .getDescriptors();
            if (descriptor != null && descriptor.size() > 0) {
                // 遍历每个描述
                for (BluetoothGattDescriptor bluetoothGattDescriptor : descriptor) {
                    bluetoothGattDescriptor
                            .setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    bleGatt.writeDescriptor(bluetoothGattDescriptor);
                    // One message 9 is queued per descriptor written, each 100 ms later.
                    mServiceHandler.sendEmptyMessageDelayed(9, 100);
                }
            }
        }
    }

    /**
     * connect_type is only stored and read through these two accessors.
     */
    public int getConnect_type() {
        return connect_type;
    }

    public void setConnect_type(int connect_type) {
        this.connect_type = connect_type;
    }
}
