// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate.chat;

/** The IM's groups: the stand-in has none, so loading them finds nothing. */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
