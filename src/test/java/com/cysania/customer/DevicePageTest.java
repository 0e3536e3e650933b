/*
 * Searches for toilets from the device tab, answers the location permission request, connects the
 * first listed toilet and checks that the app remembers it and switches to the detect tab. It also
 * checks that a second search leaves exactly one connection receiver registered.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cysania.customer.fragment.BluetoothFragment;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.bluetooth.BluetoothController;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.toilet.StandInToilet;

/** The device page: searching for toilets, connecting one and remembering it. */
public class DevicePageTest extends ToiletTestBase {

    @Test
    public void aFoundToiletIsConnectedRememberedAndTheDetectPageShown() throws Exception {
        toilet.inRange("Pooai-07", TOILET, -60);
        // Two more devices sit beside the test's own toilet; the one named Band-9 has the
        // strongest signal yet must not appear in the list.
        new StandInToilet().inRange("Pooai-08", "00:11:22:33:44:66", -70);
        new StandInToilet().inRange("Band-9", "00:11:22:33:44:77", -40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_device).performClick();
        idle();
        main.findViewById(R.id.bt_search_devices).performClick();
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked[0]);
        // Answers the app's request as granted: 0 is PackageManager.PERMISSION_GRANTED.
        main.onRequestPermissionsResult(3, asked, new int[]{0});
        idle();
        // A second search, now with the permission, listens once, not twice.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.bt_search_devices).performClick();
        idle();
        int listening = 0;
        // Counts by class name because the receiver is BluetoothFragment's nested class; a count
        // above one would mean each search adds another listener.
        for (BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("action.connected.one.device"))) {
            listening += receiver.getClass().getName().equals(BluetoothFragment.class.getName() + "$MyReceiver") ? 1 : 0;
        }
        assertEquals(1, listening);
        assertTrue(BluetoothController.getInstance().initBLE());

        final ListView devices = (ListView) main.findViewById(R.id.lv_devices);
        // Two toilets out of three devices in range.
        assertEquals(2, devices.getAdapter().getCount());
        // Position 0 is the -60 toilet, as the remembered address and the shown name confirm
        // afterwards.
        shadowOf(devices).performItemClick(0);
        // Connecting moves the app to the detect tab without a tap, which the checked radio button
        // shows.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((RadioButton) main.findViewById(R.id.rb_detect)).isChecked();
            }
        });
        assertTrue(ApplicationXpClient.isConnect());
        assertTrue(ControlSave.read(RuntimeEnvironment.getApplication(), "rencent_device", "").contains(TOILET));
        waitFor(shows((TextView) main.findViewById(R.id.tv_connect_state), "已连接：Pooai-07"));
    }
}
