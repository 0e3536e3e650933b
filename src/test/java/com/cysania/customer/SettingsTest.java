/*
 * Covers the settings screen opened from the main screen's 设置 entry. openFromMain signs in and
 * clicks an entry. next checks the started intent's class and starts that activity, so each page
 * is reached the way a user would reach it. The tests check the version, the update toast, the
 * statement and about pages, feedback saved by the server, and blank feedback refused. They also
 * check that the share popup sends the server's share text to WeChat and Weibo.
 */
package com.cysania.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.cysania.customer.activity.FeedbackActivity;
import com.cysania.customer.activity.UserNoticeAndPermissionActivity;
import com.cysania.customer.utils.http.HttpUtils;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The settings screen from the main screen's 设置 entry: its pages, feedback and sharing. */
public class SettingsTest extends ServerTestBase {

    /** Logs in, clicks the main screen's entry and starts the screen it opens, of that class. */
    static <T extends Activity> T openFromMain(int entry, Class<T> cls) throws Exception {
        // signIn supplies the session that feedback and other server calls need.
        MainActivity main = start(MainActivity.class, signIn());
        main.findViewById(entry).performClick();
        return next(main, cls);
    }

    /** The screen the activity started, which must be of that class, now running. */
    static <T extends Activity> T next(Activity activity, Class<T> cls) {
        // The intent is taken, not peeked, so each call consumes one started activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirPages() throws Exception {
        MySettingsActivity settings = openFromMain(R.id.tv_settings, MySettingsActivity.class);
        assertEquals("V1.0", text(settings, R.id.tv_version_name));
        settings.findViewById(R.id.check_update).performClick();
        // The update check answers with a toast saying the app is already current.
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        // rows[i] opens UserNoticeActivity titled titles[i], and the page its WebView loaded,
        // fetched without a session, must contain that title.
        int[] rows = {R.id.ll_product_statement, R.id.about_us};
        String[] titles = {"产品声明", "关于我们"};
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            UserNoticeActivity page = next(settings, UserNoticeActivity.class);
            assertEquals(titles[i], text(page, R.id.tv_title));
            WebView web = (WebView) page.findViewById(R.id.webview_user_gonggao);
            assertTrue(page(shadowOf(web).getLastLoadedUrl(), "text/html").contains(titles[i]));
        }

        // These two links open UserNoticeAndPermissionActivity, whose own title view shows the
        // matching text.
        int[] texts = {R.id.tv_user_protocol, R.id.tv_user_permission};
        String[] textTitles = {"用户须知", "使用权限"};
        for (int i = 0; i < texts.length; i++) {
            settings.findViewById(texts[i]).performClick();
            assertEquals(textTitles[i], text(next(settings, UserNoticeAndPermissionActivity.class), R.id.tv_pooai_title));
        }
    }

    @Test
    public void feedbackIsKeptByTheServer() throws Exception {
        MySettingsActivity settings = openFromMain(R.id.tv_settings, MySettingsActivity.class);
        settings.findViewById(R.id.feedback).performClick();
        FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        type(feedback, R.id.et_feedback, "希望增加体重记录");
        feedback.findViewById(R.id.bt_submit).performClick();
        // The success alert appears only after the server's reply; the server then holds one
        // advice entry with the text and user 1.
        waitForAlert("发送成功");
        JsonObject advice = server.list("advice").get(0).getAsJsonObject();
        assertEquals("希望增加体重记录", advice.get("content").getAsString());
        assertEquals(1, advice.get("userId").getAsInt());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        // Started without an intent or a session; whitespace-only text counts as empty, so no
        // request is made and no alert appears.
        FeedbackActivity feedback = start(FeedbackActivity.class, null);
        type(feedback, R.id.et_feedback, "   ");
        feedback.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(HttpUtils.getInstantce().getSweetDialog().isShowing());
        assertEquals(0, server.list("advice").size());
    }

    /** Opens the share popup over the screen and clicks one of its choices. */
    private static void share(MySettingsActivity settings, int choice) {
        // The action-bar image opens the popup, fetched as the application's latest popup window.
        settings.findViewById(R.id.iv_actionbar_image).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // shown over this screen's window
        IBinder token = ((WindowManager.LayoutParams) popup.getContentView().getRootView().getLayoutParams()).token;
        assertNotNull(token);
        assertSame(settings.getWindow().getDecorView().getWindowToken(), token);
        popup.getContentView().findViewById(choice).performClick();
        // Every choice, cancel included, closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void theShareTextGoesToWeChatAndWeibo() throws Exception {
        final MySettingsActivity settings = start(MySettingsActivity.class, null);
        // The share text the test server serves, with title, content and url.
        final JsonObject text = server.object("share");
        // Sharing is retried on each poll because the share text arrives asynchronously; the poll
        // ends when the WeChat request's title matches the server's.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                share(settings, R.id.weChat_friend);
                SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
                return text.get("title").getAsString().equals(req.message.title);
            }
        });
        SendMessageToWX.Req friend = (SendMessageToWX.Req) WXAPIFactory.getLastRequest();
        // Friend sharing targets a chat session, with the server's content as description, its url
        // as the web page and a thumbnail.
        assertEquals(SendMessageToWX.Req.WXSceneSession, friend.scene);
        assertEquals(text.get("content").getAsString(), friend.message.description);
        assertEquals(text.get("url").getAsString(), ((WXWebpageObject) friend.message.mediaObject).webpageUrl);
        assertNotNull(friend.message.thumbData);

        share(settings, R.id.weChat_moments);
        // The moments choice sends to the timeline instead.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) WXAPIFactory.getLastRequest()).scene);

        share(settings, R.id.weibo);
        // Weibo receives text, an image and the server's url as the action URL.
        WeiboMultiMessage weibo = WbShareHandler.getLastMessage();
        assertNotNull(weibo.textObject.text);
        assertNotNull(weibo.imageObject.image);
        assertEquals(text.get("url").getAsString(), weibo.mediaObject.actionUrl);

        share(settings, R.id.tv_cancle);
    }
}
