/*
 * Shows blood-oxygen readings from the wristband as a bar chart with average, highest and lowest
 * values, for a day, a week or a month. The readings come from a JSON list stored under
 * "band_blood_oxygen_data_detail", which is parsed once in initData. The tab passed as the "type"
 * extra, or picked by a later click, decides which date labels fill the horizontal date strip.
 * Each change of the selected position runs one of the three aggregation methods. These reset and
 * refill the shared map, key list and summary fields, then the chart, the summary texts and a
 * random tip are redrawn from them.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.reflect.TypeToken;
import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.adapter.BandDateAdapter;
import com.cysania.customer.data.BandDataDetail;
import com.cysania.customer.utils.BarChartManager;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.AutoLocateHorizontalView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 血氧数据统计
 */
public class BloodOxygenDataActivity extends ActivityBase implements View.OnClickListener {
    private static final String LOG_TAG = "BloodOxygenDataActivity";

    private Context mContext;
    // 时间
    private AutoLocateHorizontalView horizontal_view_date;
    /**
     * Replaced by initAdapter on every tab switch, so it always holds the label list of the
     * current tab.
     */
    private BandDateAdapter mAdapter;
    /**
     * The day and week label lists shown in the strip have parallel _detail lists holding the
     * matching date, or a "monday/sunday" range, at the same position; the listener reads those by
     * position. The month labels are matched directly against each reading's month.
     */
    private List<String> dataList_day, dataList_day_detail, dataList_week, dataList_week_detail, dataList_month;
    /**
     * These three values are accepted from the "type" intent extra and by initAdapter; any other
     * value selects no tab and builds no adapter.
     */
    private static final int DAY = 1;
    private static final int WEEK = 2;
    private static final int MONTH = 3;

    // 日历
    private View view_instructions_day, view_instructions_week, view_instructions_month;
    private TextView tv_selected_day, tv_selected_week, tv_selected_month;
    /**
     * The tab TextView currently selected; the position listener switches on its id to choose day,
     * week or month aggregation.
     */
    private View select_view;

    // 总血氧
    private int index, blood_oxygen, max_blood_oxygen, min_blood_oxygen;
    private String average_blood_oxygen;
    private TextView tv_average_blood_oxygen, tv_highest_blood_oxygen, tv_minimum_blood_oxygen, tv_analysis_blood_oxygen;
    /**
     * dataList_key gathers the hour or day keys of the current aggregation and is sorted before
     * bars are built, so entries come out in ascending key order.
     */
    private List<Integer> dataList_key, dataList_value;
    private List<BandDataDetail> dataDetailList; //单条数据详情
    /**
     * Keys are the hour, weekday or day-of-month as strings; values are one reading for the day
     * view, or "sum/count" for week and month.
     */
    private HashMap<String, String> map = new HashMap<>();

    // 血氧推送详情
    private TextView tv_step_tip_describe;

    // 柱状图
    private BarChart mBarChart;
    /**
     * Reassigned to the list returned by an aggregation method; when there are no stored readings
     * it is only cleared, so the chart gets an empty list.
     */
    private List<BarEntry> y_values;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen_data);
        initActionBar("血氧");

        mContext = this;

        // initView must come first because initData changes the visibility of the indicator views;
        // initListener needs the lists that initData fills.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mBarChart = (BarChart) findViewById(R.id.barChat_blood_oxygen);

        // 显示日期
        horizontal_view_date = (AutoLocateHorizontalView) findViewById(R.id.horizontal_view_date);

        // 平均血氧，最低，最高血氧
        tv_average_blood_oxygen = (TextView) findViewById(R.id.tv_average_blood_oxygen);
        tv_highest_blood_oxygen = (TextView) findViewById(R.id.tv_highest_blood_oxygen);
        tv_minimum_blood_oxygen = (TextView) findViewById(R.id.tv_minimum_blood_oxygen);
        tv_analysis_blood_oxygen = (TextView) findViewById(R.id.tv_analysis_blood_oxygen);

        // 日历
        view_instructions_day = findViewById(R.id.instructions_day);
        view_instructions_week = findViewById(R.id.instructions_week);
        view_instructions_month = findViewById(R.id.instructions_month);
        tv_selected_day = (TextView) findViewById(R.id.tv_selected_day);
        tv_selected_week = (TextView) findViewById(R.id.tv_selected_week);
        tv_selected_month = (TextView) findViewById(R.id.tv_selected_month);

        // 血氧推送提示语
        tv_step_tip_describe = (TextView) findViewById(R.id.tv_step_tip_describe);
    }

    private void initData() {
        y_values = new ArrayList<>();
        dataList_day = new ArrayList<>();
        dataList_day_detail = new ArrayList<>();
        dataList_week = new ArrayList<>();
        dataList_week_detail = new ArrayList<>();
        dataList_month = new ArrayList<>();

        dataList_key = new ArrayList<>();
        dataList_value = new ArrayList<>();

        dataDetailList = new ArrayList<>();
        // An empty string, the default, leaves dataDetailList as an empty list, so every tab then
        // draws an empty chart and skips aggregation.
        String dataDetail = ControlSave.read(mContext, "band_blood_oxygen_data_detail", "");
        if (!TextUtils.isEmpty(dataDetail)) {
            dataDetailList = HttpUtils.gb.create().fromJson(dataDetail, new TypeToken<List<BandDataDetail>>() {
            }.getType());
        }

        // Replaces the empty lists created above with the label lists for the strip and their
        // detail lists.
        dataList_day = DateUtils.getDaydate();
        dataList_day_detail = DateUtils.getDaydateDetail();
        dataList_week = DateUtils.getWeekdate();
        dataList_week_detail = DateUtils.getWeekdateDatail();
        dataList_month = DateUtils.getMonthdate();

        // 血氧
        BarChartManager.setType(4);

        initInstructions();
        // 获取传递过来的参数
        int type = getIntent().getIntExtra("type", 0);
        // initInstructions has just hidden all three indicators, and the switch below shows only
        // the one for the passed type and records its tab in select_view.
        initAdapter(type);
        switch (type) {
            case DAY:
                view_instructions_day.setVisibility(View.VISIBLE);
                select_view = tv_selected_day;
                break;
            case WEEK:
                view_instructions_week.setVisibility(View.VISIBLE);
                select_view = tv_selected_week;
                break;
            case MONTH:
                view_instructions_month.setVisibility(View.VISIBLE);
                select_view = tv_selected_month;
                break;
        }
    }

    private void initAdapter(int type) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontal_view_date.setLayoutManager(linearLayoutManager);
        // Clears the old adapter before a different label list is attached on a tab switch.
        horizontal_view_date.clearAdapter();

        switch (type) {
            case DAY:
                mAdapter = new BandDateAdapter(mContext, dataList_day);
                // Each tab starts positioned on the last label of its list.
                horizontal_view_date.setInitPos(dataList_day.size() - 1);
                horizontal_view_date.setItemCount(5);
                break;
            case WEEK:
                mAdapter = new BandDateAdapter(mContext, dataList_week);
                horizontal_view_date.setInitPos(dataList_week.size() - 1);
                horizontal_view_date.setItemCount(3);
                break;
            case MONTH:
                mAdapter = new BandDateAdapter(mContext, dataList_month);
                horizontal_view_date.setInitPos(dataList_month.size() - 1);
                horizontal_view_date.setItemCount(5);
                break;
        }
        horizontal_view_date.setAdapter(mAdapter);
    }

    private void initListener() {
        tv_selected_day.setOnClickListener(this);
        tv_selected_week.setOnClickListener(this);
        tv_selected_month.setOnClickListener(this);
        // 滑动监听
        horizontal_view_date.setOnSelectedPositionChangedListener(new AutoLocateHorizontalView.OnSelectedPositionChangedListener() {
            @Override
            public void selectedPositionChanged(int position) {
                // select_view is set in initData or onClick before any selection can be handled,
                // and its id decides which aggregation runs.
                switch (select_view.getId()) {
                    case R.id.tv_selected_day:
                        // Clearing first means that with no stored readings the chart gets an
                        // empty list. The summary fields then keep the values of the previous
                        // aggregation.
                        y_values.clear();
                        if (dataDetailList.size() != 0) {
                            // The detail list at the same position gives the date string that
                            // getHourList compares against each reading's formatted date.
                            y_values = getHourList(dataList_day_detail.get(position));
                        }
                        // The third argument is 0 for day, 1 for week and 2 for month, matching
                        // the three cases here.
                        BarChartManager.initBarChart(mContext, mBarChart, 0, y_values);
                        initBloodOxygenText();
                        initTipDescribe();
                        break;
                    case R.id.tv_selected_week:
                        y_values.clear();
                        if (dataDetailList.size() != 0) {
                            String startYearData = dataList_week_detail.get(position);
                            // The week detail string holds two dates split on "/": the first is
                            // the Monday and the second the Sunday.
                            String[] split = startYearData.split("/");
                            Date mondayData = DateUtils.YMDToDateTwo(split[0]);
                            Date sundayData = DateUtils.YMDToDateTwo(split[1]);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(sundayData);
                            // Moving the end one day past the parsed Sunday lets the inclusive
                            // comparison in getDayListWeek take in readings timestamped later than
                            // that Sunday instant.
                            calendar.add(Calendar.DATE, 1);
                            sundayData = calendar.getTime();
                            y_values = getDayListWeek(mondayData, sundayData);
                        }
                        BarChartManager.initBarChart(mContext, mBarChart, 1, y_values);
                        initBloodOxygenText();
                        initTipDescribe();
                        break;
                    case R.id.tv_selected_month:
                        y_values.clear();
                        if (dataDetailList.size() != 0) {
                            // The month label itself is compared with each reading's date
                            // formatted without its day.
                            y_values = getDayListMonth(dataList_month.get(position));
                        }
                        BarChartManager.initBarChart(mContext, mBarChart, 2, y_values);
                        initBloodOxygenText();
                        initTipDescribe();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 切换选中的标签
        initInstructions();
        // All indicators were hidden just before; each case shows only its own. The adapter is
        // rebuilt only when the clicked tab differs from select_view, so clicking the current tab
        // keeps the strip position.
        switch (v.getId()) {
            case R.id.tv_selected_day:
                view_instructions_day.setVisibility(View.VISIBLE);
                if (select_view != tv_selected_day) {
                    select_view = v;
                    initAdapter(DAY);
                }
                break;
            case R.id.tv_selected_week:
                view_instructions_week.setVisibility(View.VISIBLE);
                if (select_view != tv_selected_week) {
                    select_view = v;
                    initAdapter(WEEK);
                }
                break;
            case R.id.tv_selected_month:
                view_instructions_month.setVisibility(View.VISIBLE);
                if (select_view != tv_selected_month) {
                    select_view = v;
                    initAdapter(MONTH);
                }
                break;
        }
    }

    private void initInstructions() {
        view_instructions_day.setVisibility(View.INVISIBLE);
        view_instructions_week.setVisibility(View.INVISIBLE);
        view_instructions_month.setVisibility(View.INVISIBLE);
    }

    private void initBloodOxygenText() {
        tv_average_blood_oxygen.setText(average_blood_oxygen);
        tv_highest_blood_oxygen.setText(String.valueOf(max_blood_oxygen));
        tv_minimum_blood_oxygen.setText(String.valueOf(min_blood_oxygen));
    }

    private void initTipDescribe() {
        // nextInt(4) returns 0 to 3, and each value picks one of the four tip strings.
        int num = new Random().nextInt(4);
        switch (num) {
            case 0:
                tv_step_tip_describe.setText(getResources().getString(R.string.band_step_tip_one));
                break;
            case 1:
                tv_step_tip_describe.setText(getResources().getString(R.string.band_step_tip_two));
                break;
            case 2:
                tv_step_tip_describe.setText(getResources().getString(R.string.band_step_tip_three));
                break;
            case 3:
                tv_step_tip_describe.setText(getResources().getString(R.string.band_step_tip_four));
                break;
        }
    }

    /**
     * Builds one bar per hour for the given day string. Readings whose formatted date equals it
     * are keyed by hour, so a later reading in the same hour overwrites the earlier value. Max,
     * min and average are taken over these per-hour values.
     */
    private List<BarEntry> getHourList(String today) {
        dataList_key.clear();
        dataList_value.clear();
        map.clear();
        // Resetting here keeps results from an earlier tab or position out of this aggregation.
        index = 0;
        blood_oxygen = 0;
        max_blood_oxygen = 0;
        min_blood_oxygen = 0;
        average_blood_oxygen = "0.00";

        // 获取当天的测量数据
        for (int i = 0; i < dataDetailList.size(); i++) {
            BandDataDetail data = dataDetailList.get(i);
            if (today.equals(TimeUtils.DateToString(data.getmData()))) {
                // put returns null only the first time an hour is seen, so each hour enters
                // dataList_key once. For example, 95 then 97 at hour 8 leaves one key, 8, whose
                // value is 97.
                if (map.put(String.valueOf(data.getHour()), "" + data.getValue1()) == null) {
                    dataList_key.add(data.getHour());
                }
            }
        }

        int key, value;
        List<BarEntry> arrayList = new ArrayList<>();
        if (dataList_key.size() != 0) {
            Collections.sort(dataList_key);
            // Seeds the minimum with the value of the earliest hour, so the comparisons below
            // start from a real reading instead of 0.
            min_blood_oxygen = Integer.valueOf(map.get("" + String.valueOf(dataList_key.get(0))));
            for (int i = 0; i < dataList_key.size(); i++) {
                key = dataList_key.get(i);
                value = Integer.valueOf(map.get("" + key));
                blood_oxygen += value;
                if (max_blood_oxygen < value) {
                    max_blood_oxygen = value;
                }
                if (min_blood_oxygen > value) {
                    min_blood_oxygen = value;
                }
                // Each entry pairs the hour's value with its hour key.
                arrayList.add(new BarEntry(value, key));
            }
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // Example: readings 96, 97 and 98 give 291 / 3 = 97.00. This runs only when the day
            // has readings. Otherwise the average stays at 0.00, and max and min at 0.
            average_blood_oxygen = decimalFormat.format(blood_oxygen / ((float) dataList_key.size()));
        }
        return arrayList;
    }

    // map的值格式为 "血氧总和/次数"
    private List<BarEntry> getDayListWeek(Date startYear, Date endYear) {
        // Groups readings from the inclusive range by day of week and sums each group as
        // "sum/count". Bars show per-day averages, while the average, max and min span every
        // single reading.
        dataList_key.clear();
        dataList_value.clear();
        map.clear();
        index = 0;
        blood_oxygen = 0;
        max_blood_oxygen = 0;
        min_blood_oxygen = 0;
        average_blood_oxygen = "0.00";

        // 获取所有日期的数据
        for (int i = 0; i < dataDetailList.size(); i++) {
            BandDataDetail data = dataDetailList.get(i);
            // Compares millisecond timestamps, so both bounds are inclusive.
            if (data.getmData().getTime() >= startYear.getTime() && data.getmData().getTime() <= endYear.getTime()) {
                // The first matching reading seeds the minimum, since the reset value 0 would
                // otherwise never be beaten.
                if (index == 0) {
                    min_blood_oxygen = data.getValue1();
                }
                blood_oxygen += data.getValue1();
                index++;
                // For example, a day key holding "96/1" that meets a reading of 99 becomes
                // "195/2".
                if (map.get("" + data.getDay_week()) != null) {
                    int value_one = Integer.valueOf(map.get("" + data.getDay_week()).split("/")[0]);
                    int value_two = Integer.valueOf(map.get("" + data.getDay_week()).split("/")[1]);
                    map.put("" + data.getDay_week(), (value_one + data.getValue1()) + "/" + (value_two + 1));
                } else {
                    map.put("" + data.getDay_week(), data.getValue1() + "/1");
                }
                if (min_blood_oxygen > data.getValue1()) {
                    min_blood_oxygen = data.getValue1();
                }
                if (max_blood_oxygen < data.getValue1()) {
                    max_blood_oxygen = data.getValue1();
                }
            }
        }

        int key;
        List<BarEntry> arrayList = new ArrayList<>();
        // With no readings in range, an empty list is returned and the average stays at 0.00.
        if (index != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            // The average divides the sum of all readings in range by their count, not by the
            // number of days.
            average_blood_oxygen = decimalFormat.format(blood_oxygen / ((float) index));
            for (Map.Entry<String, String> entry : map.entrySet()) {
                key = Integer.valueOf(entry.getKey());
                dataList_key.add(key);
            }
            Collections.sort(dataList_key);
            for (int i = 0; i < dataList_key.size(); i++) {
                key = dataList_key.get(i);
                int value_one = Integer.parseInt(map.get("" + key).split("/")[0]);
                int value_two = Integer.parseInt(map.get("" + key).split("/")[1]);
                // Integer division truncates each day's mean. For example, "195/2" gives a bar of
                // 97, not 97.5.
                arrayList.add(new BarEntry((value_one / value_two), key));
            }
        }
        return arrayList;
    }

    /**
     * Works like the week method, but it keeps readings whose date formatted with
     * DATE_FORMAT_NO_DAY equals the month label, and groups them by day of month.
     */
    private List<BarEntry> getDayListMonth(String month) {
        dataList_key.clear();
        dataList_value.clear();
        map.clear();
        index = 0;
        blood_oxygen = 0;
        max_blood_oxygen = 0;
        min_blood_oxygen = 0;
        average_blood_oxygen = "0.00";

        // 获取所有日期的数据
        for (int i = 0; i < dataDetailList.size(); i++) {
            BandDataDetail data = dataDetailList.get(i);
            // Only the formatted month string is compared, so no date range is built here.
            if (month.equals(TimeUtils.DateToStringSimpleDateFormat(data.getmData(), TimeUtils.DATE_FORMAT_NO_DAY))) {
                if (index == 0) {
                    min_blood_oxygen = data.getValue1();
                }
                blood_oxygen += data.getValue1();
                index++;
                if (map.get("" + data.getDay_month()) != null) {
                    int value_one = Integer.valueOf(map.get("" + data.getDay_month()).split("/")[0]);
                    int value_two = Integer.valueOf(map.get("" + data.getDay_month()).split("/")[1]);
                    map.put("" + data.getDay_month(), (value_one + data.getValue1()) + "/" + (value_two + 1));
                } else {
                    map.put("" + data.getDay_month(), data.getValue1() + "/1");
                }
                if (min_blood_oxygen > data.getValue1()) {
                    min_blood_oxygen = data.getValue1();
                }
                if (max_blood_oxygen < data.getValue1()) {
                    max_blood_oxygen = data.getValue1();
                }
            }
        }

        int key;
        List<BarEntry> arrayList = new ArrayList<>();
        if (index != 0) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            average_blood_oxygen = decimalFormat.format(blood_oxygen / ((float) index));
            for (Map.Entry<String, String> entry : map.entrySet()) {
                key = Integer.valueOf(entry.getKey());
                dataList_key.add(key);
            }
            Collections.sort(dataList_key);
            for (int i = 0; i < dataList_key.size(); i++) {
                key = dataList_key.get(i);
                int value_one = Integer.parseInt(map.get("" + key).split("/")[0]);
                int value_two = Integer.parseInt(map.get("" + key).split("/")[1]);
                // Unlike the week method, the key is shifted down by one, so day 1 of the month
                // becomes entry position 0 for the chart.
                arrayList.add(new BarEntry((value_one / value_two), (key - 1)));
            }
        }
        return arrayList;
    }
}
