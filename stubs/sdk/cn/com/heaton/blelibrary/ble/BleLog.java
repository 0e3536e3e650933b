// Stand-in for the Android-BLE library (cn.com.heaton.blelibrary), which no registry serves: only
// what the app calls. A plain stand-in for the radio link, not a Bluetooth stack.
package cn.com.heaton.blelibrary.ble;

import android.util.Log;

public class BleLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
