/*
 * Handles WeChat's callbacks and can start a WeChat login. handleIntent passes WeChat's answers to
 * onResp, which returns the result and finishes the screen. A start that handleIntent does not
 * take, and that carries "type" 1, sends a login request instead.
 */
package com.cysania.customer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.cysania.customer.ApplicationXpClient;

/**
 * WeChat's callback screen. Started with "type" 1 it asks WeChat for a login code; WeChat's
 * answer comes back here and is returned as result 1 with the code under "result", or -2.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A login request goes out only when handleIntent does not take the intent and the caller
        // passed type 1; any other start only waits for a callback.
        if (!ApplicationXpClient.MSGAPI.handleIntent(getIntent(), this)
                && getIntent().getIntExtra("type", 0) == 1) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "login";
            ApplicationXpClient.MSGAPI.sendReq(req);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the intent just delivered, not the one that first
        // started the screen.
        setIntent(intent);
        ApplicationXpClient.MSGAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A failed or cancelled answer, or one that is not for a login, returns -2 with no code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            setResult(1, new Intent().putExtra("result", ((SendAuth.Resp) resp).code));
        } else {
            setResult(-2);
        }
        finish();
    }
}
