// Stand-in for the Sina Weibo SDK 4.x, which no registry serves: only what the app calls. Sharing
// is not rebuilt: WbShareHandler accepts a message and remembers it.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
    public WebpageObject mediaObject;
}
