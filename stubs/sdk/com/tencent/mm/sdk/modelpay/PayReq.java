// Stand-in for the WeChat SDK (libammsdk), which no registry serves: only what the app calls.
// Sharing and payment are not rebuilt: a share request is accepted and remembered; a pay request
// is remembered and answered unpaid (sendReq returns false), as a billing stand-in does.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
