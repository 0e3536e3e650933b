// Stand-in for the Android-BLE library (cn.com.heaton.blelibrary), which no registry serves: only
// what the app calls. A plain stand-in for the radio link, not a Bluetooth stack.
// Scanning reports the devices announced to StandInRadio; connect links to one of them; write
// hands the bytes to the device; what the device sends reaches enableNotify's callback in pieces
// of at most 20 bytes, as over BLE. Callbacks run at once on the caller's thread.
package cn.com.heaton.blelibrary.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import cn.com.heaton.blelibrary.ble.callback.BleConnectCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotifyCallback;
import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.callback.BleWriteCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps one Connection per address in a map; connect stores it and hands the peripheral its link,
 * and dropLink removes it and reports a disconnected copy of the device. dropLink runs on
 * disconnect, or when StandInRadio calls linkLost, which reaches only the instance made by the
 * last create.
 */
public class Ble<T extends BleDevice> {
    private static final int MTU_PAYLOAD = 20;
    private static Ble<BleDevice> instance;

    private final Options options;
    private final Map<String, Connection> connections = new HashMap<>();
    private boolean scanning;

    private class Connection {
        final BleDevice device;
        final StandInRadio.Peripheral peripheral;
        final BleConnectCallback<T> connectCallback;
        BleNotifyCallback<T> notifyCallback;

        Connection(BleDevice device, StandInRadio.Peripheral peripheral, BleConnectCallback<T> connectCallback) {
            this.device = device;
            this.peripheral = peripheral;
            this.connectCallback = connectCallback;
        }

        final StandInRadio.Link link = new StandInRadio.Link() {
            @Override
            public void notifyApp(byte[] data) {
                for (int from = 0; from < data.length; from += MTU_PAYLOAD) {
                    BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                            options.writeCha, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
                    characteristic.setValue(Arrays.copyOfRange(data, from, Math.min(data.length, from + MTU_PAYLOAD)));
                    BleNotifyCallback<T> callback = notifyCallback;
                    if (callback != null) {
                        callback.onChanged((T) device, characteristic);
                    }
                }
            }
        };
    }

    private Ble(Options options) {
        this.options = options;
    }

    public static Options options() {
        return new Options();
    }

    static void linkLost(String address) {
        Ble<BleDevice> ble = instance;
        if (ble != null) {
            ble.dropLink(address);
        }
    }

    public boolean isSupportBle(Context context) {
        // Always true in this stub, unlike the library, which checks whether the phone has
        // Bluetooth LE.
        return true;
    }

    /** Whether the phone's Bluetooth is on. */
    public boolean isBleEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Reports each device in range once; the scan lasts until stopScan. */
    public void startScan(BleScanCallback<T> callback) {
        if (!isBleEnable()) {
            callback.onScanFailed(-1);
            return;
        }
        // Nothing here ends the scan or calls onStop; only stopScan clears the flag.
        scanning = true;
        for (StandInRadio.Announced device : StandInRadio.all()) {
            callback.onLeScan((T) new BleDevice(device.name, device.address, false), device.rssi, new byte[0]);
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    public void stopScan() {
        scanning = false;
    }

    /** Links to the device if it is in range; otherwise the attempt never completes. */
    public void connect(String address, BleConnectCallback<T> callback) {
        StandInRadio.Announced found = StandInRadio.find(address);
        if (found == null || !isBleEnable()) {
            return;
        }
        BleDevice device = new BleDevice(found.name, found.address, true);
        Connection connection = new Connection(device, found.peripheral, callback);
        synchronized (connections) {
            connections.put(address, connection);
        }
        found.peripheral.onLink(connection.link);
        callback.onConnectionChanged((T) device);
        callback.onReady((T) device);
    }

    public void enableNotify(T device, boolean enable, BleNotifyCallback<T> callback) {
        Connection connection = connection(device);
        if (connection != null) {
            connection.notifyCallback = enable ? callback : null;
        }
    }

    public boolean write(T device, byte[] data, BleWriteCallback<T> callback) {
        Connection connection = connection(device);
        if (connection == null) {
            return false;
        }
        connection.peripheral.onWrite(data);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                options.writeCha, BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
        characteristic.setValue(data);
        callback.onWriteSuccess(device, characteristic);
        return true;
    }

    public void disconnect(T device) {
        if (device != null) {
            dropLink(device.getBleAddress());
        }
    }

    private Connection connection(T device) {
        if (device == null) {
            return null;
        }
        synchronized (connections) {
            return connections.get(device.getBleAddress());
        }
    }

    private void dropLink(String address) {
        Connection connection;
        synchronized (connections) {
            connection = connections.remove(address);
        }
        if (connection != null) {
            connection.connectCallback.onConnectionChanged(
                    (T) new BleDevice(connection.device.getBleName(), address, false));
        }
    }

    public interface InitCallback {
        void success();

        void failed(int failedCode);
    }

    public static class Options {
        UUID writeCha;

        public Options setLogBleEnable(boolean enable) {
            return this;
        }

        public Options setThrowBleException(boolean enable) {
            return this;
        }

        public Options setAutoConnect(boolean enable) {
            return this;
        }

        public Options setIgnoreRepeat(boolean ignore) {
            return this;
        }

        /**
         * The period is ignored in this stub, unlike the library, which ends a scan once the
         * period has passed.
         */
        public Options setScanPeriod(long millis) {
            return this;
        }

        public Options setConnectTimeout(long millis) {
            return this;
        }

        public Options setUuidService(UUID uuid) {
            return this;
        }

        public Options setUuidWriteCha(UUID uuid) {
            writeCha = uuid;
            return this;
        }

        public <T extends BleDevice> Ble<T> create(Context context, InitCallback callback) {
            instance = new Ble<BleDevice>(this);
            callback.success();
            return (Ble<T>) instance;
        }
    }
}
