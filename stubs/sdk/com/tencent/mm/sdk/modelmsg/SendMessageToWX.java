// Stand-in for the WeChat SDK (libammsdk), which no registry serves: only what the app calls.
// Sharing and payment are not rebuilt: a share request is accepted and remembered; a pay request
// is remembered and answered unpaid (sendReq returns false), as a billing stand-in does.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
