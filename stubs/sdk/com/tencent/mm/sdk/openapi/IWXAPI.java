// Stand-in for the WeChat SDK (libammsdk), which no registry serves: only what the app calls.
// Sign-in is not rebuilt: an auth request is answered, as the WeChat app answers it, by starting
// the app's wxapi.WXEntryActivity with the response; the code is the identity named by the
// system property "signin.identity", and without it the user cancels.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
