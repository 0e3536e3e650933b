// Stand-in for the Android-BLE library (cn.com.heaton.blelibrary), which no registry serves: only
// what the app calls. A plain stand-in for the radio link, not a Bluetooth stack.
// The radio of the stand-in: the devices in range, as tests and the start command announce them.
package cn.com.heaton.blelibrary.ble;

import java.util.ArrayList;
import java.util.List;

public class StandInRadio {
    /** A device on the other end of the link: it gets the bytes the app writes. */
    public interface Peripheral {
        /** The app has linked to the device; what the device sends through the link reaches it. */
        void onLink(Link link);

        /** Bytes written by the app; the device answers through the link. */
        void onWrite(byte[] data);
    }

    /** The device's side of a link: what it sends reaches the app as notifications. */
    public interface Link {
        void notifyApp(byte[] data);
    }

    static class Announced {
        final String name;
        final String address;
        final int rssi;
        final Peripheral peripheral;

        Announced(String name, String address, int rssi, Peripheral peripheral) {
            this.name = name;
            this.address = address;
            this.rssi = rssi;
            this.peripheral = peripheral;
        }
    }

    static final List<Announced> inRange = new ArrayList<>();

    /** Puts a device in range, to be found by scans and linked by connect. */
    public static synchronized void announce(String name, String address, int rssi, Peripheral peripheral) {
        leave(address);
        inRange.add(new Announced(name, address, rssi, peripheral));
    }

    /** Takes a device out of range; a link to it breaks. */
    public static void leave(String address) {
        Announced gone = find(address);
        if (gone != null) {
            synchronized (StandInRadio.class) {
                inRange.remove(gone);
            }
            Ble.linkLost(address);
        }
    }

    static synchronized Announced find(String address) {
        for (Announced device : inRange) {
            if (device.address.equals(address)) {
                return device;
            }
        }
        return null;
    }

    static synchronized List<Announced> all() {
        return new ArrayList<>(inRange);
    }
}
