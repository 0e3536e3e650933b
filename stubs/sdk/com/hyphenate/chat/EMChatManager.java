// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate.chat;

/** The IM's conversations: the stand-in keeps none yet, so loading them finds nothing. */
public class EMChatManager {
    public void loadAllConversations() {
    }
}
