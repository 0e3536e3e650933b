/*
 * Sets up a signed-in user, an enabled Bluetooth adapter and the app's BluetoothService before
 * each toilet test, and clears the service's static queues afterwards. connectedMain() saves a
 * recent device, puts the toilet in range and opens the detect page. It returns only once the page
 * reports the connection and the first poll has brought back register 79. polled() compares the
 * app's mirror of a register; subclasses compare the toilet's own table through toilet.
 */
package com.cysania.customer;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.bluetooth.BluetoothController;
import com.cysania.customer.utils.http.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collection;
import java.util.concurrent.Callable;

import cn.com.heaton.blelibrary.ble.StandInRadio;
import standin.toilet.StandInToilet;

/**
 * A signed-in user, Bluetooth on, the app's Bluetooth service (Robolectric binds the real one)
 * and a stand-in toilet that tests may put in range.
 */
public abstract class ToiletTestBase extends ServerTestBase {
    protected static final String TOILET = "00:11:22:33:44:55";
    protected final StandInToilet toilet = new StandInToilet();
    protected BluetoothService service;

    @Before
    public void bindBluetooth() throws Exception {
        // Gives the app a logged-in user with id 1 before any screen is built.
        ApplicationXpClient.userInfoResult = HttpUtils.gb.create().fromJson("{\"id\":1,\"nickname\":\"张三\"}", UserInfoResult.class);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Runs the main looper so the service binding finishes before the service is fetched.
        idle();
        service = ApplicationXpClient.getInstance().getBluetoothService();
    }

    @After
    public void stopBluetooth() throws Exception {
        // The command queues, the radio's range list and the controller singleton are static, so
        // they are cleared here or they carry into the next test.
        field(BluetoothService.class, "isStop").set(service, true);
        ((Collection<?>) field(BluetoothService.class, "mCommandQueue").get(null)).clear();
        ((Collection<?>) field(BluetoothService.class, "mUpdateCommend").get(null)).clear();
        ((Collection<?>) field(StandInRadio.class, "inRange").get(null)).clear();
        field(BluetoothController.class, "mInstance").set(null, null);
        ApplicationXpClient.setIsConnect(false);
    }

    /** The main screen's detect page with the remembered "Pooai-07" toilet connected and polled. */
    protected MainActivity connectedMain() throws Exception {
        // A remembered device of type 1 under the app's key, which the detect page reconnects to.
        ControlSave.save(RuntimeEnvironment.getApplication(), "rencent_device",
                "[{\"deviceName\":\"Pooai-07\",\"deviceAddress\":\"" + TOILET + "\",\"type\":1}]");
        toilet.inRange("Pooai-07", TOILET, -60);
        // 0xFFFF in register 79 marks the first poll; waiting for it in the mirror proves a full
        // read has arrived.
        toilet.set(79, 0xFFFF);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_detect).performClick();
        waitFor(shows((TextView) main.findViewById(R.id.tv_connect_state), "已连接：Pooai-07"));
        waitFor(polled(79, 0xFFFF));
        return main;
    }

    /** Becomes true once the app's mirror of the toilet's register holds the value. */
    protected Callable<Boolean> polled(final int register, final int value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.getRegisterValue(1, register) == value;
            }
        };
    }

    /**
     * Runs every task already queued on the main looper, without advancing the clock.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
