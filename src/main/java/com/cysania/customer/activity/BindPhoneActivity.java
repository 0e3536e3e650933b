/*
 * Binds a phone number to the current account in two steps. The user first requests an SMS
 * verification code, then submits the phone number together with the code. The send-code success
 * callback sets `isGetCode` and starts the countdown view, and `bindPhone` refuses to post until
 * that flag is set. A successful bind encrypts and saves the returned user info, replaces the
 * application-wide user, and opens `MainActivity` after the dialog is confirmed. A separate
 * action-bar button opens `ChangeAreaActivity`, and its result updates the area-number label.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.MainActivity;
import com.cysania.customer.R;
import com.cysania.customer.data.Area;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.utils.ActivityManager;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.EditTextUtils;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.DESCipher;
import com.cysania.customer.view.TimeTextView;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends ActivityBase implements View.OnClickListener {
    private EditText et_bind_phone;
    private EditText et_verification;
    private TimeTextView tv_verification;
    private Button bt_bind_phone;
    /**
     * Set only in the send-code success callback and never reset here, so one successful request
     * allows any number of later bind attempts.
     */
    private boolean isGetCode = false;
    /**
     * The bind request sends this stored value, not the field's current text, so it is the number
     * that was current when the code request succeeded.
     */
    private String phone;
    private TextView tvActionBar;
    private TextView tvAreaNum;
    private Context mContext;
    private int type;
    private static final  String LOG_TAG = "BindPhoneActivity";
    private UserInfoResult userInfoResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        mContext = this;
        initActionBar("手机号绑定");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        et_bind_phone = (EditText) findViewById(R.id.et_bind_phone);
        et_verification = (EditText) findViewById(R.id.et_verification);
        tv_verification = (TimeTextView) findViewById(R.id.tv_verification);
        bt_bind_phone = (Button) findViewById(R.id.bt_bind_phone);
        tvActionBar = (TextView) findViewById(R.id.tv_actionbar_text);
        tvAreaNum = (TextView) findViewById(R.id.tv_area_num);
        // The action-bar text view doubles as the change-region button, and `onClick` routes its
        // clicks to `ChangeAreaActivity`.
        tvActionBar.setText("更改地区");
        tvActionBar.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // The `type` extra defaults to -1 when the launching intent does not supply it.
        type = getIntent().getIntExtra("type", -1);
    }

    private void initListener() {
        tv_verification.setOnClickListener(this);
        bt_bind_phone.setOnClickListener(this);
        tvActionBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification:
                // Validation failures show a toast and stop here, so no request or dialog is
                // started.
                if (isPhoneInputRight()) {
                    getVerificationCode();
                }
                break;
            case R.id.bt_bind_phone:
                if (isInputRight()){
                    bindPhone();
                }
                break;
            case R.id.tv_actionbar_text:
                Intent intent = new Intent(mContext, ChangeAreaActivity.class);
                // Request code 1 is the value that `onActivityResult` checks before reading the
                // chosen area.
                startActivityForResult(intent,1);
                break;
        }
    }

    private void bindPhone() {
        // Without a successful code request only a toast is shown, even if the code field already
        // holds text.
        if (isGetCode) {
            Map<String,Object> map = new HashMap<>();
            map.put("phone", phone);
            // The code is read from the field at submit time, without trimming, unlike the phone
            // number.
            map.put("code", et_verification.getText().toString());
            HttpUtils.getInstantce().showSweetDialog("绑定中...");
            HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/app/users/bindPhone.json", new HttpCallBack<UserInfoResult>() {
                @Override
                public void onSuccess(HttpResult result) {
                    userInfoResult = (UserInfoResult) result.getData();
                    // User info is converted to JSON with the shared Gson builder and
                    // DES-encrypted with `Des_W_Key` before being stored under `rencent_user_new`.
                    String rencent_user = DESCipher.doEncrypt(HttpUtils.gb.create().toJson(userInfoResult), HttpConstant.Des_W_Key);
                    ApplicationXpClient.userInfoResult = userInfoResult;
                    ApplicationXpClient.getInstance().setTagAndAlias();
                    ControlSave.save(getApplicationContext(), "rencent_user_new", rencent_user);
                    // The `third_app_data` extra from the launching intent is persisted only when
                    // the returned login type is nonzero.
                    if (userInfoResult.getLoginType() != 0) {
                        ControlSave.save(getApplicationContext(), "third_app_data", getIntent().getStringExtra("third_app_data"));
                    }
                    // This is the same dialog opened by `showSweetDialog`, so the progress popup
                    // turns into the success prompt instead of a second dialog appearing.
                    SweetAlertDialog dialog = HttpUtils.getInstantce().getSweetDialog();
                    dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    dialog.setTitleText("提示");
                    dialog.setContentText("绑定成功");
                    dialog.setConfirmText("确定");
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            try {
                                String rencent_user = DESCipher.doEncrypt(HttpUtils.gb.create().toJson(userInfoResult), HttpConstant.Des_W_Key);
                                ApplicationXpClient.userInfoResult = userInfoResult;
                                ApplicationXpClient.getInstance().setTagAndAlias();
                                ControlSave.save(getApplicationContext(), "rencent_user_new", rencent_user);
                                userInfoResult.getLoginType();
                                // `MainActivity` is started first, then the bind, guide and login
                                // screens are finished through `ActivityManager`, so back
                                // navigation does not return into this flow.
                                startActivity(new Intent(mContext,MainActivity.class));
                                ActivityManager.getActivityManager(mContext).finishActivity(BindPhoneActivity.class);
                                ActivityManager.getActivityManager(mContext).finishActivity(BeginGuideActivity.class);
                                ActivityManager.getActivityManager(mContext).finishActivity(LoginActivity.class);
                            } catch (Exception e){}
                        }
                    });
                }

                @Override
                public void onFail(String msg) {

                }
            });
        } else {
            T.showShort("请获取验证码");
        }

    }

    /**
     * The first value of `phone` is taken untrimmed for the request, and the success callback
     * later replaces it with the trimmed text.
     */
    private void getVerificationCode() {
        phone = et_bind_phone.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        HttpUtils.getInstantce().showSweetDialog("发送中...");
        HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/app/users/sendPhoneValidateCode.json", new HttpCallBack<String>() {
            @Override
            public void onSuccess(HttpResult result) {
                isGetCode = true;
                HttpUtils.getInstantce().changeRightSweetDialog("发送成功");
                phone = et_bind_phone.getText().toString().trim();
                // Starts the countdown on the verification view after the code has been sent.
                tv_verification.setStart();

            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    private boolean isPhoneInputRight() {
        // Rejects a number that fails `isMobileNO`, and also rejects when the countdown view's
        // text is empty. For example, input " 13800000000 " is trimmed before the check.
        if (!EditTextUtils.isMobileNO(et_bind_phone.getText().toString().trim()) || tv_verification.getText().equals("")) {
            T.showShort("请输入正确的手机号！");
            return false;
        }
        return true;
    }

    /**
     * Used before binding. Requires a valid mobile number and a non-blank code, and checks the
     * number first so only one toast appears.
     */
    private boolean isInputRight() {
        if (!EditTextUtils.isMobileNO(et_bind_phone.getText().toString().trim())) {
            T.showShort("请输入正确的手机号！");
            return false;
        }
        if (et_verification.getText().toString().trim().isEmpty()) {
            T.showShort("请输入验证码！");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only a result with code 2 from request 1 is handled, and it carries a serializable
        // `Area` under the `result` key. Any other result leaves the label unchanged.
        if(requestCode==1&&resultCode==2){
            Area area = (Area) data.getSerializableExtra("result");
            tvAreaNum.setText(area.getAreaNum());
            return;
        }
    }
}
