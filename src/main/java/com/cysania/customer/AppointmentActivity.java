/*
 * Lets the user pick an appointment with a doctor. initData reads the "doctorInfo" and "seeConfig"
 * extras, requests the doctor's schedule, and copies the price, hospital, doctor id and name into
 * an AppointmentMessage. The schedule response fills the day list through AppointmentDayAdapter
 * and sets up the times for the first day. Tapping the title-bar text opens
 * AppointmentMessageActivity with that message, and a RESULT_OK reply closes this screen.
 */
package com.cysania.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.customer.adapter.AppointmentDayAdapter;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.AppointmentMessage;
import com.cysania.customer.data.jsonresult.DoctorDateTime;
import com.cysania.customer.data.jsonresult.DoctorServiceConfig;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentActivity extends ActivityBase {

    private static final String LOG_TAG = "AppointmentActivity";
    private Context mContext;

    private ListView listDay;
    public ListView listAfterroonOfDay;
    public ListView listMorningOfDay;

    private List<DoctorDateTime> mDoctorDateTimeList;

    private TextView titleRight;
    public AppointmentMessage mAppointmentMessage;

    private AppointmentDayAdapter mDayAdapter;

    private SimpleDoctorResult mDoctorInfo;
    private DoctorServiceConfig mConfig;

    private MyClick myClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces ActivityBase's layout, so activity_appointment must hold the title-bar views
        // used by initActionBar as well as tv_actionbar_text.
        setContentView(R.layout.activity_appointment);
        mContext = this;
        initActionBar("医生预约");

        initView();
        initData();
    }

    private void initView() {
        //初始化预约日期和上午、下午时间的Listview
        listDay = (ListView) findViewById(R.id.day_list);
        listAfterroonOfDay = (ListView) findViewById(R.id.afterroom_time_list);
        listMorningOfDay = (ListView) findViewById(R.id.morning_time_list);

        //初始化标题右侧的预约textview
        titleRight = (TextView) findViewById(R.id.tv_actionbar_text);
    }

    private void initData() {
        //初始化预约的资料
        mAppointmentMessage = new AppointmentMessage();
        myClick = new MyClick();
        titleRight.setOnClickListener(myClick);
        titleRight.setText("预约");
        titleRight.setVisibility(View.VISIBLE);
        mDoctorDateTimeList = new ArrayList<>();

        //获取医生信息的资料
        mDoctorInfo = (SimpleDoctorResult) getIntent().getExtras().getSerializable("doctorInfo");
        // Uses the logged-in user's id from ApplicationXpClient.userInfoResult, which must already
        // be set.
        goAppointment(mDoctorInfo.getDoctorId(), ApplicationXpClient.userInfoResult.getId());

        mConfig = (DoctorServiceConfig) getIntent().getExtras().getSerializable("seeConfig");
        mAppointmentMessage.setPrice(mConfig.getPrice());
        mAppointmentMessage.setHospitalName(mDoctorInfo.getHospital());
        mAppointmentMessage.setDoctorId(mDoctorInfo.getDoctorId());
        mAppointmentMessage.setDoctorName(mDoctorInfo.getRealname());
    }

    private void goAppointment(int id, int userId) {
        HttpUtils.getInstantce().goAppointment(id, userId, new HttpConstant.SampleJsonResultListener<Feedback<List<DoctorDateTime>>>() {
            @Override
            public void onSuccess(Feedback<List<DoctorDateTime>> listFeedback) {
                mDoctorDateTimeList = listFeedback.getData();

                // The adapter is set even when the list is null or empty; initTimes is called only
                // when there is at least one day, using the first day's schedule date converted to
                // text by TimeUtils.DateToString.
                mDayAdapter = new AppointmentDayAdapter(AppointmentActivity.this, mDoctorDateTimeList);
                listDay.setAdapter(mDayAdapter);
                if (mDoctorDateTimeList != null && !mDoctorDateTimeList.isEmpty()) {
                    mDayAdapter.initTimes(TimeUtils.DateToString(mDoctorDateTimeList.get(0).getScheduleDate()));
                }
            }

            @Override
            public void onFailure(Feedback<List<DoctorDateTime>> listFeedback) {
                T.showShort(listFeedback.getMsg());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is started here, so the code is not checked; any RESULT_OK reply
        // finishes this screen, and any other result keeps it open.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private class MyClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bt_return:
                    finish();
                    break;
                case R.id.tv_actionbar_text:

                    // Passes mAppointmentMessage under the key "appointment"; the reply to this
                    // launch comes back to onActivityResult.
                    Intent intent = new Intent(AppointmentActivity.this, AppointmentMessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appointment", mAppointmentMessage);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 0);
                    break;
            }
        }
    }
}
