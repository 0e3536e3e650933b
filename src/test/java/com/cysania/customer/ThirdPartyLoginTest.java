/*
 * Drives the login screen's QQ, Weibo and WeChat buttons against the test server and checks where
 * each sign-in leads. click() and started() open a fresh LoginActivity, press a button and take
 * the next activity it starts. A new identity goes to BindPhoneActivity, and bind() completes that
 * screen through the server's verification code. nextStart() then checks that the saved login
 * opens MainActivity on the next launch. Each test picks the identity the sign-in returns through
 * the signin.identity system property, set before the first click.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.cysania.customer.activity.BindPhoneActivity;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.data.LocalSave;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** QQ, Weibo and WeChat sign-in through the stand-ins, and binding a phone to a new identity. */
public class ThirdPartyLoginTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds a new LoginActivity for each call, so a test that clicks twice gets two independent
     * screens sharing only the saved preferences.
     */
    private LoginActivity click(int button) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        return login;
    }

    /**
     * Blocks until the login screen has started something, then pops that intent from the shadow's
     * queue, so a second call sees only later starts.
     */
    private static Intent started(LoginActivity login) throws Exception {
        waitFor(nextStarted(login));
        return shadowOf(login).getNextStartedActivity();
    }

    /** WeChat's round trip: WXEntryActivity asks, the stand-in answers it, it returns the code. */
    private LoginActivity weChat() throws Exception {
        LoginActivity login = click(R.id.iv_login_weixin);
        // The WeChat button starts a request intent; it is kept so the result can be delivered
        // back against that same request below.
        Intent ask = shadowOf(login).getNextStartedActivity();
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, ask).setup();
        // The app's next started activity is the reply from the WeChat side, handed to the
        // already-running entry activity as a new intent.
        entry.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(entry.get().isFinishing());
        // Returns the entry activity's result code and data to the login screen as the result of
        // the original request, then runs the main looper so the login screen handles it.
        shadowOf(login).receiveResult(ask, shadowOf(entry.get()).getResultCode(), shadowOf(entry.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /**
     * Needs the server to hand out a code for the phone, so the code is typed only after the 发送成功
     * alert confirms it was sent.
     */
    private void bind(Intent toBind, String phone) throws Exception {
        BindPhoneActivity bind = start(BindPhoneActivity.class, toBind);
        type(bind, R.id.et_bind_phone, phone);
        bind.findViewById(R.id.tv_verification).performClick();
        waitForAlert("发送成功");
        type(bind, R.id.et_verification, server.codeFor(phone));
        bind.findViewById(R.id.bt_bind_phone).performClick();
        waitForAlert("绑定成功");
        // The success alert is HttpUtils' shared sweet dialog, and only its confirm button moves
        // on to MainActivity.
        HttpUtils.getInstantce().getSweetDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewQqIdentityBindsAPhoneAndThenLogsInDirectly() throws Exception {
        System.setProperty("signin.identity", "qq-openid-7");
        Intent toBind = started(click(R.id.iv_login_qq));
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        // The type extra tells the bind screen which provider the identity came from: 0 here for
        // QQ, 1 for Weibo and 2 for WeChat in the next test.
        assertEquals(0, toBind.getIntExtra("type", -1));
        bind(toBind, "13900139000");
        assertEquals("13900139000", ApplicationXpClient.userInfoResult.getPhone());
        // After binding, the user record reports login type 1 for a QQ identity.
        assertEquals(1, ApplicationXpClient.userInfoResult.getLoginType());
        assertEquals(MainActivity.class.getName(), nextStart());

        // A second QQ sign-in with the now-bound identity skips binding and opens MainActivity
        // directly, with third_app_data saved.
        Intent direct = started(click(R.id.iv_login_qq));
        assertEquals(MainActivity.class.getName(), direct.getComponent().getClassName());
        assertFalse(ControlSave.read(app, "third_app_data", "").isEmpty());
    }

    @Test
    public void weiboAndWeChatIdentitiesAreSentToBinding() throws Exception {
        System.setProperty("signin.identity", "new-identity");
        Intent weibo = started(click(R.id.iv_login_weibo));
        assertEquals(BindPhoneActivity.class.getName(), weibo.getComponent().getClassName());
        assertEquals(1, weibo.getIntExtra("type", -1));

        Intent weChat = started(weChat());
        assertEquals(BindPhoneActivity.class.getName(), weChat.getComponent().getClassName());
        assertEquals(2, weChat.getIntExtra("type", -1));
    }

    @Test
    public void aCancelledSignInShowsTheLoginFailure() throws Exception {
        // No identity property is set here, so both the QQ and the WeChat round trip end in the
        // same 登录失败 dialog.
        click(R.id.iv_login_qq);
        assertEquals("登录失败，请重试!", dialogText());
        weChat();
        assertEquals("登录失败，请重试!", dialogText());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
        // Dismissing it means the next call's isShowing check passes only if the dialog is shown
        // again.
        dialog.dismiss();
        return text;
    }

    @Test
    public void aBoundIdentityWithoutPhoneKeepsItsGrantForTheNextStart() throws Exception {
        // An account that already holds this WeChat openid (login type 3) but has no phone, so the
        // sign-in still asks for binding.
        JsonObject account = new JsonObject();
        account.addProperty("id", 5);
        account.addProperty("loginType", 3);
        account.addProperty("wxOpenId", "wx-user-5");
        server.accounts().add(account);
        System.setProperty("signin.identity", "wx-user-5");
        Intent toBind = started(weChat());
        // The bind intent carries the third-party grant, which after binding is enough for the
        // next start to open MainActivity.
        assertTrue(toBind.hasExtra("third_app_data"));
        bind(toBind, "13600136000");
        assertEquals(MainActivity.class.getName(), nextStart());
    }

    /** The screen the app's next start opens, past the consent and guide pages. */
    private String nextStart() {
        LocalSave.save(app, "isShow", true);
        LocalSave.save(app, "isGuide", true);
        BeginActivity splash = Robolectric.buildActivity(BeginActivity.class).setup().get();
        // The splash screen starts its next screen after a delay; idling two seconds of
        // main-looper time lets that start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
