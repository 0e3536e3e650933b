/*
 * Exercises the doctor screens against the server replacement: the home tiles' doctor lists, the
 * services a chosen doctor shows, buying a private doctor plan or family membership, booking an
 * appointment and opening a chat. Tests change the server's accounts and lists directly, then read
 * back orders and balances to check what the app sent. Screens are started by hand from the
 * intents their predecessors record, through next and start. Account 0 is the one whose balance
 * the purchases change, and each check fits it starting at 1000: 1000 - 500 = 500, 1000 - 600 =
 * 400, 1000 - 50 = 950.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.cysania.customer.activity.DoctorStarActivity;
import com.cysania.customer.activity.ExpertDocotorActivity;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.activity.MyAppointmentActivity;
import com.cysania.customer.activity.PaySuccessActivity;
import com.cysania.customer.data.jsonresult.AppointmentMessage;
import com.cysania.customer.data.jsonresult.DoctorServiceConfig;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.utils.MD5Utils;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.http.HttpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The doctor lists and what a doctor offers: private doctor, family members, appointment and
 * chat, through their screens and the server replacement.
 */
public class DoctorsTest extends ServerTestBase {
    /**
     * One doctor's record as the server sends it, parsed into SimpleDoctorResult for screens that
     * take the doctor as an extra instead of from a list.
     */
    private static final String WANG_MING = "{\"doctorId\":1,\"realname\":\"王明\",\"title\":0,\"hospital\":\"市第一人民医院\","
            + "\"department\":\"泌尿外科\",\"commentRate\":0.95,\"targets\":\"尿检,肾病\"}";
    private final Context app = RuntimeEnvironment.getApplication();

    /** Adds an account that others can name as a beneficiary or family member. */
    private static void addAccount(int id, String loginName) {
        JsonObject account = new JsonObject();
        account.addProperty("id", id);
        account.addProperty("loginName", loginName);
        account.addProperty("nickname", loginName);
        account.addProperty("avatar", "");
        account.addProperty("balance", 0);
        // Appended, so index 0 stays the account that account(0) reads.
        server.accounts().add(account);
    }

    private static JsonObject account(int index) {
        return server.accounts().get(index).getAsJsonObject();
    }

    private static JsonObject lastOf(String key) {
        // The last entry is the order the latest action created; an empty list throws.
        JsonArray list = server.list(key);
        return list.get(list.size() - 1).getAsJsonObject();
    }

    private static Callable<Boolean> filled(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A null adapter means the list has not loaded yet and counts as not filled.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    private ExpertDocotorActivity doctorList(Class<? extends ExpertDocotorActivity> cls, int type, String... names) throws Exception {
        // DoctorType picks which list the screen asks the server for; 3 and 1 are used below.
        return doctorList(cls, new Intent(app, cls).putExtra("DoctorType", type), names);
    }

    private ExpertDocotorActivity doctorList(Class<? extends ExpertDocotorActivity> cls, Intent intent, String... names) throws Exception {
        ExpertDocotorActivity list = start(cls, intent);
        ListView doctors = (ListView) list.findViewById(R.id.lv_doctor);
        // Waiting on the exact count makes the name comparison fail on extra rows as well as
        // missing ones.
        waitFor(filled(doctors, names.length));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Reads the adapter's items, not views, so rows off screen count too.
            shown.add(((SimpleDoctorResult) doctors.getAdapter().getItem(i)).getRealname());
        }
        assertEquals(Arrays.asList(names), shown);
        return list;
    }

    /** Taps the doctor in the list and waits for its services to be offered. */
    private static void choose(final ExpertDocotorActivity list, int position, final String name) throws Exception {
        ListView doctors = (ListView) list.findViewById(R.id.lv_doctor);
        // The position is passed both as position and as id.
        doctors.performItemClick(null, position, position);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions are needed: the panel can still be visible from the previous
                // doctor before the name has changed.
                return list.findViewById(R.id.ll_services).getVisibility() == View.VISIBLE
                        && name.equals(text(list, R.id.tv_chosen_doctor));
            }
        });
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The screen a doctor tile of the home page opens. */
    private static Intent homeTile(MainActivity main, int tile) {
        main.findViewById(tile).performClick();
        // Returns the intent the tile recorded; the screen itself is not started.
        return next(main);
    }

    @Test
    public void eachTileListsItsDoctors() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same list activity serves several tiles and only its title tells them apart; the
        // star tile uses a subclass.
        assertEquals("今日专家", text(doctorList(ExpertDocotorActivity.class, homeTile(main, R.id.ll_today_clinic),
                "王明", "李华"), R.id.tv_title));
        doctorList(ExpertDocotorActivity.class, homeTile(main, R.id.ll_health_mistress), "陈静");
        // the family doctors are those the user has bought a private doctor plan from
        doctorList(ExpertDocotorActivity.class, homeTile(main, R.id.ll_family_doctor), "赵强");
        assertEquals("名医之星", text(doctorList(DoctorStarActivity.class, homeTile(main, R.id.ll_doctor_star),
                "王明", "陈静"), R.id.tv_title));
    }

    @Test
    public void aDoctorOffersWhatItsConfigsAllow() throws Exception {
        signIn();
        ExpertDocotorActivity list = doctorList(ExpertDocotorActivity.class, 3, "王明", "李华");
        // This doctor offers only appointments.
        choose(list, 1, "李华");
        assertTrue(shown(list, R.id.tv_service_appointment));
        assertEquals(Arrays.asList(false, false, false), Arrays.asList(shown(list, R.id.tv_service_private),
                shown(list, R.id.tv_service_family), shown(list, R.id.tv_service_consult)));

        choose(list, 0, "王明");
        // This doctor offers private, appointment and consult, but not family.
        assertEquals(Arrays.asList(true, false, true, true), Arrays.asList(shown(list, R.id.tv_service_private),
                shown(list, R.id.tv_service_family), shown(list, R.id.tv_service_appointment), shown(list, R.id.tv_service_consult)));
        list.findViewById(R.id.tv_service_private).performClick();
        Intent toPrivate = next(list);
        assertEquals(PersonalDoctorActivity.class.getName(), toPrivate.getComponent().getClassName());
        // The prices come from the chosen doctor's service configs on the server.
        assertEquals(300, toPrivate.getIntExtra("priceOfHalfYear", 0));
        assertEquals(500, toPrivate.getIntExtra("priceOfYear", 0));
        assertEquals("王明", ((SimpleDoctorResult) toPrivate.getSerializableExtra("doctorInfo")).getRealname());

        ExpertDocotorActivity family = doctorList(ExpertDocotorActivity.class, 1, "赵强");
        choose(family, 0, "赵强");
        family.findViewById(R.id.tv_service_family).performClick();
        Intent toFamily = next(family);
        assertEquals(FamilyMemberActivity.class.getName(), toFamily.getComponent().getClassName());
        // The family plan costs 600 and runs 365 days from today.
        assertEquals(600, toFamily.getIntExtra("mustPay", 0));
        Calendar inAYear = Calendar.getInstance();
        inAYear.add(Calendar.DAY_OF_MONTH, 365);
        assertEquals(TimeUtils.DateToString(inAYear.getTime()), toFamily.getStringExtra("endTime_ymw"));
    }

    private PersonalDoctorActivity personalDoctor() {
        // Builds the purchase screen directly, with 300 for half a year and 500 for a year.
        Intent intent = new Intent(app, PersonalDoctorActivity.class)
                .putExtra("priceOfHalfYear", 300).putExtra("priceOfYear", 500)
                .putExtra("doctorInfo", HttpUtils.gb.create().fromJson(WANG_MING, SimpleDoctorResult.class));
        return start(PersonalDoctorActivity.class, intent);
    }

    private static void addBeneficiary(PersonalDoctorActivity buy, String loginName, int count) throws Exception {
        type(buy, R.id.et_add_beneficiary, loginName);
        buy.findViewById(R.id.tv_sure_add).performClick();
        // count includes the buyer, who is listed from the start, so the first addition waits for
        // 2.
        waitFor(filled((ListView) buy.findViewById(R.id.lv_beneficiary), count));
    }

    private static void agreeAndPay(PersonalDoctorActivity buy, String password) {
        ((CheckBox) buy.findViewById(R.id.cb_service_item)).setChecked(true);
        ((CheckBox) buy.findViewById(R.id.cb_health_data)).setChecked(true);
        type(buy, R.id.et_pay_password, password);
        buy.findViewById(R.id.bt_commit).performClick();
    }

    @Test
    public void aOneYearPrivateDoctorIsBoughtForTheChosenBeneficiaries() throws Exception {
        signIn();
        addAccount(2, "lisi");
        addAccount(3, "wangwu");
        PersonalDoctorActivity buy = personalDoctor();
        assertEquals("王明", text(buy, R.id.tv_doctor_name));
        // Half a year is the default plan.
        assertEquals("300小普币", text(buy, R.id.tv_pay_amount));
        buy.findViewById(R.id.rb_one_year).performClick();
        assertEquals("500小普币", text(buy, R.id.tv_pay_amount));

        addBeneficiary(buy, "lisi", 2);
        addBeneficiary(buy, "wangwu", 3);
        ListView beneficiaries = (ListView) buy.findViewById(R.id.lv_beneficiary);
        // Position 2 is wangwu, the last one added; the adapter's view is built to reach its
        // delete button, and the dialog's confirm removes the row.
        beneficiaries.getAdapter().getView(2, null, beneficiaries).findViewById(R.id.tv_beneficiary_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_confirm).performClick();
        assertEquals(2, beneficiaries.getAdapter().getCount());

        agreeAndPay(buy, "123456");
        waitFor(nextStarted(buy));
        Intent paid = next(buy);
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        Calendar inAYear = Calendar.getInstance();
        inAYear.add(Calendar.DAY_OF_MONTH, 365);
        // startsWith, because end_time carries a time after the date.
        assertTrue(paid.getStringExtra("end_time").startsWith(TimeUtils.DateToString(inAYear.getTime())));
        assertEquals("支付金额：500小普币", text(start(PaySuccessActivity.class, paid), R.id.tv_pay_amount));

        // 1000 less the 500 yearly price; the app's cached user info must show the same.
        assertEquals(500, account(0).get("balance").getAsInt());
        assertEquals(500, ApplicationXpClient.userInfoResult.getBalance());
        // The beneficiary's id 2 comes before the buyer's id 1; deleted wangwu is not included.
        assertEquals("2,1", lastOf("privateOrders").get("userIds").getAsString());
    }

    @Test
    public void aPrivateDoctorPurchaseRefusesBadBeneficiariesAgreementsAndPasswords() throws Exception {
        signIn();
        PersonalDoctorActivity buy = personalDoctor();
        ListView beneficiaries = (ListView) buy.findViewById(R.id.lv_beneficiary);
        // Empty input is refused on the phone with a toast.
        buy.findViewById(R.id.tv_sure_add).performClick();
        assertEquals("请输入添加的账号", ShadowToast.getTextOfLatestToast());
        // zhangsan is the signed-in user, already the first beneficiary, so it counts as a
        // duplicate.
        type(buy, R.id.et_add_beneficiary, "zhangsan");
        buy.findViewById(R.id.tv_sure_add).performClick();
        assertEquals("该受益人已存在", ShadowToast.getTextOfLatestToast());
        type(buy, R.id.et_add_beneficiary, "nobody");
        buy.findViewById(R.id.tv_sure_add).performClick();
        // An unknown name is answered by the server with an alert, and the list keeps only the
        // buyer.
        waitForAlert("用户不存在");
        assertEquals(1, beneficiaries.getAdapter().getCount());

        // Adding members 2, 3 and 4 brings the list to 2, 3 and 4 entries in turn.
        for (int id = 2; id <= 4; id++) {
            addAccount(id, "member" + id);
            addBeneficiary(buy, "member" + id, id);
        }
        // At four beneficiaries the add row is hidden.
        assertEquals(View.GONE, buy.findViewById(R.id.ll_add_beneficiary).getVisibility());

        type(buy, R.id.et_pay_password, "123456");
        buy.findViewById(R.id.bt_commit).performClick();
        // A password alone is not enough; the agreements are checked first.
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());

        agreeAndPay(buy, "654321");
        waitForAlert("密码错误");
        account(0).addProperty("balance", 100);
        agreeAndPay(buy, "123456");
        // 100 is short of the 300 half-year price.
        waitForAlert("余额不足");
        assertEquals(100, account(0).get("balance").getAsInt());
        // The one order was on the server before the test; none of the refused attempts added one.
        assertEquals(1, server.list("privateOrders").size());
    }

    @Test
    public void theTermsAndHealthDataPagesOpen() throws Exception {
        signIn();
        PersonalDoctorActivity buy = personalDoctor();
        buy.findViewById(R.id.iv_actionbar_image).performClick();
        Intent terms = next(buy);
        assertEquals(UserNoticeActivity.class.getName(), terms.getComponent().getClassName());
        UserNoticeActivity notice = start(UserNoticeActivity.class, terms);
        assertEquals("私人医生服务条款", text(notice, R.id.tv_title));
        WebView web = (WebView) notice.findViewById(R.id.webview_user_gonggao);
        // The loaded address is read through page as text/html, and the terms heading must be in
        // it.
        assertTrue(page(shadowOf(web).getLastLoadedUrl(), "text/html").contains("<h3>私人医生服务条款</h3>"));
        buy.findViewById(R.id.tv_service_item).performClick();
        // The service terms link opens a notice screen with type 3.
        assertEquals(3, next(buy).getIntExtra("type", 0));
        buy.findViewById(R.id.tv_health_data).performClick();
        assertEquals("健康数据授权书", text(start(HealthAuthorityActivity.class, next(buy)), R.id.tv_title));
    }

    @Test
    public void familyMembersAreCheckedAndBoughtWithTheLoginPassword() throws Exception {
        signIn();
        addAccount(2, "lisi");
        // The end time is given in two forms, with and without the time of day; the screen shows
        // the date form.
        Intent intent = new Intent(app, FamilyMemberActivity.class).putExtra("endTime_ymwhms", "2030-01-01 00:00:00")
                .putExtra("endTime_ymw", "2030-01-01").putExtra("mustPay", 600).putExtra("doctorId", 3);
        final FamilyMemberActivity family = start(FamilyMemberActivity.class, intent);
        assertEquals("张三", text(family, R.id.user_name));
        assertEquals("结束时间：2030-01-01", text(family, R.id.end_time));

        type(family, R.id.member_id_1, "lisi");
        // The membership check sends lisi's name to the server; the wait ends when its loading
        // dialog closes.
        family.findViewById(R.id.get_verification_1).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !HttpUtils.getInstantce().getSweetDialog().isShowing();
            }
        });
        // the password was changed on another phone: the server, not this phone, checks it
        account(0).addProperty("password", MD5Utils.MD5("654321"));
        type(family, R.id.passward_input, "123456");
        family.findViewById(R.id.commit).performClick();
        // The typed password no longer matches the server's, so the server refuses.
        waitForAlert("密码错误");
        // Still only the order that existed before the test.
        assertEquals(1, server.list("privateOrders").size());

        type(family, R.id.passward_input, "654321");
        family.findViewById(R.id.commit).performClick();
        waitForAlert("提交成功");
        // The success alert must be confirmed before the screen returns RESULT_OK.
        HttpUtils.getInstantce().getSweetDialog().findViewById(R.id.confirm_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(family).getResultCode());
        assertEquals("2,1", lastOf("privateOrders").get("userIds").getAsString());
        // 1000 less the 600 family price, in both the server account and the app's cached user
        // info.
        assertEquals(400, account(0).get("balance").getAsInt());
        assertEquals(400, ApplicationXpClient.userInfoResult.getBalance());
    }

    @Test
    public void anAppointmentIsMadeInAChosenSlotAndListedUnderMyAppointments() throws Exception {
        signIn();
        // Parsed as the server would send it: service type 3 at 50.
        DoctorServiceConfig config = HttpUtils.gb.create().fromJson("{\"serviceType\":3,\"price\":50}", DoctorServiceConfig.class);
        Intent intent = new Intent(app, AppointmentActivity.class).putExtra("seeConfig", config)
                .putExtra("doctorInfo", HttpUtils.gb.create().fromJson(WANG_MING, SimpleDoctorResult.class));
        AppointmentActivity appointment = start(AppointmentActivity.class, intent);
        ListView days = (ListView) appointment.findViewById(R.id.day_list);
        // Two days to choose from; the first day's morning has two slots.
        waitFor(filled(days, 2));
        assertEquals(2, appointment.listMorningOfDay.getAdapter().getCount());
        String secondDay = (String) days.getAdapter().getItem(1);
        // The day row's own view is clicked, which switches the slot lists to that day.
        days.getAdapter().getView(1, null, days).performClick();
        assertEquals("14:00-15:00", appointment.listAfterroonOfDay.getAdapter().getItem(0));
        appointment.listAfterroonOfDay.performItemClick(null, 0, 0);
        // The action bar text moves on with the chosen slot.
        appointment.findViewById(R.id.tv_actionbar_text).performClick();

        final AppointmentMessageActivity message = start(AppointmentMessageActivity.class, next(appointment));
        assertEquals(secondDay, text(message, R.id.date));
        assertEquals("14:00-15:00", text(message, R.id.time));
        type(message, R.id.user_name, "张三");
        // An 18-character ID number, accepted here.
        type(message, R.id.user_identity, "110101199001011234");
        type(message, R.id.passward_input, "123456");
        ((CheckBox) message.findViewById(R.id.cb_service)).setChecked(true);
        message.findViewById(R.id.commit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return message.isFinishing();
            }
        });
        // RESULT_OK once the appointment is paid, leaving 1000 - 50.
        assertEquals(Activity.RESULT_OK, shadowOf(message).getResultCode());
        assertEquals(950, account(0).get("balance").getAsInt());

        // A fresh MainActivity, so my appointments are loaded again.
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.tv_my_appointment).performClick();
        MyAppointmentActivity mine = start(MyAppointmentActivity.class, next(main));
        ListView orders = (ListView) mine.findViewById(R.id.lv_appointment);
        waitFor(filled(orders, 1));
        orders.performItemClick(null, 0, 0);
        AppointDetailsActivity details = start(AppointDetailsActivity.class, next(mine));
        assertEquals("王明", text(details, R.id.tv_name));
        // Only the slot's start time is shown.
        assertEquals("预约时间：" + secondDay + " 14:00", text(details, R.id.tv_time));
        assertEquals("预约地点：人民路1号门诊楼三楼", text(details, R.id.tv_address));
    }

    @Test
    public void anAppointmentNeedsTheLoginPasswordTheAgreementAndAnIdNumber() throws Exception {
        signIn();
        AppointmentMessage appointment = new AppointmentMessage();
        appointment.setDoctorId(1);
        appointment.setPrice(50);
        Intent intent = new Intent(app, AppointmentMessageActivity.class).putExtra("appointment", appointment);
        AppointmentMessageActivity message = start(AppointmentMessageActivity.class, intent);
        type(message, R.id.user_name, "张三");
        type(message, R.id.user_identity, "110101199001011234");
        // This string, typed as is, is not the login password and must be refused with the
        // login-password toast.
        type(message, R.id.passward_input, "e14fcd72fc01736928c70c08a0328de5");
        ((CheckBox) message.findViewById(R.id.cb_service)).setChecked(true);
        message.findViewById(R.id.commit).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "登陆密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        type(message, R.id.passward_input, "123456");
        ((CheckBox) message.findViewById(R.id.cb_service)).setChecked(false);
        message.findViewById(R.id.commit).performClick();
        assertEquals("请勾选相关协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) message.findViewById(R.id.cb_service)).setChecked(true);
        // Seventeen characters, one short of the 18 accepted above, fails the format check.
        type(message, R.id.user_identity, "11010119900101123");
        message.findViewById(R.id.commit).performClick();
        assertEquals("身份证码格式错误", ShadowToast.getTextOfLatestToast());
        // None of the three attempts stored an appointment.
        assertEquals(0, server.list("appointmentOrders").size());
    }

    @Test
    public void aConsultationOpensAChatWithTheDoctor() throws Exception {
        signIn();
        ExpertDocotorActivity list = doctorList(ExpertDocotorActivity.class, 3, "王明", "李华");
        choose(list, 0, "王明");
        list.findViewById(R.id.tv_service_consult).performClick();
        ActivityChat chat = start(ActivityChat.class, next(list));
        // android.R.id.edit, button1 and list are the chat screen's input, send button and message
        // list.
        type(chat, android.R.id.edit, "您好，我想咨询尿检结果");
        chat.findViewById(android.R.id.button1).performClick();
        ListView messages = (ListView) chat.findViewById(android.R.id.list);
        assertEquals("您好，我想咨询尿检结果", messages.getAdapter().getItem(messages.getAdapter().getCount() - 1));
        // The conversation is keyed by doctor_ plus the chosen doctor's id, 1 here.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("doctor_1").getAllMessages().size());
        chat.onBackPressed();
        // Back finishes the chat screen.
        assertTrue(chat.isFinishing());
    }
}
