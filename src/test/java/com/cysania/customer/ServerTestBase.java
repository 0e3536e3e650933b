package com.cysania.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.utils.ActivityManager;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * Runs the app under Robolectric against the server replacement, which the app reaches through
 * the proxy setting; resets the app's singletons after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    /** The urine items in the order of the server's standard table. */
    protected static final String[] ITEMS = {"leu", "nit", "ubg", "pro", "ph", "bld", "sg", "ket", "bil", "glu", "vc"};
    protected static final StandInServer server = startServer();

    private static StandInServer startServer() {
        try {
            StandInServer started = StandInServer.start();
            started.becomeProxy();
            return started;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive from loopj's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Becomes true once the activity has started another. */
    protected static Callable<Boolean> nextStarted(final Activity activity) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        };
    }

    protected static Callable<Boolean> shows(final TextView view, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(view.getText().toString());
            }
        };
    }

    /** Becomes true once the screen shows the view and its loading view is gone. */
    protected static Callable<Boolean> shows(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE
                        && activity.findViewById(R.id.loading_view).getVisibility() == View.GONE;
            }
        };
    }

    /** Waits until HttpUtils' alert shows the text. */
    protected static void waitForAlert(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SweetAlertDialog dialog = HttpUtils.getInstantce().getSweetDialog();
                TextView content = (TextView) dialog.findViewById(R.id.content_text);
                return dialog.isShowing() && content != null && text.equals(content.getText().toString());
            }
        });
    }

    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The server replacement's answer to the URL, of that content type, asked as the app's WebView asks: without the session. */
    protected static String page(String url, String type) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        assertTrue(connection.getContentType().startsWith(type));
        return new Scanner(connection.getInputStream(), StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The login screen after a click on 登录 with the name and password. */
    protected static LoginActivity login(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_name, name);
        type(login, R.id.et_pass, password);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** zhangsan logged in (session and stored user); the main screen it opens, not yet started. */
    protected static Intent signIn() throws Exception {
        LoginActivity login = login("zhangsan", "123456");
        waitFor(nextStarted(login));
        return next(login);
    }

    @After
    public void resetSingletons() throws Exception {
        server.reset();
        System.clearProperty("signin.identity");
        EMClient.getInstance().logout(true);
        ((List<?>) field(EMClient.class, "connectionListeners").get(EMClient.getInstance())).clear();
        ((Map<?, ?>) field(EMClient.class, "SIGNED_IN").get(null)).clear();
        ApplicationXpClient.userInfoResult = null;
        clearStatic(HttpUtils.class, "httpUtils");
        clearStatic(ActivityManager.class, "instance");
    }

    protected static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        field(cls, name).set(null, null);
    }
}
