// Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: only what the app calls.
package com.hyphenate.chat;

/** A text message to an account. */
public class EMMessage {
    private final String to;
    private final String text;

    private EMMessage(String to, String text) {
        this.to = to;
        this.text = text;
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(username, content);
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }
}
