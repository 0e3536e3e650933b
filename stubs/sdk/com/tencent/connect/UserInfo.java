// Stand-in for the Tencent QQ open SDK, which no registry serves: only what the app calls. Sign-in
// is not rebuilt: it signs in the one identity named by the system property "signin.identity"
// (the QQ openid), or is cancelled when that is not set.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/** The signed-in user's QQ profile: the stand-in identity's name, no picture, no gender given. */
public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        try {
            JSONObject profile = new JSONObject();
            profile.put("nickname", token.getOpenId());
            profile.put("figureurl_qq_2", "");
            profile.put("gender", "");
            listener.onComplete(profile);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }
}
