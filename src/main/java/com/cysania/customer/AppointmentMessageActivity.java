/*
 * Shows the details of one appointment passed in the launching intent and books it once the user
 * has entered a name, a password and an ID number and ticked the agreement box. initView binds the
 * widgets, and initData then reads the AppointmentMessage extra and fills the read-only fields. On
 * commit, the click listener validates the inputs; if they all pass, appointmentOrder sends the
 * request through HttpUtils with the password hashed by MD5Utils. A successful reply returns
 * RESULT_OK to the caller and closes the screen, while a failed one only shows the server's
 * message.
 */
package com.cysania.customer;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.AppointmentMessage;
import com.cysania.customer.utils.MD5Utils;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.regex.Pattern;

/**
 * To:预约信息
 * <p>
 * CheckBox要监听实现对commit的修改
 * </p>
 */
public class AppointmentMessageActivity extends ActivityBase {
    private static final String LOG_TAG = AppointmentMessageActivity.class
            .getSimpleName();
    private CheckBox cbService;
    private TextView tvCommit;
    private MyClick myClick;
    private AppointmentMessage mAppointmentMessage;
    private Context mContext;
    private EditText etUserName;
    private EditText etUserPassword;
    private EditText etUserIdentity;
    private TextView etHosipitalName;
    private TextView etHosipitalAddress;
    private TextView etDoctorName;
    private TextView etPrice;
    private TextView etDate;
    private TextView etTime;
    /**
     * Accepts exactly 18 or exactly 15 decimal digits; any other character, such as a trailing
     * letter on an 18-character value, makes the match fail.
     */
    public static final String REGEX_ID_CARD = "(^\\d{18}$)|(^\\d{15}$)";
    private TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_message);
        mContext = this;
        initActionBar("预约信息");
        initView();
        // initView must run first, because initData uses the widget fields it assigns.
        initData();
    }

    private void initView() {
        etUserName = (EditText) findViewById(R.id.user_name);
        etUserPassword = (EditText) findViewById(R.id.passward_input);
        etUserIdentity = (EditText) findViewById(R.id.user_identity);
        etHosipitalName = (TextView) findViewById(R.id.hosipital_name);
        etHosipitalAddress = (TextView) findViewById(R.id.hosipital_address);
        etDoctorName = (TextView) findViewById(R.id.doctor_name);
        etPrice = (TextView) findViewById(R.id.price);
        etDate = (TextView) findViewById(R.id.date);
        etTime = (TextView) findViewById(R.id.time);
        tvCommit = (TextView) findViewById(R.id.commit);
        cbService = (CheckBox) findViewById(R.id.cb_service);
        tvRight = (TextView) findViewById(R.id.tv_actionbar_text);
    }

    private void initData() {
        myClick = new MyClick();
        tvCommit.setOnClickListener(myClick);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("预约规则");
        //①intent的方式获取传递过来的对象
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras holding a Serializable AppointmentMessage under
        // "appointment"; without them this line or the ones below throw and the activity fails to
        // start.
        mAppointmentMessage = (AppointmentMessage) bundle.getSerializable("appointment");
        etHosipitalName.setText(mAppointmentMessage.getHospitalName());
        etPrice.setText(mAppointmentMessage.getPrice() + " 小普币");
        etDoctorName.setText(mAppointmentMessage.getDoctorName());
        etDate.setText(mAppointmentMessage.getAppointmentDate());
        etTime.setText(mAppointmentMessage.getTimeStamp());

        //监听Checkbox,使得checkbox未被点击之前，commit按钮的样式为无效样式，提醒用户点击使有效
        cbService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the background changes: commit stays clickable either way, and the click
                // handler itself rejects an unticked box. The listener fires only on a change, so
                // until the first toggle the layout's own background applies.
                if (isChecked) {
                    tvCommit.setBackgroundResource(R.drawable.shape_bt_commit_normal);
                } else {
                    tvCommit.setBackgroundResource(R.drawable.shape_bt_commit_press);
                }
            }
        });
    }

    /**
     * 验证是不是身份证号
     */
    public static boolean isIDCard(String str) {
        // Pattern.matches compiles the pattern on each call and requires the whole string to
        // match; for example, 15 digits pass, while 14 digits or 16 digits fail.
        return Pattern.matches(REGEX_ID_CARD, str);
    }


    private class MyClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_return:
                    finish();
                    break;
                // Booking happens only when all four checks pass. Otherwise the else-if chain
                // reports just the first failing check, in the order password, agreement box,
                // name, ID number, so an empty name with a bad ID shows only the name message.
                case R.id.commit:
                    /**登陆密码由服务器验证**/
                    if (etUserPassword.getText().length()>0 && cbService.isChecked()
                            && etUserName.getText().length()>0 && isIDCard(etUserIdentity.getText().toString())) {
                        // The user id comes from the static login result in ApplicationXpClient,
                        // which must be set before commit is pressed; the password is sent as its
                        // MD5 hash, not as typed.
                        appointmentOrder(mAppointmentMessage.getPrice(), ApplicationXpClient.userInfoResult.getId(),
                                mAppointmentMessage.getDoctorId(), mAppointmentMessage.getAppointmentDate(), mAppointmentMessage.getTimeStamp(), etUserIdentity.getText().toString(), etUserName.getText().toString(),
                                MD5Utils.MD5(etUserPassword.getText().toString()));
                    }else if (etUserPassword.getText().length()<1){
                        T.showShort("登陆密码错误");
                        return;
                    }else if (!cbService.isChecked()){
                        T.showShort("请勾选相关协议");
                        return;
                    }else if (etUserName.getText().length()<1){
                        T.showShort("用户名不能为空");
                        return;
                    }else if(!isIDCard(etUserIdentity.getText().toString())){
                        T.showShort("身份证码格式错误");
                        return;
                    }
                    break;
            }

        }
    }

    /**
     * 预约某个医生
     *
     * @param price
     * @param doctorId
     */
    private void appointmentOrder(Integer price, Integer userId, Integer doctorId,
                                  final String appointmentDate, final String timeStamp, String userIdentity, String userRealName, String password) {
        HttpUtils.getInstantce().appointmentDoctor(price, userId, doctorId, appointmentDate, timeStamp, userIdentity, userRealName, password, new HttpConstant.SampleJsonResultListener<Feedback>() {
            @Override
            public void onSuccess(Feedback data) {
                T.showShort(data.getMsg());
                // RESULT_OK tells an activity that started this one for a result that the booking
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Feedback data) {
                // On failure the screen stays open with the inputs kept, so the user can correct
                // them and commit again.
                Log.d("kwk",data.getMsg());
                T.showShort(data.getMsg());
            }
        });
    }
}
