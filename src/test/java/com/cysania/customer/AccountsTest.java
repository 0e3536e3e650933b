/*
 * Tests registration, password reset and the area-code choice through the app's own activities and
 * the server that ServerTestBase provides. Each step clicks a view and reads the intent the
 * activity tried to start with next. start then brings up that activity in the test. Server
 * replies are awaited with waitFor or waitForAlert, and the test then checks the accounts or codes
 * the server holds.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.cysania.customer.activity.BeginGuideActivity;
import com.cysania.customer.activity.ChangeAreaActivity;
import com.cysania.customer.activity.FindPassActivity;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.activity.RegisterActivity;
import com.cysania.customer.activity.RegisterActivityFour;
import com.cysania.customer.utils.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Register and find password, through their screens and the server replacement. */
public class AccountsTest extends ServerTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Walks from the first choice screen to the last registration step for a woman with the given
     * login name, and returns that step with its history field still empty.
     */
    private RegisterActivityFour fillRegistration(String loginName) {
        Activity choice = Robolectric.buildActivity(BeginGuideActivity.class).setup().get();
        choice.findViewById(R.id.bt_register).performClick();
        Activity form = start(RegisterActivity.class, next(choice));
        form.findViewById(R.id.rb_female).performClick();
        // Ids are named as strings and looked up with getIdentifier, so a renamed id becomes 0 and
        // shows up only when the test runs.
        String[][] fields = {{"et_login_name", loginName}, {"et_password", "pass99"}, {"et_nickname", "小丽"},
                {"et_phone", "13700137000"}, {"et_birthday", "1990-05-20"}, {"et_blood", "A"}, {"et_height", "162"},
                {"et_weight", "50"}, {"et_average_period", "28"}, {"et_average_menstrual", "5"}, {"et_menstrual_time", "2026-12-01"}};
        for (String[] field : fields) {
            type(form, app.getResources().getIdentifier(field[0], "id", app.getPackageName()), field[1]);
        }
        form.findViewById(R.id.bt_next).performClick();
        Intent toFour = next(form);
        // The female choice is passed on as 1, while the server later stores the same choice as
        // sex 0.
        assertEquals(1, toFour.getIntExtra("IndexofSex", -1));
        assertEquals(28, toFour.getIntExtra("averageMenstrualPeriod", -1));
        return start(RegisterActivityFour.class, toFour);
    }

    @Test
    public void aWomanRegistersAndThenLogsIn() throws Exception {
        RegisterActivityFour four = fillRegistration("xiaoli");
        four.findViewById(R.id.bt_register_finish).performClick();
        // With the history field still empty, finishing is answered at once by a toast rather than
        // an alert.
        assertEquals("请输入病史或相关信息！", ShadowToast.getTextOfLatestToast());

        type(four, R.id.et_user_illhistory, "无");
        four.findViewById(R.id.bt_register_finish).performClick();
        waitForAlert("注册成功");
        HttpUtils.getInstantce().getSweetDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(LoginActivity.class.getName(), next(four).getComponent().getClassName());

        // The server starts with one account, as the taken-name test's size check shows, so the
        // new account sits at index 1.
        JsonObject account = server.accounts().get(1).getAsJsonObject();
        assertEquals("xiaoli", account.get("loginName").getAsString());
        assertEquals(0, account.get("sex").getAsInt());
        // The 5 typed as average_menstrual is stored nested under menstruation.
        assertEquals(5, account.getAsJsonObject("menstruation").get("averageMenstrual").getAsInt());

        LoginActivity login = login("xiaoli", "pass99");
        // A successful login starts MainActivity, so the next activity start marks the end of the
        // login.
        waitFor(nextStarted(login));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void aTakenLoginNameIsRefused() throws Exception {
        RegisterActivityFour four = fillRegistration("zhangsan");
        type(four, R.id.et_user_illhistory, "无");
        four.findViewById(R.id.bt_register_finish).performClick();
        // zhangsan already exists on the server, so the attempt is refused and the account count
        // stays at one.
        waitForAlert("用户名已存在");
        assertEquals(1, server.accounts().size());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgetpass).performClick();
        FindPassActivity find = start(FindPassActivity.class, next(login));
        type(find, R.id.et_username, "zhangsan");
        type(find, R.id.et_phonenum, "13800138000");
        find.findViewById(R.id.tv_verification).performClick();
        waitForAlert("发送成功");
        // codeFor returns the code the server issued for that phone, which the test could not
        // otherwise read.
        String code = server.codeFor("13800138000");

        // Each row gives a code, a password, its repeat and the expected toast. The screen refuses
        // a code that is too short, then a right code with passwords that differ.
        String[][] refused = {{"123", "abcd", "abcd", "验证码输入有误"}, {code, "abcd", "abce", "两次密码不一致"}};
        for (String[] attempt : refused) {
            type(find, R.id.et_verification, attempt[0]);
            type(find, R.id.et_pass, attempt[1]);
            type(find, R.id.et_passtwo, attempt[2]);
            find.findViewById(R.id.bt_next).performClick();
            assertEquals(attempt[3], ShadowToast.getTextOfLatestToast());
        }
        // A six-digit code that is not the real one passes the screen's own check, so the server
        // must refuse it; 111111 is used only when the real code is 000000.
        type(find, R.id.et_verification, code.equals("000000") ? "111111" : "000000");
        // et_pass still holds abcd from the last row, so only the repeat needs changing.
        type(find, R.id.et_passtwo, "abcd");
        find.findViewById(R.id.bt_next).performClick();
        waitForAlert("验证码错误");

        type(find, R.id.et_verification, code);
        find.findViewById(R.id.bt_next).performClick();
        waitForAlert("密码修改成功");
        HttpUtils.getInstantce().getSweetDialog().findViewById(R.id.confirm_button).performClick();
        assertTrue(find.isFinishing());

        LoginActivity again = login("zhangsan", "abcd");
        waitFor(nextStarted(again));
        assertEquals(MainActivity.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void theChosenAreaCodeIsShown() {
        FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class).setup().get();
        find.findViewById(R.id.tv_actionbar_text).performClick();
        Intent toArea = shadowOf(find).getNextStartedActivityForResult().intent;
        Activity areas = start(ChangeAreaActivity.class, toArea);
        ListView list = (ListView) areas.findViewById(R.id.lv_area);
        shadowOf(list).performItemClick(1);
        // Row index 1 is the one that gives +852, as the last check shows; receiveResult hands its
        // code 2 and intent back to FindPassActivity.
        assertEquals(2, shadowOf(areas).getResultCode());
        shadowOf(find).receiveResult(toArea, 2, shadowOf(areas).getResultIntent());
        assertEquals("+852", ((TextView) find.findViewById(R.id.tv_area_num)).getText().toString());
    }
}
