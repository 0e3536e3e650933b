// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM's conversations, kept in memory by the stand-in (so loading them has nothing to do): a
 * sent message goes into the conversation with the account it is sent to.
 */
public class EMChatManager {
    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void loadAllConversations() {
    }

    /** The conversation with the account, begun when there is none yet. */
    public EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public void sendMessage(EMMessage message) {
        getConversation(message.getTo()).add(message);
    }
}
