// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sharing
// is not rebuilt: WbShareHandler accepts a message and remembers it.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class WebpageObject {
    public String identify;
    public String title;
    public String description;
    public String actionUrl;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
