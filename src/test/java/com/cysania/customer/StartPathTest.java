/*
 * Walks the start path: the splash, the consent dialog on first run, the three-page guide, the
 * login-or-register choice, and the routing decided by the stored flags and stored user. splash
 * builds BeginActivity and idles 1 s. Tests idle another second before a dialog or start appears.
 * started reads the next started activity's class, or null. storeUser sets both flags and stores
 * an encrypted user. routeAfterSplash runs the splash to its end and returns where it went.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cysania.customer.activity.BeginGuideActivity;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.activity.UserNoticeAndPermissionActivity;
import com.cysania.customer.data.LocalSave;
import com.cysania.customer.dialog.UserPermissionDialog;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.security.DESCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The splash, the consent dialog, the guide and the start's routing. */
public class StartPathTest extends ServerTestBase {
    /**
     * Application context for the flags saved with LocalSave and the user record saved with
     * ControlSave.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * One second of looper time passes during the splash, which is not yet enough for the dialog
     * or the next screen.
     */
    private BeginActivity splash() {
        BeginActivity splash = Robolectric.buildActivity(BeginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    /**
     * Returns null rather than failing when nothing was started, so tests can assert that no
     * screen opened.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void consentOnFirstRunOpensItsTextsAndIsRememberedOnConfirm() {
        BeginActivity splash = splash();
        // After the first second no dialog has appeared; it shows only after the second.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof UserPermissionDialog && consent.isShowing());

        String[] titles = {"用户须知", "使用权限"};
        int[] links = {R.id.tv_user_tip, R.id.tv_user_permission};
        // Each link opens UserNoticeAndPermissionActivity with the matching title in both title
        // views and some body text.
        for (int i = 0; i < 2; i++) {
            consent.findViewById(links[i]).performClick();
            Intent link = shadowOf(splash).getNextStartedActivity();
            Activity page = Robolectric.buildActivity(UserNoticeAndPermissionActivity.class, link).setup().get();
            assertEquals(titles[i], text(page, R.id.tv_title));
            assertEquals(titles[i], text(page, R.id.tv_pooai_title));
            assertFalse(text(page, R.id.tv_pooai_content).isEmpty());
        }

        // Confirming stores isShow as true and moves on to the guide.
        consent.findViewById(R.id.tv_confirm).performClick();
        assertTrue(LocalSave.read(app, "isShow", false));
        assertEquals(GuideActivity.class.getName(), started(splash));
    }

    @Test
    public void cancellingConsentClosesTheApp() {
        BeginActivity splash = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Cancelling finishes the splash without saving isShow and without starting anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(LocalSave.read(app, "isShow", false));
        assertNull(started(splash));
    }

    @Test
    public void guideLastPageOpensTheLoginChoiceAndIsRemembered() {
        // With consent already given, the splash goes straight to the guide.
        LocalSave.save(app, "isShow", true);
        BeginActivity splash = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide_images);
        assertEquals(3, pager.getAdapter().getCount());
        // The button is clicked on page index 2, the last of the three; it stores isGuide,
        // finishes the guide and opens the choice screen.
        pager.setCurrentItem(2);
        guide.findViewById(R.id.btn_guide_openmain).performClick();
        assertTrue(LocalSave.read(app, "isGuide", false));
        assertTrue(guide.isFinishing());

        Intent toChoice = shadowOf(guide).getNextStartedActivity();
        Activity choice = Robolectric.buildActivity(BeginGuideActivity.class, toChoice).setup().get();
        assertEquals("注册", text(choice, R.id.bt_register));
        choice.findViewById(R.id.bt_login).performClick();
        assertEquals(LoginActivity.class.getName(), started(choice));
    }

    private void storeUser(String json) {
        LocalSave.save(app, "isShow", true);
        LocalSave.save(app, "isGuide", true);
        // The user JSON is encrypted with the same key that login uses for the record.
        ControlSave.save(app, "rencent_user_new", DESCipher.doEncrypt(json, HttpConstant.Des_W_Key));
    }

    private String routeAfterSplash() {
        BeginActivity splash = splash();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The splash always finishes after routing, whatever it starts.
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    @Test
    public void aStoredPhoneLoginIsRestoredAndGoesStraightToTheMainScreen() {
        // A phone login (loginType 0) with a non-empty password; re-running the application's
        // onCreate loads it into the static user info, and the splash then routes to MainActivity.
        storeUser("{\"id\":1,\"loginType\":0,\"password\":\"e14fcd72fc01736928c70c08a0328de5\",\"nickname\":\"张三\"}");
        ((ApplicationXpClient) app).onCreate();
        assertEquals("张三", ApplicationXpClient.userInfoResult.getNickname());
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void withoutAUsableStoredLoginTheStartOffersLoginAndRegister() {
        // Four stored states each route to the login-or-register choice: no record, an empty
        // password, loginType 1, and text that does not decrypt to a user.
        LocalSave.save(app, "isShow", true);
        LocalSave.save(app, "isGuide", true);
        assertEquals(BeginGuideActivity.class.getName(), routeAfterSplash());
        storeUser("{\"id\":1,\"loginType\":0,\"password\":\"\"}");
        assertEquals(BeginGuideActivity.class.getName(), routeAfterSplash());
        storeUser("{\"id\":1,\"loginType\":1,\"password\":\"x\"}");
        assertEquals(BeginGuideActivity.class.getName(), routeAfterSplash());
        ControlSave.save(app, "rencent_user_new", "not a stored user");
        assertEquals(BeginGuideActivity.class.getName(), routeAfterSplash());
    }
}
