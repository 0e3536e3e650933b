/*
 * onCreate wires the three blood-oxygen views to onClick and then fires two requests whose answers
 * arrive independently, in either order. getLastDates fills the four date rows; getBloodOxygen
 * turns the readings into BandDataDetail time-value pairs and stores them through ControlSave.
 * Neither failure handler does anything, so a failed date request leaves the rows as laid out and
 * a failed reading request leaves whatever was stored before.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.data.BandDataDetail;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.BloodOxygenData;
import com.cysania.customer.data.jsonresult.LastDate;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * My health: the dates of the latest tests, and blood oxygen by day, week or month. The readings
 * of the months the blood-oxygen page offers are loaded and kept under
 * "band_blood_oxygen_data_detail", which that page reads.
 */
public class MyHealthDataActivity extends ActivityBase implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health_data);
        initActionBar(getString(R.string.my_health));
        findViewById(R.id.tv_blood_oxygen_day).setOnClickListener(this);
        findViewById(R.id.tv_blood_oxygen_week).setOnClickListener(this);
        findViewById(R.id.tv_blood_oxygen_month).setOnClickListener(this);
        getLastDates();
        getBloodOxygen();
    }

    private void getLastDates() {
        HttpUtils.getInstantce().getLastDetectionDate(new HttpConstant.SampleJsonResultListener<Feedback<LastDate>>() {
            @Override
            public void onSuccess(Feedback<LastDate> result) {
                // An answer without data is replaced by a fresh LastDate, so all four rows still
                // go through showDate and any null date shows no_record.
                LastDate last = result.getData() != null ? result.getData() : new LastDate();
                showDate(R.id.tv_urine_date, last.getUrineDate());
                showDate(R.id.tv_heart_date, last.getHeartDate());
                showDate(R.id.tv_pregnant_date, last.getPregnantDate());
                showDate(R.id.tv_ovulation_date, last.getOvulationDate());
            }

            @Override
            public void onFailure(Feedback<LastDate> result) {
            }
        });
    }

    /**
     * A null date shows no_record; any other string, even an empty one, is shown as it is.
     */
    private void showDate(int id, String date) {
        ((TextView) findViewById(id)).setText(date != null ? date : getString(R.string.no_record));
    }

    /** From the first day of the earliest month offered until now. */
    private void getBloodOxygen() {
        // The first entry of getMonthdate is taken as the earliest month and joined to a day and
        // time, so an entry in the form yyyy-MM becomes yyyy-MM-01 00:00:00, the first second of
        // that month; the end is the current time from getYMDHMS.
        String start = DateUtils.getMonthdate().get(0) + "-01 00:00:00";
        HttpUtils.getInstantce().getBloodoxygenDataByTime(start, DateUtils.getYMDHMS(new Date()),
                new HttpConstant.SampleJsonResultListener<Feedback<List<BloodOxygenData>>>() {
                    @Override
                    public void onSuccess(Feedback<List<BloodOxygenData>> result) {
                        List<BandDataDetail> details = new ArrayList<BandDataDetail>();
                        // With null data an empty list is still saved under the key, so the stored
                        // readings always match the latest successful answer.
                        if (result.getData() != null) {
                            for (BloodOxygenData data : result.getData()) {
                                details.add(new BandDataDetail(data.getCreateTime(), data.getBloodOxygen()));
                            }
                        }
                        ControlSave.save(MyHealthDataActivity.this, "band_blood_oxygen_data_detail",
                                HttpUtils.gb.create().toJson(details));
                    }

                    @Override
                    public void onFailure(Feedback<List<BloodOxygenData>> result) {
                    }
                });
    }

    /** Day, week or month: BloodOxygenDataActivity's "type" 1, 2 or 3. */
    @Override
    public void onClick(View v) {
        // Only the day and week views are checked; any other clicked view, which here can only be
        // the month view, gives 3.
        int type = v.getId() == R.id.tv_blood_oxygen_day ? 1 : v.getId() == R.id.tv_blood_oxygen_week ? 2 : 3;
        startActivity(new Intent(this, BloodOxygenDataActivity.class).putExtra("type", type));
    }
}
