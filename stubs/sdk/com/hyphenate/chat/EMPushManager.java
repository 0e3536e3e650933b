// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate.chat;

/** The IM's push settings; the stand-in sends no pushes. */
public class EMPushManager {
    public boolean updatePushNickname(String nickname) {
        return true;
    }
}
