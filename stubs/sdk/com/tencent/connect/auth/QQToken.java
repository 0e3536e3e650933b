// Stand-in for the Tencent QQ open SDK, which no registry serves: only what the app calls. Sign-in
// is not rebuilt: it signs in the one identity named by the system property "signin.identity"
// (the QQ openid), or is cancelled when that is not set.
package com.tencent.connect.auth;

/** The signed-in QQ user's openid. */
public class QQToken {
    private String openId;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
