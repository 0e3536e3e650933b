package com.cysania.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hyphenate.chat.EMClient;
import com.cysania.customer.utils.ActivityManager;
import com.cysania.customer.utils.http.HttpUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/**
 * Runs the app under Robolectric against the server replacement, which the app reaches through
 * the proxy setting; resets the app's singletons after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @After
    public void resetSingletons() throws Exception {
        EMClient.getInstance().logout(true);
        ApplicationXpClient.userInfoResult = null;
        clearStatic(HttpUtils.class, "httpUtils");
        clearStatic(ActivityManager.class, "instance");
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
