// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
// A plain stand-in for the IM service: login succeeds for any account and remembers who is
// logged in; callbacks run at once on the caller's thread. As on the service, an account is
// signed in on one device at a time: another client (another device) signing in with it ends
// this one's session and tells its connection listeners.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMClient {
    /** The error a login gets while an account is still logged in. */
    public static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient INSTANCE = new EMClient();
    /** The service's side: which client each account is signed in on. */
    private static final Map<String, EMClient> SIGNED_IN = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    /** This device's client. */
    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Another device's client. */
    public EMClient() {
    }

    public void init(Context context, EMOptions options) {
    }

    public void login(String userName, String password, EMCallBack callBack) {
        if (currentUser != null) {
            callBack.onError(USER_ALREADY_LOGIN, "User is already login");
            return;
        }
        EMClient other = SIGNED_IN.put(userName, this);
        currentUser = userName;
        if (other != null && other != this) {
            other.currentUser = null;
            for (EMConnectionListener listener : new ArrayList<>(other.connectionListeners)) {
                listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
            }
        }
        callBack.onSuccess();
    }

    public int logout(boolean unbindDeviceToken) {
        if (currentUser != null && SIGNED_IN.get(currentUser) == this) {
            SIGNED_IN.remove(currentUser);
        }
        currentUser = null;
        return 0;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean updateCurrentUserNick(String nickname) {
        return currentUser != null;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
