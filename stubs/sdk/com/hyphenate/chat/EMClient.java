// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
// A plain stand-in for the IM service: login succeeds for any account and remembers who is
// logged in; callbacks run at once on the caller's thread.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** The error a login gets while an account is still logged in. */
    public static final int USER_ALREADY_LOGIN = 200;

    private static final EMClient INSTANCE = new EMClient();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
    }

    public void login(String userName, String password, EMCallBack callBack) {
        if (currentUser != null) {
            callBack.onError(USER_ALREADY_LOGIN, "User is already login");
            return;
        }
        currentUser = userName;
        callBack.onSuccess();
    }

    public int logout(boolean unbindDeviceToken) {
        currentUser = null;
        return 0;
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
