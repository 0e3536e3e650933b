// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sharing
// is not rebuilt: WbShareHandler accepts a message and remembers it.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
