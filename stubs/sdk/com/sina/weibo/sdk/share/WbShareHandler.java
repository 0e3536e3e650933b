// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sharing
// is not rebuilt: WbShareHandler accepts a message and remembers it.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static WeiboMultiMessage lastMessage;

    public WbShareHandler(Activity activity) {
    }

    /** The last message accepted, for tests to read. */
    public static WeiboMultiMessage getLastMessage() {
        return lastMessage;
    }

    public void registerApp() {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        lastMessage = message;
    }
}
