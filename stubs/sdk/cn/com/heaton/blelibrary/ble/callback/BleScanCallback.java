// Stand-in for the Android-BLE library (cn.com.heaton.blelibrary), which no registry serves: only
// what the app calls. A plain stand-in for the radio link, not a Bluetooth stack.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleScanCallback<T> {
    public abstract void onLeScan(T device, int rssi, byte[] scanRecord);

    public void onStop() {
    }

    public void onScanFailed(int errorCode) {
    }
}
