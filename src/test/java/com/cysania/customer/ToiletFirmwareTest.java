/*
 * Tests the toilet firmware update from the detect page's settings popup. checkUpdate() sets the
 * version the toilet reports in register 78, waits for the app to read it back, then presses 检查更新.
 * update() accepts the offer dialog and opens ToiletUpdateActivity, returning its status text. The
 * tests then check what the toilet received: the firmware bytes written to register 0x64 onward
 * and the value left in control register 0x5A.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysania.customer.activity.ToiletUpdateActivity;
import com.cysania.customer.dialog.ToiletUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Checking the toilet's firmware against the server's and updating it. */
public class ToiletFirmwareTest extends ToiletTestBase {

    /** The settings popup's 检查更新 with the toilet reporting the version (register 78). */
    private MainActivity checkUpdate(int version) throws Exception {
        // Must be set before connecting, so the first poll already carries this version.
        toilet.set(78, version);
        MainActivity main = connectedMain();
        // Waits until the app's mirrored register 78 matches the toilet's, otherwise the check
        // could compare against a stale version.
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.getRegisterValue(1, 78) == toilet.get(78);
            }
        });
        main.findViewById(R.id.tv_setting).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_check_update).performClick();
        return main;
    }

    /** The update dialog's 升级, then the update screen it opens. */
    private TextView update(MainActivity main) throws Exception {
        waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof ToiletUpdateDialog;
            }
        });
        Dialog offer = ShadowDialog.getLatestDialog();
        // The server offers V1.3, so a reported 0x13 counts as current and 0x12 as older.
        assertEquals("V1.3", ((TextView) offer.findViewById(R.id.tv_update_version)).getText().toString());
        assertFalse(((TextView) offer.findViewById(R.id.tv_update_content)).getText().toString().isEmpty());
        offer.findViewById(R.id.bt_update).performClick();
        waitFor(nextStarted(main));
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(ToiletUpdateActivity.class.getName(), start.getComponent().getClassName());
        ToiletUpdateActivity update = start(ToiletUpdateActivity.class, start);
        return (TextView) update.findViewById(R.id.tv_update_state);
    }

    @Test
    public void theSameVersionIsAlreadyTheNewest() throws Exception {
        // 0x13 equals the offered V1.3, so no update dialog appears.
        checkUpdate(0x13);
        waitForAlert("当前已是最新版本");
    }

    @Test
    public void aNewerVersionIsDownloadedAndWrittenToTheToilet() throws Exception {
        TextView state = update(checkUpdate(0x12));
        waitFor(shows(state, "升级成功"));
        byte[] image = "POOAI-13-FIRMWARE-IMAGE-012345".getBytes(StandardCharsets.US_ASCII);
        // The toilet keeps only the bytes written since the last erase, so the image must sit at
        // the very start of that record.
        assertTrue(Arrays.equals(image, Arrays.copyOf(toilet.firmware(), image.length)));
        // After a successful update the control register 0x5A is left at 6, and the service has
        // left update mode.
        assertEquals(6, toilet.get(0x5A));
        assertFalse(service.isUpdate());
    }

    @Test
    public void anUpdateTheToiletRefusesShowsTheFailure() throws Exception {
        MainActivity main = checkUpdate(0x12);
        // The toilet answers the next write to 0x5A with exception code 3 before any erase, so no
        // firmware block is ever kept.
        toilet.refuseNextUpdateStep(3);
        TextView state = update(main);
        waitFor(shows(state, "升级失败"));
        assertEquals(0, toilet.firmware().length);
    }
}
