/*
 * Password-reset screen where the user enters a username and phone, requests a verification code,
 * then submits that code with a new password typed twice. Tapping the code view checks the
 * username and phone and posts them; on success it starts the countdown view and stops keyboard
 * edits to both fields. Tapping next checks all inputs and posts username, phone, password and
 * code; on success the progress dialog shared through HttpUtils turns into a success prompt whose
 * confirm button closes the screen. The action bar text opens ChangeAreaActivity, and the area
 * number it returns is shown. onCreate sets the layout before initView looks up views, and
 * setListener runs after initView because it attaches listeners to those views.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysania.customer.ActivityBaseWithoutHXListen;
import com.cysania.customer.R;
import com.cysania.customer.data.Area;
import com.cysania.customer.utils.EditTextUtils;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.TimeTextView;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class FindPassActivity extends ActivityBaseWithoutHXListen implements View.OnClickListener {
    private static final String LOG_TAG = FindPassActivity.class.getSimpleName();

    private EditText etverification;
    private EditText etphone;
    private EditText etusername;
    private EditText etpass;
    private EditText etpasstwo;
    private Button   btconfirm;
    private TimeTextView timeTextView;
    /**
     * Set from the data of a successful code request.
     */
    private String strvalidate;
    private TextView tvActionBar;
    private TextView tvAreaNum;

    /**
     * Set to this activity in onCreate and used as the Intent context when opening the area
     * screen.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpass);
        mContext = this;
        initActionBar("找回密码");
        initView();
        setListener();
    }

    private void setListener() {
        timeTextView.setOnClickListener(this);
        btconfirm.setOnClickListener(this);
        tvActionBar.setOnClickListener(this);
    }

    private void initView() {
        timeTextView = (TimeTextView) findViewById(R.id.tv_verification);
        btconfirm = (Button) findViewById(R.id.bt_next);
        etphone = (EditText) findViewById(R.id.et_phonenum);
        etverification = (EditText) findViewById(R.id.et_verification);
        etpass = (EditText) findViewById(R.id.et_pass);
        etpasstwo = (EditText) findViewById(R.id.et_passtwo);
        etusername = (EditText)findViewById(R.id.et_username);
        tvActionBar= (TextView) findViewById(R.id.tv_actionbar_text);
        tvAreaNum= (TextView) findViewById(R.id.tv_area_num);
        // The action bar text serves as the tappable entry to the area-change screen, so it is
        // labelled and made visible here.
        tvActionBar.setText("更改地区");
        tvActionBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_verification:
                // Nothing is sent unless isPhoneRight passes; it has already shown its own toast.
                if (!isPhoneRight()) {
                    return;
                }
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("phone", etphone.getText().toString().trim());
                params.put("userName", etusername.getText().toString().trim());
                // Opens the shared progress dialog; onSuccess later updates this same dialog
                // through changeRightSweetDialog instead of opening a new one.
                HttpUtils.getInstantce().showSweetDialog("");
                HttpUtils.getInstantce().postWithHead(params,
                        "http://203.0.113.10/api/users/sendValidateCodeForget.json", new HttpCallBack<String>() {

                            @Override
                            public void onSuccess(HttpResult httpResult) {

                                HttpUtils.getInstantce().changeRightSweetDialog(getString(R.string.send_success));
                                // The countdown starts only after a successful send, not on the
                                // tap itself.
                                timeTextView.setStart();
                                FindPassActivity.this.strvalidate = (String) httpResult
                                        .getData();
                                // A null key listener stops keyboard input, so the username and
                                // phone that received the code stay the values later posted with
                                // it.
                                etusername.setKeyListener(null);
                                etphone.setKeyListener(null);
                            }

                            @Override
                            public void onFail(String error) {
                            }
                        });
                break;
            case R.id.bt_next:
                // isInputRight shows its own toast and blocks the submit on any failed check.
                if (!isInputRight()) {
                    return;
                }
                Map<String,Object> params1 = new HashMap<>();
                // The username is sent as typed, without trim, while the other three values are
                // trimmed.
                params1.put("userName", etusername.getText().toString());
                params1.put("phone", etphone.getText().toString().trim());
                params1.put("password", etpass.getText().toString().trim());
                params1.put("code", etverification.getText().toString().trim());
                HttpUtils.getInstantce().showSweetDialog("提交中...");
                HttpUtils.getInstantce().postWithHead(params1, "http://203.0.113.10/api/users/forgetPassword.json",
                        new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(HttpResult httpResult) {

                                // Reuses the dialog opened just before the request, turning it
                                // into a success prompt with a confirm button.
                                SweetAlertDialog dialog = HttpUtils.getInstantce().getSweetDialog();
                                dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                dialog.setTitleText("提示");
                                dialog.setContentText("密码修改成功");
                                dialog.setConfirmText("确定");
                                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        // Closes the screen from the confirm button, then
                                        // dismisses the dialog.
                                        finish();
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onFail(String error) {

                            }
                        });
                break;
            case R.id.tv_actionbar_text:
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(new Intent(mContext,ChangeAreaActivity.class),1);
                break;
        }
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false. Example: code
     * "123456" with passwords "abcd" and "abce" passes the empty, code-length (6 or more) and
     * password-length (4 or more) checks, then fails the match check. The length checks use the
     * untrimmed text, while the empty and match checks use trimmed text.
     */
    private boolean isInputRight() {

        if (etverification.getText().toString().trim().isEmpty()
                || etpass.getText().toString().trim().isEmpty()
                || etpasstwo.getText().toString().trim().isEmpty()) {
            T.showShort("请输入完整的信息");
            return false;

        } else if (etverification.getText().toString().trim().isEmpty() || etverification.getText().length()<6) {
            T.showShort("验证码输入有误");
            return false;

        } else if (etpass.getText().length() < 4
                || etpasstwo.getText().length() < 4) {
            T.showShort("密码格式不正确");
            return false;

        } else if (!etpasstwo.getText().toString().trim()
                .equals(etpass.getText().toString().trim())) {
            T.showShort("两次密码不一致");
            return false;

        }
        return true;
    }

    /**
     * Requires a non-empty trimmed username and a phone number accepted by
     * EditTextUtils.isMobileNO; the username is checked first.
     */
    private boolean isPhoneRight() {

        if (etusername.getText().toString().trim().isEmpty()){
            T.showShort("请输入用户名");
            return false;

        } else if (!EditTextUtils.isMobileNO(etphone.getText().toString().trim())) {
            T.showShort("请输入正确格式的手机号");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // The countdown view's own cleanup runs before the base class teardown.
        timeTextView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 answered with result code 2 is used; any other result, such as a
        // cancelled return (result code 0), leaves the area number unchanged. The "result" extra
        // is read as an Area.
        if (requestCode == 1 && resultCode ==2){
            Area area = (Area) data.getSerializableExtra("result");
            tvAreaNum.setText(area.getAreaNum());
        }
    }
}
