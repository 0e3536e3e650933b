// Stand-in for the Tencent QQ open SDK, which no registry serves: only what the app calls. Sign-in
// is not rebuilt: it signs in the one identity named by the system property "signin.identity"
// (the QQ openid), or is cancelled when that is not set.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Signs in the stand-in identity and hands the grant to the listener at once. */
    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = System.getProperty("signin.identity");
        if (openId == null) {
            listener.onCancel();
            return 0;
        }
        try {
            JSONObject grant = new JSONObject();
            grant.put("openid", openId);
            grant.put("access_token", "qq-token-" + openId);
            grant.put("expires_in", "7776000");
            grant.put("expires_time", System.currentTimeMillis() + 7776000000L);
            listener.onComplete(grant);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
        return 0;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public QQToken getQQToken() {
        return token;
    }

    /** The stand-in answers at once, so no sign-in result ever comes back through an activity. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
