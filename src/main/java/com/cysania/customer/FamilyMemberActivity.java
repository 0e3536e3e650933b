/*
 * Lets the signed-in user add up to four family members to a doctor purchase and then submit and
 * pay for it. onCreate reads the purchase details from the intent extras and shows the user's own
 * profile from ApplicationXpClient.userInfoResult. Each member row's lookup view calls
 * getVerification, which asks the server for that login name and, on success, stores the returned
 * id in memberIdArray through setMemberId. Commit joins the stored ids and the user's own id in
 * setMemberIds and posts them with an MD5 of the password. Only lookups that finished before
 * commit is pressed are included.
 */
package com.cysania.customer;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cysania.customer.data.jsonresult.DoctorPrivateOrder;
import com.cysania.customer.data.jsonresult.Userk;
import com.cysania.customer.utils.MD5Utils;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FamilyMemberActivity extends ActivityBase {
    private static final String LOG_TAG = FamilyMemberActivity.class.getSimpleName();
    private ImageView ivHeader;
    private TextView tvUserName;
    private TextView tvUserAge;
    private TextView tvUserSex;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private Context mContext;

    private ImageView ivMemberHeader1;
    private EditText etMemberId1;
    private TextView tvGetVerification1;

    private ImageView ivMemberHeader2;
    private EditText etMemberId2;
    private TextView tvGetVerification2;

    private ImageView ivMemberHeader3;
    private EditText etMemberId3;
    private TextView tvGetVerification3;

    private ImageView ivMemberHeader4;
    private EditText etMemberId4;
    private TextView tvGetVerification4;

    private Button btCommit;
    private EditText etUserPassword;
    private MyClick myClick;

    /**
     * Amount from the "mustPay" extra, sent as pay and later subtracted from the cached balance.
     */
    private int mPrice;
    /**
     * Machine-format end time sent to the server; the screen shows the separate "endTime_ymw"
     * extra instead.
     */
    private String endTime;

    private int doctorId;
    /**
     * Rebuilt from memberIdArray by setMemberIds on each commit.
     */
    private String memberIds = "";

    /**
     * One slot per member row, slot = row number minus one; an empty string means no member has
     * been looked up for that row, and a new lookup in the same row overwrites the slot.
     */
    private String[] memberIdArray = {"", "", "", ""};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        mContext = this;
        initActionBar("家庭成员");
        initView();
        initData();
    }

    private void initView() {
        ivHeader = (ImageView) findViewById(R.id.header);
        tvUserName = (TextView) findViewById(R.id.user_name);
        tvUserAge = (TextView) findViewById(R.id.user_age);
        tvUserSex = (TextView) findViewById(R.id.user_sex);
        tvStartTime = (TextView) findViewById(R.id.start_time);
        tvEndTime = (TextView) findViewById(R.id.end_time);

        ivMemberHeader1 = (ImageView) findViewById(R.id.member_header_1);
        etMemberId1 = (EditText) findViewById(R.id.member_id_1);
        tvGetVerification1 = (TextView) findViewById(R.id.get_verification_1);

        ivMemberHeader2 = (ImageView) findViewById(R.id.member_header_2);
        etMemberId2 = (EditText) findViewById(R.id.member_id_2);
        tvGetVerification2 = (TextView) findViewById(R.id.get_verification_2);

        ivMemberHeader3 = (ImageView) findViewById(R.id.member_header_3);
        etMemberId3 = (EditText) findViewById(R.id.member_id_3);
        tvGetVerification3 = (TextView) findViewById(R.id.get_verification_3);

        ivMemberHeader4 = (ImageView) findViewById(R.id.member_header_4);
        etMemberId4 = (EditText) findViewById(R.id.member_id_4);
        tvGetVerification4 = (TextView) findViewById(R.id.get_verification_4);

        btCommit = (Button) findViewById(R.id.commit);
        etUserPassword = (EditText) findViewById(R.id.passward_input);
    }

    private void initData() {
        // The intent must carry extras, since getExtras returns null otherwise and the getString
        // calls below would throw; a missing int key reads as 0.
        Bundle bundle = getIntent().getExtras();
        Calendar calendar = Calendar.getInstance();
        // Today's date is only displayed and is never sent with the purchase.
        String startTime = TimeUtils.DATE_FORMAT_DATE.format(calendar.getTime());
        tvStartTime.setText("开始时间：" + startTime);
        endTime = bundle.getString("endTime_ymwhms");
        tvEndTime.setText("结束时间：" + bundle.getString("endTime_ymw"));
        mPrice = bundle.getInt("mustPay");
        doctorId = bundle.getInt("doctorId");

        myClick = new MyClick();
        btCommit.setOnClickListener(myClick);

        tvGetVerification1.setOnClickListener(myClick);
        tvGetVerification2.setOnClickListener(myClick);
        tvGetVerification3.setOnClickListener(myClick);
        tvGetVerification4.setOnClickListener(myClick);

        // Requires userInfoResult to be loaded before this screen opens.
        tvUserName.setText(ApplicationXpClient.userInfoResult.getNickname());
        // Sex and age are boxed values, so they are checked for null before initSex unboxes sex or
        // age is turned into text.
        if (ApplicationXpClient.userInfoResult.getSex() != null) {
            tvUserSex.setText(initSex(ApplicationXpClient.userInfoResult.getSex()));
        } else {
            tvUserSex.setText("");
        }
        if (ApplicationXpClient.userInfoResult.getAge() != null) {
            tvUserAge.setText(ApplicationXpClient.userInfoResult.getAge() + "");
        } else {
            tvUserAge.setText("");
        }
        ImageLoader.getInstance().displayImage("http://203.0.113.1:8090/app/" + ApplicationXpClient.userInfoResult.getAvatar(), ivHeader, ApplicationXpClient.getmOptions(R.mipmap.user_accountpic));
    }

    /**
     * A single listener serves the commit button and all four lookup views, dispatching on the
     * clicked view's id.
     */
    private class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_return:
                    finish();
                    break;

                // Each lookup passes its own row's text, avatar view and 1-based row number, so
                // the result lands in the matching slot.
                case R.id.get_verification_1:
                    if (!TextUtils.isEmpty(etMemberId1.getText()))
                        getVerification(etMemberId1.getText().toString(), ivMemberHeader1, 1);
                    else
                        T.showShort("输入不能为空");
                    break;

                case R.id.get_verification_2:
                    if (!TextUtils.isEmpty(etMemberId2.getText()))
                        getVerification(etMemberId2.getText().toString(), ivMemberHeader2, 2);
                    else
                        T.showShort("输入不能为空");
                    break;

                case R.id.get_verification_3:
                    if (!TextUtils.isEmpty(etMemberId3.getText()))
                        getVerification(etMemberId3.getText().toString(), ivMemberHeader3, 3);
                    else
                        T.showShort("输入不能为空");
                    break;

                case R.id.get_verification_4:
                    if (!TextUtils.isEmpty(etMemberId4.getText()))
                        getVerification(etMemberId4.getText().toString(), ivMemberHeader4, 4);
                    else
                        T.showShort("输入不能为空");
                    break;

                case R.id.commit:
                    // 登陆密码由服务器验证
                    if (etUserPassword.getText().length() > 0) {
                        // setMemberIds runs at click time, so a member whose lookup has not yet
                        // succeeded is left out of userIds.
                        purchasePrivate(ApplicationXpClient.userInfoResult.getId(),
                                setMemberIds(), doctorId, mPrice, endTime, MD5Utils.MD5(etUserPassword.getText().toString()));
                    } else {
                        T.showShort("请输入登陆密码");
                    }
                    break;
            }
        }
    }

    /**
     * Shows the shared progress dialog and posts the login name; on success it dismisses the
     * dialog, records the returned user's id for row index and loads that user's avatar into the
     * row's image view. The returned id must be non-null, because toString is called on it.
     */
    private void getVerification(String loginName, final ImageView imageView, final int index) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("loginName", loginName);
        HttpUtils.getInstantce().showSweetDialog();
        HttpUtils.getInstantce().postWithHead(jsonParams, "http://203.0.113.1/app/users/checkUser.json", new HttpCallBack<Userk>() {
            @Override
            public void onSuccess(HttpResult<Userk> result) {
                HttpUtils.getInstantce().dismissSweetDialog();
                Userk user = result.getData();
                setMemberId(index, user.getId().toString());
                ImageLoader.getInstance().displayImage("http://203.0.113.1:8090/app/" + user.getAvatar(), imageView, ApplicationXpClient.getmOptions(R.mipmap.user_accountpic));
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Maps the 1-based row number to its 0-based slot; any other index changes nothing.
     */
    private void setMemberId(int index, String id) {
        switch (index) {
            case 1:
                memberIdArray[0] = id;
                break;
            case 2:
                memberIdArray[1] = id;
                break;
            case 3:
                memberIdArray[2] = id;
                break;
            case 4:
                memberIdArray[3] = id;
                break;
        }
    }

    /**
     * pay is a final Integer so the confirm callback can read it; the int mPrice is autoboxed when
     * passed in.
     */
    private void purchasePrivate(int userId, String memberId, int doctorId, final Integer pay, String endTime, String password) {
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("userId", userId);
        jsonParams.put("password", password);
        jsonParams.put("userIds", memberId);
        jsonParams.put("doctorId", doctorId);
        jsonParams.put("pay", pay);
        jsonParams.put("endTime", endTime);
        HttpUtils.getInstantce().showSweetDialog(getString(R.string.commiting));
        HttpUtils.getInstantce().postWithHead(jsonParams, "http://203.0.113.1/app/doctorOnlines/purchasePrivate.json", new HttpCallBack<DoctorPrivateOrder>() {
            @Override
            public void onSuccess(HttpResult<DoctorPrivateOrder> result) {
                // Reuses the progress dialog opened above and turns it into a success alert, so it
                // stays on screen until the user confirms.
                SweetAlertDialog dialog = HttpUtils.getInstantce().getSweetDialog();
                dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                dialog.setTitleText("提示");
                dialog.setContentText("提交成功");
                dialog.setConfirmText("确定");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Updates only the locally cached balance by subtracting pay; it is not
                        // reloaded from the server here.
                        ApplicationXpClient.userInfoResult.setBalance(ApplicationXpClient.userInfoResult.getBalance() - pay.intValue());
                        // RESULT_OK tells the calling activity that the purchase went through.
                        FamilyMemberActivity.this.setResult(RESULT_OK);
                        FamilyMemberActivity.this.finish();
                    }
                });
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Appends each non-empty slot followed by a comma, then the user's own id, so the list always
     * ends with the user. Example: slots {"12", "", "34", ""} and user id 7 give "12,34,7";
     * all-empty slots give "7".
     */
    private String setMemberIds() {
        // Rebuild the list on every commit so a retry does not append twice
        memberIds = "";
        for (int i = 0; i < 4; i++) {
            if (!memberIdArray[i].isEmpty())
                memberIds = memberIds + memberIdArray[i] + ",";
        }
        // Both branches append the id the same way; the trailing comma left by the loop becomes
        // the separator before it.
        if (memberIds.isEmpty()) {
            memberIds += ApplicationXpClient.userInfoResult.getId();
        } else {
            memberIds = memberIds + ApplicationXpClient.userInfoResult.getId();
        }
        return memberIds;
    }

    /**
     * Code 0 maps to "女", 1 to "男", and any other code to an empty string.
     */
    private String initSex(int codeSex) {
        String sex = "";
        switch (codeSex) {
            case 0:
                sex = "女";
                break;
            case 1:
                sex = "男";
                break;
        }
        return sex;
    }
}
