// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sign-in
// is not rebuilt: it signs in the one identity named by the system property "signin.identity"
// (the Weibo uid), or is cancelled when that is not set.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    public SsoHandler(Activity activity) {
    }

    /** Signs in the stand-in identity and hands the grant to the listener at once. */
    public void authorize(WbAuthListener listener) {
        String uid = System.getProperty("signin.identity");
        if (uid == null) {
            listener.cancel();
            return;
        }
        listener.onSuccess(new Oauth2AccessToken(uid, "wb-token-" + uid, "wb-refresh-" + uid,
                System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
    }

    /** The stand-in answers at once, so no sign-in result ever comes back through an activity. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
