/*
 * Drives the main screen's detect tab against simulated Bluetooth toilets and checks the status
 * line through searching, nothing found, Bluetooth off and on, connecting and disconnecting. Each
 * test first seeds the remembered-device list through remember and puts simulated toilets in range
 * with a signal strength, and only then builds MainActivity, so the app sees both when it starts.
 * detectPage switches tabs and returns the status view that the assertions read or wait on.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cysania.customer.utils.ControlSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The detect page: searching for the remembered toilets, connecting, disconnecting. */
public class DetectPageTest extends ToiletTestBase {
    private static final String OTHER = "00:11:22:33:44:66";

    /**
     * Clicking the radio button does not finish the switch by itself; idle runs the queued
     * main-thread work so the status view holds its first text before it is read.
     */
    private TextView detectPage(MainActivity main) {
        main.findViewById(R.id.rb_detect).performClick();
        idle();
        return (TextView) main.findViewById(R.id.tv_connect_state);
    }

    /**
     * Arguments come as name, address pairs, so an odd count throws on toilets[i + 1]; with no
     * arguments an empty JSON array is saved. Two pairs give
     * [{"deviceName":…,"deviceAddress":…,"type":1},{…}].
     */
    private static void remember(String... toilets) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < toilets.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"deviceName\":\"").append(toilets[i])
                    .append("\",\"deviceAddress\":\"").append(toilets[i + 1]).append("\",\"type\":1}");
        }
        // DevicePageTest finds a connected toilet's address under this same key, so the detect
        // page reads its remembered toilets from here.
        ControlSave.save(RuntimeEnvironment.getApplication(), "rencent_device", json.append("]").toString());
    }

    @Test
    public void withNoToiletTheSearchSaysSoAndBluetoothOffAndOnChangeTheStatus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView state = detectPage(main);
        assertEquals("正在搜索我的马桶…", state.getText().toString());
        // With nothing in range the search ends on its own, and the tap below must start it again
        // rather than only reset the text.
        waitFor(shows(state, "未搜索到设备，点击重试"));
        state.performClick();
        assertEquals("正在搜索我的马桶…", state.getText().toString());

        // Only the state extra differs between the two broadcasts; each must move the status line
        // without any tap.
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        idle();
        assertEquals("请打开蓝牙", state.getText().toString());
        main.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        assertEquals("正在搜索我的马桶…", state.getText().toString());
    }

    @Test
    public void aRememberedToiletIsConnectedAndATapDisconnectsIt() throws Exception {
        remember("Pooai-07", TOILET);
        // Seeded before the app starts, so polled(60, 0x1234) can match once the connection is up.
        toilet.set(60, 0x1234);
        toilet.inRange("Pooai-07", TOILET, -60);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        detectPage(main);
        waitFor(shows((TextView) main.findViewById(R.id.tv_connect_state), "已连接：Pooai-07"));
        assertTrue(ApplicationXpClient.isConnect());
        waitFor(polled(60, 0x1234));
        // After connecting, the app also sends a text command; this waits until that exact line,
        // carriage return and line feed included, has reached the toilet.
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toilet.textCommands().contains("p00029-000-01\r\n");
            }
        });

        TextView state = (TextView) main.findViewById(R.id.tv_connect_state);
        state.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否断开蓝牙连接？", ((TextView) ask.findViewById(R.id.content_text)).getText().toString());
        // The tap alone only asks; confirming in the dialog is what disconnects, after which the
        // status offers a reconnect tap.
        ask.findViewById(R.id.confirm_button).performClick();
        idle();
        assertFalse(ApplicationXpClient.isConnect());
        assertEquals("蓝牙已断开，点击重连", state.getText().toString());
    }

    @Test
    public void severalRememberedToiletsFoundAreOfferedStrongestSignalFirst() throws Exception {
        // Both remembered entries share a name and differ only in address, so the connected
        // address is the only way to tell which one was chosen.
        remember("Pooai-08", TOILET, "Pooai-08", OTHER);
        toilet.inRange("Pooai-08", TOILET, -74);
        new standin.toilet.StandInToilet().inRange("Pooai-08", OTHER, -49);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView state = detectPage(main);
        waitFor(shows(state, "正在连接马桶…"));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());
        // Item 0 must be the stronger signal: OTHER at -49 beats TOILET at -74, which the address
        // check below confirms.
        choice.getListView().performItemClick(null, 0, 0);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(shows(state, "已连接：Pooai-08"));
        assertEquals(OTHER, ApplicationXpClient.getInstance().getConnectDevice().getDeviceAddress());
    }
}
