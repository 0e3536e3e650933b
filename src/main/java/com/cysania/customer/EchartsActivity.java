/*
 * Shows the user's profile header and a line chart of urine test history, one test item at a time.
 * onCreate finds the views, then initData fills the header from the application-wide user info,
 * attaches one shared click listener to eleven item labels, marks the first label as selected and
 * requests the history. The request callback turns each record into one chart entry per item, all
 * sharing the record's list position as x index, and then draws the white cell series. Clicking a
 * label restyles the old and new selection and redraws the chart from the series that label maps
 * to, using the same date labels.
 */
package com.cysania.customer;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cysania.customer.data.jsonresult.DetectionLine;
import com.cysania.customer.data.jsonresult.DetectionUrine;
import com.cysania.customer.data.jsonresult.DetectionWeight;
import com.cysania.customer.utils.TimeUtils;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.ChartLineMarkView;

import java.util.ArrayList;
import java.util.List;

public class EchartsActivity extends ActivityBase {
    private Context mContext;

    /**
     * Message the chart shows after a label click when the date list is empty.
     */
    private static final String NONE_URINE_DATA = "没有尿检数据(⊙o⊙)！";
    private static final String LOG_TAG = "EchartsActivity";
    private LineChart mLineChart;
    private XAxis xAxis;//X轴标签

    /**
     * X-axis labels for the chart: position i holds the formatted time of the record at index i,
     * which is also the x index of every entry built from that record.
     */
    private List<String> mStrUrineDetectionDate;//存放尿检的日期
    private List<String> mStrWeightDetectionDate;//存放体重的日期

    private List<DetectionUrine> mDetectionUrineList;
    private List<DetectionWeight> mDetectionWeightList;
    private ChartLineMarkView clineMarkView;
    /**
     * Eleven series, one per urine item, are filled together in getLineData, so index i in each
     * series refers to the same record.
     */
    ArrayList<Entry> nitValues = new ArrayList<Entry>();//亚硝酸盐
    ArrayList<Entry> phValues = new ArrayList<Entry>();//ph
    ArrayList<Entry> leuValues = new ArrayList<Entry>();//白细胞
    ArrayList<Entry> ubgValues = new ArrayList<Entry>();//尿胆
    ArrayList<Entry> proValues = new ArrayList<Entry>();//蛋白质
    ArrayList<Entry> bldValues = new ArrayList<Entry>();//潜血
    ArrayList<Entry> sgValues = new ArrayList<Entry>();//尿比重
    ArrayList<Entry> ketValues = new ArrayList<Entry>();//酮体
    ArrayList<Entry> bilValues = new ArrayList<Entry>();//胆红素
    ArrayList<Entry> gluValues = new ArrayList<Entry>();//葡萄糖
    ArrayList<Entry> vcValues = new ArrayList<Entry>();//维生素C

    private List<String> timeList = new ArrayList<>();

    private TextView tvUrine_1, tvUrine_2, tvUrine_3, tvUrine_4, tvUrine_5, tvUrine_6, tvUrine_7, tvUrine_8, tvUrine_9, tvUrine_10, tvUrine_11;
    private ImageView ivUserHeader;
    private TextView tvUserName, tvUserAge, tvUserPhone;
    /**
     * Label that is currently highlighted; MyClick restores its plain look before switching to the
     * clicked label.
     */
    private TextView selectView;
    private View decorView;
    /**
     * One listener instance serves all eleven item labels and tells them apart by view id.
     */
    private MyClick myClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_echarts);
        mContext = this;
        initActionBar("健康曲线");
        // initView must run before initData, because initData and initLine use the views it finds.
        initView();
        initData();
    }


    private void initView() {
        mLineChart = (LineChart) findViewById(R.id.chart);
        tvUrine_1 = (TextView) findViewById(R.id.urine_1);
        tvUrine_2 = (TextView) findViewById(R.id.urine_2);
        tvUrine_3 = (TextView) findViewById(R.id.urine_3);
        tvUrine_4 = (TextView) findViewById(R.id.urine_4);
        tvUrine_5 = (TextView) findViewById(R.id.urine_5);
        tvUrine_6 = (TextView) findViewById(R.id.urine_6);
        tvUrine_7 = (TextView) findViewById(R.id.urine_7);
        tvUrine_8 = (TextView) findViewById(R.id.urine_8);
        tvUrine_9 = (TextView) findViewById(R.id.urine_9);
        tvUrine_10 = (TextView) findViewById(R.id.urine_10);
        tvUrine_11 = (TextView) findViewById(R.id.urine_11);

        tvUserName = (TextView) findViewById(R.id.user_name);
        tvUserAge = (TextView) findViewById(R.id.user_age);
        tvUserPhone = (TextView) findViewById(R.id.user_phone);
        ivUserHeader = (ImageView) findViewById(R.id.user_header);

        mLineChart.setDescription("");//设置描述折线图的意思
        mLineChart.setTouchEnabled(true);
        // With scale factors of 1, this zoom call leaves the chart at its current scale.
        mLineChart.zoom(1, 0, 0, 0);
        mLineChart.setNoDataText("没有尿检数据(⊙o⊙)！");

        // Marker view drawn on the chart when a point is touched; it stands in for the point
        // values that initLineData turns off.
        clineMarkView = new ChartLineMarkView(this);
        mLineChart.setMarkerView(clineMarkView);
        clineMarkView.clearFocus();
    }

    private void initData() {
        // Axis setup runs before any data is set, so it already applies to the first series drawn.
        initLine();
        mStrUrineDetectionDate = new ArrayList<>();
        mStrWeightDetectionDate = new ArrayList<>();
        mDetectionUrineList = new ArrayList<>();
        mDetectionWeightList = new ArrayList<DetectionWeight>();

        // Reads the shared userInfoResult held by the application class, so it must be set before
        // this screen opens.
        tvUserName.setText(ApplicationXpClient.userInfoResult.getNickname());

        // Age gets a "岁" suffix, so 35 becomes "35岁"; when age is null the field is left blank.
        if (ApplicationXpClient.userInfoResult.getAge() != null) {
            tvUserAge.setText(ApplicationXpClient.userInfoResult.getAge() + "岁");
        } else {
            tvUserAge.setText("");
        }
        tvUserPhone.setText(ApplicationXpClient.userInfoResult.getPhone());
        // The avatar path from the user info is appended to a fixed server prefix, and the given
        // placeholder drawable goes in the display options.
        ImageLoader.getInstance().displayImage("http://203.0.113.10:8090/app/" + ApplicationXpClient.userInfoResult.getAvatar(),
                ivUserHeader, ApplicationXpClient.getmOptions(R.mipmap.user_accountpic));

        myClick = new MyClick();
        tvUrine_1.setOnClickListener(myClick);
        tvUrine_2.setOnClickListener(myClick);
        tvUrine_3.setOnClickListener(myClick);
        tvUrine_4.setOnClickListener(myClick);
        tvUrine_5.setOnClickListener(myClick);
        tvUrine_6.setOnClickListener(myClick);
        tvUrine_7.setOnClickListener(myClick);
        tvUrine_8.setOnClickListener(myClick);
        tvUrine_9.setOnClickListener(myClick);
        tvUrine_10.setOnClickListener(myClick);
        tvUrine_11.setOnClickListener(myClick);

        // urine_1 starts as the selected label, matching the white cell series that the success
        // callback draws first.
        selectView = tvUrine_1;
        selectView.setTextColor(Color.parseColor("#ffffff"));
        selectView.setBackgroundResource(R.color.new_blue);
        // The request is asynchronous, so the chart keeps its no-data text until the callback
        // runs.
        getLineData();

    }


    private void initLine() {
        xAxis = mLineChart.getXAxis();
        // Small label text helps the many date strings fit along the bottom axis.
        xAxis.setTextSize(6f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineWidth(1f);
        xAxis.setDrawGridLines(false);
        //getAxisRight()获得XY轴右边部分的轴
        YAxis rightAxis = mLineChart.getAxisRight();
        // Only the left Y axis keeps its labels.
        rightAxis.setEnabled(false);
    }

    private void getLineData() {
        //先请求所有的尿检数据
        HttpUtils.getInstantce().getLineChartsData(new HttpConstant.SampleJsonResultListener<DetectionLine>() {
            @Override
            public void onSuccess(DetectionLine detectionLine) {
                // Replaces the empty list created in initData with the records from the server.
                mDetectionUrineList = detectionLine.getData();
                timeList.clear();
                // For record i, the date goes to position i of the label list and each of the
                // eleven value strings becomes an Entry at x index i. For example, a pH string
                // "6.5" in the first record becomes Entry(6.5f, 0). Float.valueOf throws
                // NumberFormatException for a string it cannot parse.
                for (int i = 0; i < mDetectionUrineList.size(); i++) {
                    mStrUrineDetectionDate.add(i, TimeUtils.DateToStringDatail(mDetectionUrineList.get(i).getCreateTime()));
                    nitValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getNitStandard()), i));
                    phValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getPhStandard()), i));
                    leuValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getLeuStandard()), i));
                    ubgValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getUbgStandard()), i));
                    proValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getProStandard()), i));
                    bldValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getBldStandard()), i));
                    sgValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getSgStandard()), i));
                    ketValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getKetStandard()), i));
                    bilValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getBilStandard()), i));
                    gluValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getGluStandard()), i));
                    vcValues.add(new Entry(Float.valueOf(mDetectionUrineList.get(i).getVcStandard()), i));
                }
                // With no records nothing is set, so the chart keeps showing its no-data text.
                if (mDetectionUrineList.size() != 0) {
                    //初始化显示白细胞的数据：首先高亮的是 urine_1（白细胞）
                    initLineData(leuValues, "白细胞", "#607d8b");
                }
            }

            @Override
            public void onFailure(DetectionLine result) {
                // Failure is only logged, and the chart and lists stay as they were.
                Log.d("kwk", "失败");
            }
        });


    }

    /**
     * 设置折线图的数值
     */
    private void initLineData(ArrayList<Entry> values, String label, String mColor) {

        //创建数据集对象,并设置数值
        LineDataSet lineDataSet = new LineDataSet(values, label);
        // The line, the circles, their holes and the value text all use one color, so each series
        // reads as a single color.
        lineDataSet.setColor(Color.parseColor(mColor));
        lineDataSet.setCircleSize(5f);
        lineDataSet.setCircleColorHole(Color.parseColor(mColor));
        lineDataSet.setLineWidth(2f);
        // Values are not printed next to the points; the marker view set in initView shows them on
        // touch.
        lineDataSet.setDrawValues(false);//设置折线图信息显示
        lineDataSet.setValueTextColor(Color.parseColor(mColor));
        lineDataSet.setCircleColor(Color.parseColor(mColor));
        //创建集合
        ArrayList<ILineDataSet> iSetList = new ArrayList<>();
        iSetList.add(lineDataSet);

        // Every series uses the shared date list as its x labels. This works because all eleven
        // series have one entry per record, in the same order as the dates.
        LineData lineData = new LineData(mStrUrineDetectionDate, iSetList);
        // Scrolls toward the last entry index, so 5 records scroll to x index 4.
        mLineChart.moveViewToX(values.size() - 1);
        mLineChart.setData(lineData);
    }

    /**
     * Handles clicks on the eleven item labels: it moves the highlight to the clicked label and
     * draws the series that belongs to it.
     */
    private class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clears the old data first, so each click shows only one series.
            mLineChart.clear();
            // The old selection goes back to a white background with grey text, and the new one
            // gets a blue background with white text.
            selectView.setBackgroundResource(R.color.white);
            selectView.setTextColor(Color.parseColor("#808080"));
            selectView = (TextView) v;
            selectView.setBackgroundResource(R.color.new_blue);
            selectView.setTextColor(Color.parseColor("#ffffff"));
            // Each case checks the date list rather than its own series. Both are filled in the
            // same loop, so an empty date list means every series is empty.
            switch (v.getId()) {
                case R.id.urine_1:
                    if (mStrUrineDetectionDate.size() == 0) {
                        // After the clear, setting only the no-data text makes the empty chart
                        // show this message.
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(leuValues, "白细胞", "#607d8b");
                    }
                    break;
                // From urine_2 on, the labels map to nitrite, urobilinogen, protein, pH, occult
                // blood, specific gravity, ketones, bilirubin, glucose and vitamin C, each with
                // its own color.
                case R.id.urine_2:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(nitValues, "亚硝酸盐", "#fe5621");
                    }
                    break;
                case R.id.urine_3:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(ubgValues, "尿胆", "#009587");
                    }
                    break;
                case R.id.urine_4:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(proValues, "蛋白质", "#feea3a");
                    }
                    break;
                case R.id.urine_5:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(phValues, "PH", "#785447");
                    }
                    break;
                case R.id.urine_6:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(bldValues, "潜血", "#dec4e9");
                    }
                    break;
                case R.id.urine_7:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(sgValues, "尿比重", "#8bc34a");
                    }
                    break;
                case R.id.urine_8:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(ketValues, "酮体", "#00bcd4");
                    }
                    break;
                case R.id.urine_9:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(bilValues, "胆红素", "#5346fe");
                    }
                    break;
                case R.id.urine_10:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(gluValues, "葡萄糖", "#ff2770");
                    }
                    break;
                case R.id.urine_11:
                    if (mStrUrineDetectionDate.size() == 0) {
                        mLineChart.setNoDataText(NONE_URINE_DATA);
                    } else {
                        initLineData(vcValues, "维生素", "#d32f2f");
                    }
                    break;
            }
        }
    }
}
