/*
 * Sells a private-doctor subscription. The doctor and the half-year and one-year prices come in as
 * intent extras, and the user picks a term, manages a beneficiary list, ticks two agreement boxes
 * and enters a payment password. onCreate finds the views, fills them from the extras and then
 * attaches listeners. Those listeners share sumPrice, dayCount, isCheck and userInfoResultList.
 * Adding a beneficiary first asks the server to resolve the account. Buying posts the beneficiary
 * ids, the hashed password, the price and an end date, then lowers the cached balance and opens
 * the payment success screen.
 */
package com.cysania.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cysania.customer.activity.PaySuccessActivity;
import com.cysania.customer.activity.RechargeActivity;
import com.cysania.customer.adapter.AddBeneficiaryAdapter;
import com.cysania.customer.data.jsonresult.DoctorPrivateOrder;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.dialog.CustomizeDialog;
import com.cysania.customer.utils.MD5Utils;
import com.cysania.customer.utils.PixelUtil;
import com.cysania.customer.utils.RoundImageView;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买个人定制医生
 */
public class PersonalDoctorActivity extends ActivityBase implements View.OnClickListener {
    private static final String LOG_TAG = PersonalDoctorActivity.class.getSimpleName();
    private Context mContext;

    /**
     * The doctor on show and being bought, read from the "doctorInfo" extra; when it is null the
     * doctor section keeps its layout defaults.
     */
    private SimpleDoctorResult mSimpleDoctorResult;
    //受益人信息
    private List<UserInfoResult> userInfoResultList;
    /**
     * The purchase window as strings, set in purchasePrivate just before the request; endTime is
     * sent to the server and both are passed to the success screen.
     */
    private String startTime, endTime;

    private ImageView iv_action_bar;

    //医生信息
    private RoundImageView riv_doctor_avatar;
    private TextView tv_doctor_name, tv_doctor_department, tv_doctor_title, tv_doctor_hospital, tv_doctor_comment;
    private LinearLayout ll_doctor_tag;


    private RadioButton rb_half_year, rb_one_year;   //半年，一年
    private RadioGroup rg_service_type; //服务类型

    /**
     * The price of the selected term; it starts as the half-year price and the radio group
     * listener switches it.
     */
    private int sumPrice; //总价，上面两个按钮传回的价格
    /**
     * dayCount starts at 180 to match the half-year default and becomes 365 for a year;
     * endTime(SimpleDateFormat) counts forward by it.
     */
    private int halfYearPrice, yearPrice, dayCount = 180;   //半年价格，一年价格，天数

    private TextView tv_pay_amount, tv_user_balance, tv_recharge;  //支付总额，余额，充值

    private ListView lv_beneficiary;   //受益人列表
    private LinearLayout ll_add_beneficiary; //添加受益人
    private EditText et_add_beneficiary;      //添加受益人账号
    private TextView tv_sure_add;     //确认添加

    private EditText et_pay_password;   //支付密码

    private AddBeneficiaryAdapter beneficiaryAdapter;

    private CheckBox cbService, cbHealth; //两个复选框
    private TextView tvHealth, tvService; //协议


    private Button bt_commit; //提交按钮

    /**
     * How many agreement boxes are ticked right now, 0 to 2, kept by the two checkbox listeners;
     * onClick allows a purchase only at 2.
     */
    private int isCheck = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_doctor);
        mContext = this;
        initActionBar("购买私人医生");
        // Views must be found before initData fills them, and initData must run before
        // initListener because it creates beneficiaryAdapter, on which initListener sets the
        // delete listener.
        initView();
        initData();
        initListener();


    }

    private void initView() {

        //actionbar
        iv_action_bar = (ImageView) findViewById(R.id.iv_actionbar_image);

        //医生信息部分
        riv_doctor_avatar = (RoundImageView) findViewById(R.id.riv_doctor_avatar);
        tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
        tv_doctor_department = (TextView) findViewById(R.id.tv_doctor_department);
        tv_doctor_title = (TextView) findViewById(R.id.tv_doctor_title);
        tv_doctor_hospital = (TextView) findViewById(R.id.tv_doctor_hospital);
        tv_doctor_comment = (TextView) findViewById(R.id.tv_doctor_comment);
        ll_doctor_tag = (LinearLayout) findViewById(R.id.ll_doctor_tag);

        //半年，一年
        rb_half_year = (RadioButton) findViewById(R.id.rb_half_year);
        rb_one_year = (RadioButton) findViewById(R.id.rb_one_year);
        rg_service_type = (RadioGroup) findViewById(R.id.rg_service_type);

        //费用部分
        tv_pay_amount = (TextView) findViewById(R.id.tv_pay_amount);
        tv_user_balance = (TextView) findViewById(R.id.tv_user_balance);
        tv_recharge = (TextView) findViewById(R.id.tv_recharge);

        //受益人部分
        lv_beneficiary = (ListView) findViewById(R.id.lv_beneficiary);
        ll_add_beneficiary = (LinearLayout) findViewById(R.id.ll_add_beneficiary);
        et_add_beneficiary = (EditText) findViewById(R.id.et_add_beneficiary);
        tv_sure_add = (TextView) findViewById(R.id.tv_sure_add);

        //密码
        et_pay_password = (EditText) findViewById(R.id.et_pay_password);

        cbService = (CheckBox) findViewById(R.id.cb_service_item);
        cbHealth = (CheckBox) findViewById(R.id.cb_health_data);
        tvHealth = (TextView) findViewById(R.id.tv_health_data);
        tvService = (TextView) findViewById(R.id.tv_service_item);
        bt_commit = (Button) findViewById(R.id.bt_commit);

        //actionbar设置协议条款
        iv_action_bar.setVisibility(View.VISIBLE);
        // The action bar icon becomes the entry to the service terms; its click is handled in
        // onClick.
        iv_action_bar.setImageResource(R.mipmap.icon_question);
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        userInfoResultList = new ArrayList<>();
        // Both prices and the doctor come from the launching intent's extras; a missing int extra
        // reads as 0.
        halfYearPrice = bundle.getInt("priceOfHalfYear");
        yearPrice = bundle.getInt("priceOfYear");
        mSimpleDoctorResult = (SimpleDoctorResult) bundle.getSerializable("doctorInfo");
        //余额
        tv_user_balance.setText("（当前剩余" + ApplicationXpClient.userInfoResult.getBalance() + "小普币）");

        //医生基本信息
        if (mSimpleDoctorResult != null) {
            tv_doctor_name.setText(mSimpleDoctorResult.getRealname());
            tv_doctor_hospital.setText(mSimpleDoctorResult.getHospital());
            tv_doctor_department.setText(mSimpleDoctorResult.getDepartment());
            tv_doctor_title.setText(initTitle(mSimpleDoctorResult.getTitle()));
            // The comment rate is scaled by 100 for display, so a rate of 0.9 shows as about 90
            // followed by a percent sign.
            tv_doctor_comment.setText(mSimpleDoctorResult.getCommentRate() * 100 + "%");
            // The avatar path is appended to the server base address, and user_accountpic is shown
            // through the application's image options.
            ImageLoader.getInstance().displayImage("http://203.0.113.10:8090/cysania/" + mSimpleDoctorResult.getAvatar(),
                    riv_doctor_avatar, ApplicationXpClient.getmOptions(R.mipmap.user_accountpic));

            // Old tag labels are cleared first so that filling the row again does not stack
            // duplicates.
            ll_doctor_tag.removeAllViews();
            String targets = mSimpleDoctorResult.getTargets();
            if (targets != null) {
                // targets is a comma-separated list; each piece becomes one fixed 50x20 dp accent
                // label with white text, so "A,B" gives two labels.
                String[] split = targets.split(",");
                for (String s : split) {
                    TextView textView = new TextView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(PixelUtil.dp2px(mContext, 50), PixelUtil.dp2px(mContext, 20));

                    // Margins here are raw pixels, not dp, so the 20 px gap between labels is not
                    // converted like the label size.
                    params.setMargins(0, 0, 20, 0);
                    textView.setLayoutParams(params);
                    textView.setBackgroundColor(getResources().getColor(R.color.accent));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setText(s);
                    textView.setTextSize(10);
                    ll_doctor_tag.addView(textView);
                }
            }
        }


        //受益人列表
        userInfoResultList.add(ApplicationXpClient.userInfoResult);
        beneficiaryAdapter = new AddBeneficiaryAdapter(mContext, userInfoResultList);
        lv_beneficiary.setAdapter(beneficiaryAdapter);

        // The radio group listener is attached only later in initListener, so the half-year price
        // and its label are set here directly and do not depend on the setChecked call firing a
        // listener.
        sumPrice = halfYearPrice;
        tv_pay_amount.setText(sumPrice + "小普币");
        rb_half_year.setChecked(true);

    }

    private void initListener() {
        bt_commit.setOnClickListener(this);
        tv_recharge.setOnClickListener(this);
        tv_sure_add.setOnClickListener(this);
        tvHealth.setOnClickListener(this);
        tvService.setOnClickListener(this);
        iv_action_bar.setOnClickListener(this);
        // Each box adds one to isCheck when ticked and takes one away when cleared, so ticking
        // both gives 2 and initCommit switches the button background.
        cbService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheck ++;
                    initCommit(isCheck);
                } else {
                    isCheck --;
                    initCommit(isCheck);
                }
            }
        });

        // Counts the same way as the service box; both boxes feed the one shared isCheck.
        cbHealth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheck ++;
                    initCommit(isCheck);
                } else {
                    isCheck--;
                    initCommit(isCheck);
                }
            }
        });

        // Price and day count change together so the shown total and the end date agree; choosing
        // one year sets sumPrice to yearPrice and dayCount to 365.
        rg_service_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_half_year:
                        sumPrice = halfYearPrice;
                        dayCount = 180;
                        setCostText();
                        break;
                    case R.id.rb_one_year:
                        sumPrice = yearPrice;
                        dayCount = 365;
                        setCostText();
                        break;
                }
            }
        });

        beneficiaryAdapter.setOnDeleteClickListener(new AddBeneficiaryAdapter.OnDeleteClickListener() {
            @Override
            public void delete(final int position) {
                // Deleting asks for confirmation first; the final position lets the confirm
                // callback remove the row that was tapped.
                CustomizeDialog.Builder builder = new CustomizeDialog.Builder(mContext, 3);
                builder.setContentText("是否确定删除该受益人");
                builder.setCancelText("取消");
                builder.setConfirmText("确定");
                builder.setConfirmClickListener(new CustomizeDialog.OnCustomizeClickListener() {
                    @Override
                    public void onClick(CustomizeDialog dialog) {
                        dialog.dismiss();
                        userInfoResultList.remove(position);
                        beneficiaryAdapter.notifyDataSetChanged();
                        // Falling below four entries shows the add row again, which addBeneficiary
                        // hides at four.
                        if (userInfoResultList.size() < 4) {
                            ll_add_beneficiary.setVisibility(View.VISIBLE);
                        }
                    }
                });
                builder.builder().show();

            }
        });

        et_add_beneficiary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm text shows only while the input holds text, so clearing the field
                // after a successful add hides it again.
                if (s.length() > 0) {
                    tv_sure_add.setVisibility(View.VISIBLE);
                } else {
                    tv_sure_add.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 计算结束时间
     *
     * @param sdf SimpleDateFormat(Dateformat)
     * @return 结束时间
     */
    private String endTime(SimpleDateFormat sdf) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_WEEK moves the date by whole days, as DAY_OF_MONTH does, so a dayCount
        // of 180 gives the date 180 calendar days from now.
        calendar.add(Calendar.DAY_OF_WEEK, dayCount);
        return sdf.format(calendar.getTime());
    }

    //设置费用
    private void setCostText() {
        // Called from the radio listener after sumPrice changes; initData writes the first value
        // itself.
        tv_pay_amount.setText(sumPrice + "小普币");
    }

    //提交按钮的设置
    private void initCommit(int isCheck) {
        // Below two ticked boxes the button uses the pressed drawable, and at exactly two the
        // normal one. This only changes how it looks, and onClick checks isCheck again before
        // buying.
        if (isCheck < 2) {
            bt_commit.setBackgroundResource(R.drawable.shape_bt_commit_press);
        } else if (isCheck == 2) {
            bt_commit.setBackgroundResource(R.drawable.shape_bt_commit_normal);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result code; nothing on this screen acts on it.
        Log.d(LOG_TAG, "----" + resultCode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交
            case R.id.bt_commit:
                // Both agreements must be ticked; with fewer, a toast asks the user to tick them
                // and nothing is sent.
                if (isCheck == 2) {
                    purchasePrivate();
                } else {
                    T.showShort("请勾选相关协议");
                }
                break;
            //充值
            case R.id.tv_recharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            //添加
            case R.id.tv_sure_add:
                addBeneficiary();
                break;
            //健康数据授权书
            case R.id.tv_health_data:
                Intent intent2 = new Intent(this,HealthAuthorityActivity.class);
                startActivity(intent2);
                break;
            //小普健康购买服务条款
            case R.id.tv_service_item:
                // The service terms link and the action bar icon open the same agreement page with
                // type 3, which UserNoticeActivity titles as the private doctor service terms.
                Intent intent3 = new Intent(this,UserNoticeActivity.class);
                intent3.putExtra("strurl","http://203.0.113.10/cysania/users/getAgreement.json");
                intent3.putExtra("type",3);
                startActivity(intent3);
                break;
            case R.id.iv_actionbar_image:
                Intent intent = new Intent(mContext, UserNoticeActivity.class);
                intent.putExtra("strurl","http://203.0.113.10/cysania/users/getAgreement.json");
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * 添加受益人
     */
    private void addBeneficiary() {
        // There are three outcomes: empty input shows a prompt, a login name already in the list
        // shows a duplicate message, and anything else is sent to the server to resolve.
        if (!TextUtils.isEmpty(et_add_beneficiary.getText())) {
            if (isNotContain()) {
                Map<String, Object> map = new HashMap<>();
                map.put("loginName", et_add_beneficiary.getText().toString());
                HttpUtils.getInstantce().showSweetDialog(getString(R.string.commiting));
                // checkUser.json turns the typed login name into a user record, and the user is
                // added to the list only after success.
                HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/cysania/users/checkUser.json", new HttpCallBack<UserInfoResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        HttpUtils.getInstantce().dismissSweetDialog();
                        // The returned user is appended, and clearing the field also hides the
                        // confirm text through the watcher.
                        UserInfoResult userInfoResult = (UserInfoResult) data.getData();
                        userInfoResultList.add(userInfoResult);
                        beneficiaryAdapter.notifyDataSetChanged();
                        et_add_beneficiary.setText("");
                        // At four entries the add row is hidden, which caps how many can be added
                        // here.
                        if (userInfoResultList.size() == 4) {
                            ll_add_beneficiary.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFail(String errString) {

                    }
                });
            } else {
                T.showShort("该受益人已存在");
            }
        } else {
            T.showShort("请输入添加的账号");
        }
    }

    /**
     * 购买
     */
    private void purchasePrivate() {
        // An empty password stops the purchase with a toast before any request is built.
        if (!TextUtils.isEmpty(et_pay_password.getText())) {
            // Start is now and end is now plus dayCount days, both taken before the request so the
            // success screen shows the end date that was sent.
            startTime = TimeUtils.DateToStringDatail(new Date());  //获取时间
            endTime = endTime(TimeUtils.DEFAULT_DATE_FORMAT);
            String password = et_pay_password.getText().toString().intern();
            String userIds = getUserIds();
            Map<String, Object> map = new HashMap<>();
            map.put("userIds", userIds);
            map.put("doctorId", mSimpleDoctorResult.getDoctorId());
            // The password is sent as its MD5 digest, not as typed.
            map.put("password", MD5Utils.MD5(password));
            map.put("pay", sumPrice);
            map.put("endTime", endTime);
            HttpUtils.getInstantce().showSweetDialog(getString(R.string.commiting));
            HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/cysania/doctorOnlines/purchasePrivate.json", new HttpCallBack<DoctorPrivateOrder>() {
                @Override
                public void onSuccess(HttpResult data) {
                    HttpUtils.getInstantce().dismissSweetDialog();
                    // On success the cached balance is lowered locally by the price; for example,
                    // 1000 minus 300 leaves 700, and it is not reloaded from the server.
                    ApplicationXpClient.userInfoResult.setBalance(ApplicationXpClient.userInfoResult.getBalance() - sumPrice);
                    //购买成功
                    Intent intent = new Intent(mContext, PaySuccessActivity.class);
                    intent.putExtra("pay_amount", sumPrice + "");
                    intent.putExtra("start_time", startTime);
                    intent.putExtra("end_time", endTime);
                    startActivity(intent);
                    // Closing this screen means pressing back from the success screen does not
                    // return to the paid form.
                    finish();
                }

                @Override
                public void onFail(String errString) {

                }
            });
        } else {
            T.showShort("密码不能为空");
        }

    }

    /**
     * 获取用户id，以逗号分隔
     */
    private String getUserIds() {
        // Walks the list from last to first and puts a comma after every id except the one at
        // index 0, so ids 5, 9 and 12 in list order give "12,9,5"; an empty list gives an empty
        // string.
        String userIds = "";
        for (int i = userInfoResultList.size() - 1; i >= 0; i--) {
            if (i == 0) {
                userIds += userInfoResultList.get(i).getId();
            } else {
                userIds += userInfoResultList.get(i).getId() + ",";
            }
        }
        return userIds;
    }


    //判断受益人
    public boolean isNotContain() {
        // Compares the trimmed input with each beneficiary's login name, case-sensitively, and any
        // match makes the result false; the loop keeps going after a match, which does not change
        // the result.
        boolean isNotContain = true;
        for (UserInfoResult u : userInfoResultList) {
            if (u.getLoginName().equals(et_add_beneficiary.getText().toString().trim())) {
                isNotContain = false;
            }
        }
        return isNotContain;
    }

    /**
     * 设置职称
     */
    private String initTitle(int title) {
        String resTitle = "";
        // Codes 0 to 3 map to the four ranks, from chief physician down to resident; any other
        // code gives an empty string.
        switch (title) {
            case 0:
                resTitle = "主任医师";
                break;
            case 1:
                resTitle = "副主任医师";
                break;
            case 2:
                resTitle = "主治医师";
                break;
            case 3:
                resTitle = "住院医师";
                break;
        }
        return resTitle;
    }

}
