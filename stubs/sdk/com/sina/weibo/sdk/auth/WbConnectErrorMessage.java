// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sign-in
// is not rebuilt: it signs in the one identity named by the system property "signin.identity"
// (the Weibo uid), or is cancelled when that is not set.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
