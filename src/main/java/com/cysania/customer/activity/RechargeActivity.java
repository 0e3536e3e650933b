/*
 * pay reads the amount from the tag of the checked radio button and asks the server through
 * weiXinPay for an order for that amount and the signed-in user's id. It builds a WeChat PayReq
 * from the returned prepay id, nonce, timestamp and sign and passes it to
 * ApplicationXpClient.MSGAPI.sendReq. A failed server call passes the message, or internet_error
 * when no answer came, to T.showShort.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.R;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.WeixinPayData;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Top-up: the chosen amount is ordered from the server and the order is paid through WeChat.
 * When WeChat takes the payment the screen closes and the wallet reloads the balance; otherwise
 * it says the payment did not complete.
 */
public class RechargeActivity extends ActivityBase {
    private RadioGroup rgAmount;
    private TextView tvPayResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        initActionBar(getString(R.string.recharge));
        rgAmount = (RadioGroup) findViewById(R.id.rg_amount);
        tvPayResult = (TextView) findViewById(R.id.tv_pay_result);
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void pay() {
        // Each amount button carries its price as a tag, so the amounts live in the layout, not in
        // this class.
        String price = findViewById(rgAmount.getCheckedRadioButtonId()).getTag().toString();
        // The previous attempt's result text is cleared before a new order is made.
        tvPayResult.setText("");
        HttpUtils.getInstantce().weiXinPay(price, ApplicationXpClient.userInfoResult.getId(),
                new HttpConstant.SampleJsonResultListener<Feedback<WeixinPayData>>() {
                    @Override
                    public void onSuccess(Feedback<WeixinPayData> result) {
                        WeixinPayData order = result.getData();
                        PayReq req = new PayReq();
                        req.prepayId = order.getPrepay_id();
                        req.nonceStr = order.getNonce_str();
                        req.timeStamp = order.getDateTime();
                        // Sign=WXPay is the fixed package value the WeChat SDK expects for app
                        // payments.
                        req.packageValue = "Sign=WXPay";
                        req.sign = order.getSign();
                        // sendReq returning true only means the request was handed to WeChat, not
                        // that the payment went through; false leaves the screen open with
                        // pay_not_complete shown.
                        if (ApplicationXpClient.MSGAPI.sendReq(req)) {
                            finish();
                        } else {
                            tvPayResult.setText(R.string.pay_not_complete);
                        }
                    }

                    @Override
                    public void onFailure(Feedback<WeixinPayData> result) {
                        T.showShort(result == null ? getString(R.string.internet_error) : result.getMsg());
                    }
                });
    }
}
