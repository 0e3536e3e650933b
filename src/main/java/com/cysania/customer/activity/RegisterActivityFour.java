/*
 * Final registration step: it collects medical history text, then submits the user profile built
 * in earlier steps. initData reads the User and, when IndexofSex is 1, the menstrual cycle values
 * from the intent. On commit, the encrypted history is stored on the user and the profile is
 * posted. For IndexofSex 1, a second request saves the menstrual data under the id returned by
 * registration. The shared dialog shown by HttpUtils before the first request turns into a success
 * dialog once the last request in the chain succeeds, and confirming it calls exit and opens
 * LoginActivity.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysania.customer.ActivityBaseWithoutHXListen;
import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.DetectionMenstruation;
import com.cysania.customer.data.jsonresult.User;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.ToastUtils;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.Des;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivityFour extends ActivityBaseWithoutHXListen implements View.OnClickListener {
    private static final String LOG_TAG = "RegisterActivityFour";
    private Button bt_commit;
    private EditText et_user_illhistory;
    private User user;

    private Context mContext;
    /**
     * These cycle values are read only when IndexofSex is 1, and each is -1 if its extra is
     * absent.
     */
    private int averageMenstrualPeriod;
    private int averageMenstrual;
    private String menstrualTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register4);
        mContext = RegisterActivityFour.this;
        initActionBar("病史");
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        bt_commit.setOnClickListener(this);
    }

    private void initData() {
        // Values 0 and 1 both carry the user, but only 1 adds the menstrual extras; any other
        // value reads no extras at all.
        int indexOfSex = getIntent().getIntExtra("IndexofSex", -1);
        if (indexOfSex == 0) {
            user = (User) getIntent().getSerializableExtra("user");
        } else if (indexOfSex == 1) {
            user = (User) getIntent().getSerializableExtra("user");

            averageMenstrualPeriod = getIntent().getIntExtra("averageMenstrualPeriod", -1);
            averageMenstrual = getIntent().getIntExtra("averageMenstrual", -1);
            menstrualTime = getIntent().getStringExtra("menstrualTime");
        }
    }

    private void initView() {
        bt_commit = (Button) findViewById(R.id.bt_register_finish);
        et_user_illhistory = (EditText) findViewById(R.id.et_user_illhistory);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register_finish:
                // Input made only of whitespace counts as empty and only triggers the error toast.
                if (et_user_illhistory.getText().toString().trim().isEmpty()) {
                    ToastUtils.showErrorMsg("请输入病史或相关信息！");
                } else {
                    // The trimmed history is encrypted with Des before being stored. If encoding
                    // throws, the exception is printed, user keeps its earlier illHistory, and the
                    // request is still sent.
                    try {
                        user.setIllHistory(Des.encode(et_user_illhistory.getText().toString().trim()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Map<String, Object> param = new HashMap<>();
                    param.put("loginName", user.getLoginName());
                    param.put("password", user.getPassword());
                    param.put("nickname", user.getNickname());
                    param.put("sex", user.getSex());


                    param.put("phone", user.getPhone());
                    // The birthday text is parsed, converted by getTimeStamp1, then divided by
                    // 1000L with integer division; for example, 1500000000999 becomes 1500000000.
                    param.put("birthday", DateUtils.getTimeStamp1(DateUtils.getYMDHMS(user.getBirthday())) / 1000L);


                    param.put("blood", user.getBlood());
                    param.put("illHistory", user.getIllHistory());
                    param.put("height", user.getHeight());
                    param.put("weight", user.getWeight());

                    param.put("avatar", user.getAvatar());
                    // The shared dialog is shown before posting, and both success paths later
                    // reuse this same instance through getSweetDialog instead of creating a new
                    // one.
                    HttpUtils.getInstantce().showSweetDialog();
                    HttpUtils.getInstantce().postWithHead(param, "http://203.0.113.10/app/users/register.json", new HttpCallBack<UserInfoResult>() {
                        @Override
                        public void onSuccess(HttpResult result) {
                            // The intent extra is read again here rather than taken from a field:
                            // value 1 chains a second request, and any other value shows success
                            // right away.
                            if (getIntent().getIntExtra("IndexofSex", -1) == 1) {
                                UserInfoResult userInfoResult = (UserInfoResult) result.getData();


                                // This map shadows the outer param and holds only the menstrual
                                // data, keyed to the new user id from the registration response.
                                Map<String, Object> param = new HashMap<>();
                                param.put("userId", userInfoResult.getId());
                                param.put("averageMenstrual", averageMenstrual);
                                param.put("averageMenstrualPeriod", averageMenstrualPeriod);
                                // menstrualTime is converted by getTimeStampP, divided by 1000 and
                                // sent as a string, unlike birthday, which is sent as a number.
                                param.put("menstrualTime", DateUtils.getTimeStampP(menstrualTime) / 1000 + "");


                                HttpUtils.getInstantce().postWithHead(param, "http://203.0.113.10/app/users/Menstruation/saveMenstruationData.json", new HttpCallBack<DetectionMenstruation>() {
                                    @Override
                                    public void onSuccess(HttpResult result) {
                                        // In this path success is reported only after the
                                        // menstrual data is saved, so both requests must succeed
                                        // before the dialog changes.
                                        SweetAlertDialog mSweetDialog = HttpUtils.getInstantce().getSweetDialog();
                                        // 2: success alert type
                                        mSweetDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                        mSweetDialog.setTitleText("提示");
                                        mSweetDialog.setContentText("注册成功");
                                        mSweetDialog.setConfirmText("确定");
                                        mSweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                                // exit runs before LoginActivity is started, and the
                                                // dialog is dismissed last.
                                                exit();
                                                startActivity(new Intent(RegisterActivityFour.this, LoginActivity.class));
                                                sweetAlertDialog.dismiss();
                                            }
                                        });

                                    }

                                    @Override
                                    public void onFail(String msg) {

                                    }
                                });
                            } else {
                                // Shows the same success dialog as the chained path, for
                                // registrations that carry no menstrual data.
                                SweetAlertDialog mSweetDialog = HttpUtils.getInstantce().getSweetDialog();
                                // 2: success alert type
                                mSweetDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                mSweetDialog.setTitleText("提示");
                                mSweetDialog.setContentText("注册成功");
                                mSweetDialog.setConfirmText("确定");
                                mSweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {

                                        exit();
                                        startActivity(new Intent(RegisterActivityFour.this, LoginActivity.class));
                                        sweetAlertDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
