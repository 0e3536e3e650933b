// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sharing
// is not rebuilt: WbShareHandler accepts a message and remembers it.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
