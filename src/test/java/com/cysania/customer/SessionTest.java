/*
 * Tests the two ways a session ends. signedInElsewhere signs zhangsan in and shows the main
 * screen. It then logs the same user in on a second EMClient, which drops the shared client's
 * user, and idles the looper until the 下线提示 prompt shows. The first two tests answer that prompt
 * no and yes. The third makes a request with a stored user but no server session and follows the
 * expired-login dialog to the start screen.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.cysania.customer.activity.BeginGuideActivity;
import com.cysania.customer.activity.BindPhoneActivity;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.utils.ControlSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The signed-in-elsewhere prompt and the expired-login dialog. */
public class SessionTest extends ServerTestBase {
    /**
     * Application context for reading and writing the stored user record.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** zhangsan logged in, the main screen shown, then the account signs in on another device. */
    private Dialog signedInElsewhere() throws Exception {
        start(MainActivity.class, signIn());
        // A separate EMClient plays the other device; its callbacks are empty because only the
        // shared instance is observed.
        new EMClient().login("user_1", "", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The shared client has lost its user synchronously, before the looper runs.
        assertNull(EMClient.getInstance().getCurrentUser());
        // The prompt is shown only once queued main-looper work runs.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("下线提示", ((TextView) prompt.findViewById(R.id.title_text)).getText().toString());
        return prompt;
    }

    @Test
    public void noToTheSignedInElsewherePromptClearsTheLoginAndOpensLogin() throws Exception {
        Dialog prompt = signedInElsewhere();
        // No clears the stored record to "" and starts LoginActivity from the application context,
        // hence the application's shadow below.
        prompt.findViewById(R.id.cancel_button).performClick();
        assertEquals("", ControlSave.read(app, "rencent_user_new", ""));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void yesToTheSignedInElsewherePromptLogsIntoTheImAgain() throws Exception {
        Dialog prompt = signedInElsewhere();
        // Yes logs the shared client in again at once; the success alert comes later, and the
        // prompt is dismissed.
        prompt.findViewById(R.id.confirm_button).performClick();
        assertEquals("user_1", EMClient.getInstance().getCurrentUser());
        waitForAlert("登录成功");
        assertFalse(prompt.isShowing());
    }

    @Test
    public void aRequestWithoutSessionShowsTheLoginExpiredDialog() throws Exception {
        // A non-empty record lets the test see it cleared; no sign-in happens, so the server has
        // no session for this request.
        ControlSave.save(app, "rencent_user_new", "stored");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.et_bind_phone, "13900139000");
        bind.findViewById(R.id.tv_verification).performClick();
        // The poll matches only a dialog that has tv_dialog_content, which sets the expired dialog
        // apart from other dialogs.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_dialog_content) != null;
            }
        });
        Dialog expired = ShadowDialog.getLatestDialog();
        assertEquals("登录信息已过期，请重新登录",
                ((TextView) expired.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Confirming clears the record, opens BeginGuideActivity and finishes the screen.
        expired.findViewById(R.id.bt_dialog_confirm).performClick();
        assertEquals("", ControlSave.read(app, "rencent_user_new", ""));
        assertEquals(BeginGuideActivity.class.getName(),
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
    }
}
