// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate;

public class EMError {
    /** The account has been signed in on another device, which ends this device's session. */
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
