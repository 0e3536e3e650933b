// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sign-in
// is not rebuilt: it signs in the one identity named by the system property "signin.identity"
// (the Weibo uid), or is cancelled when that is not set.
package com.sina.weibo.sdk.auth;

/** A Weibo grant: the user's uid, the tokens and when they expire (epoch milliseconds). */
public class Oauth2AccessToken {
    private final String uid;
    private final String token;
    private final String refreshToken;
    private final long expiresTime;

    public Oauth2AccessToken(String uid, String token, String refreshToken, long expiresTime) {
        this.uid = uid;
        this.token = token;
        this.refreshToken = refreshToken;
        this.expiresTime = expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
