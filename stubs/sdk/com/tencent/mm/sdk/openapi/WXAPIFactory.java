// Stand-in for the WeChat SDK (libammsdk), which no registry serves: only what the app calls.
// Sign-in is not rebuilt: an auth request is answered, as the WeChat app answers it, by starting
// the app's wxapi.WXEntryActivity with the response; the code is the identity named by the
// system property "signin.identity", and without it the user cancels. A share request is accepted
// and remembered; a pay request is remembered and answered unpaid (false), as a billing stand-in.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    private static final String EXTRA_CODE = "wx.resp.code";
    private static final String EXTRA_ERR = "wx.resp.err";
    private static final String EXTRA_STATE = "wx.resp.state";
    private static BaseReq lastRequest;

    /** The last share or pay request accepted, for tests to read. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req instanceof SendMessageToWX.Req || req instanceof PayReq) {
                    lastRequest = req;
                    return !(req instanceof PayReq);
                }
                if (!(req instanceof SendAuth.Req)) {
                    return false;
                }
                String identity = System.getProperty("signin.identity");
                Intent answer = new Intent("wx.resp")
                        .setComponent(new ComponentName(context, context.getPackageName() + ".wxapi.WXEntryActivity"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .putExtra(EXTRA_ERR, identity == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK)
                        .putExtra(EXTRA_CODE, identity)
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR)) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ErrCode.ERR_USER_CANCEL);
                resp.code = intent.getStringExtra(EXTRA_CODE);
                resp.state = intent.getStringExtra(EXTRA_STATE);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
