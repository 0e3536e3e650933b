// Stand-in for the WeChat SDK (libammsdk), which no registry serves: only what the app calls.
// Sign-in is not rebuilt: an auth request is answered, as the WeChat app answers it, by starting
// the app's wxapi.WXEntryActivity with the response; the code is the identity named by the
// system property "signin.identity", and without it the user cancels.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
