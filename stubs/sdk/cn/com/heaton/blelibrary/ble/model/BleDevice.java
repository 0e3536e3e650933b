// Stand-in for the Android-BLE library (cn.com.heaton.blelibrary), which no registry serves: only
// what the app calls. A plain stand-in for the radio link, not a Bluetooth stack.
package cn.com.heaton.blelibrary.ble.model;

/** A device seen by a scan or linked by connect. */
public class BleDevice {
    private final String name;
    private final String address;
    private final boolean connected;

    public BleDevice(String name, String address, boolean connected) {
        this.name = name;
        this.address = address;
        this.connected = connected;
    }

    public String getBleName() {
        return name;
    }

    public String getBleAddress() {
        return address;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDisconnected() {
        return !connected;
    }
}
