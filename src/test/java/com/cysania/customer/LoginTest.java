/*
 * Exercises password login through ServerTestBase's login helper, which fills LoginActivity and
 * clicks its button, then checks what a success leaves behind: the IM client's current user, the
 * static user info and the stored user record. The stored record is checked by decrypting it with
 * the app's DES key and parsing it with HttpUtils' Gson builder. A wrong password must leave the
 * record empty and start nothing. The last test switches the main screen's tabs and checks the
 * title.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.DESCipher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Password login against the server replacement, and the main screen it opens. */
public class LoginTest extends ServerTestBase {

    @Test
    public void emptyNameOrPasswordIsRefusedWithAWarning() {
        // The empty password is refused locally with a toast, so the IM client never gets a user.
        login("zhangsan", "");
        assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void aRegisteredAccountLogsInAndIsStoredEncrypted() throws Exception {
        LoginActivity login = login("zhangsan", "123456");
        // The login reply arrives on a background thread, so the test polls until MainActivity is
        // started.
        waitFor(nextStarted(login));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("user_1", EMClient.getInstance().getCurrentUser());
        assertEquals("张三", ApplicationXpClient.userInfoResult.getNickname());
        // The login screen finishes itself after starting the main screen.
        assertTrue(login.isFinishing());

        // The stored record is kept under rencent_user_new, encrypted, and holds the user as JSON.
        String stored = ControlSave.read(RuntimeEnvironment.getApplication(), "rencent_user_new", "");
        String json = DESCipher.doDecrypt(stored, HttpConstant.Des_W_Key);
        UserInfoResult user = HttpUtils.gb.create().fromJson(json, UserInfoResult.class);
        assertEquals(1, user.getId());
        assertFalse("the typed password is not kept", json.contains("123456"));
        // The stored password is this fixed value rather than the typed text.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", user.getPassword());
    }

    @Test
    public void aWrongPasswordShowsTheServersRefusal() throws Exception {
        LoginActivity login = login("zhangsan", "654321");
        // The server's refusal appears in HttpUtils' alert; the read below returns its "" default
        // because nothing was saved.
        waitForAlert("用户名或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", ControlSave.read(RuntimeEnvironment.getApplication(), "rencent_user_new", ""));
    }

    @Test
    public void theMainScreenShowsItsBarAndEntries() {
        // No sign-in is needed for the main screen's bar and entries.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView title = (TextView) main.findViewById(R.id.tv_main_title);
        assertEquals("首页", title.getText().toString());
        String[] pages = {"首页", "检测", "设备"};
        int[] tabs = {R.id.rb_home, R.id.rb_detect, R.id.rb_device};
        // Each tab click sets the bar title to the matching entry of pages.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], title.getText().toString());
        }
        assertEquals("我的钱包", ((TextView) main.findViewById(R.id.tv_wallet)).getText().toString());
        assertEquals("设置", ((TextView) main.findViewById(R.id.tv_settings)).getText().toString());
    }
}
