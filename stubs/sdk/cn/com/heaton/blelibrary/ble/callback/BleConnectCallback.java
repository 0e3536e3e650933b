// Stand-in for the Android-BLE library (cn.com.heaton.blelibrary), which no registry serves: only
// what the app calls. A plain stand-in for the radio link, not a Bluetooth stack.
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {
    public abstract void onConnectionChanged(T device);

    /** The link is ready for notifications and writes. */
    public void onReady(T device) {
    }
}
