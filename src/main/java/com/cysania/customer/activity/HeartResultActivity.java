package com.cysania.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.utils.LineChartManager;

import java.util.ArrayList;

/**
 * A stored heart test: its average rate ("detectionResult"), its ECG trace ("heartData", the
 * samples as pairs of 7-bit bytes separated by commas, as the test sends them) and the chart
 * picture at the address "result", when there is one.
 */
public class HeartResultActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_result);
        initActionBar(getString(R.string.heart_result));
        ((TextView) findViewById(R.id.tv_heart_rate)).setText(getIntent().getStringExtra("detectionResult") + "BPM");

        ArrayList<String> xValues = new ArrayList<String>();
        ArrayList<Entry> yValues = new ArrayList<Entry>();
        String heartData = getIntent().getStringExtra("heartData");
        String[] bytes = TextUtils.isEmpty(heartData) ? new String[0] : heartData.split(",");
        for (int i = 0; i + 1 < bytes.length; i += 2) {
            int sample = Integer.parseInt(bytes[i].trim()) * 128 + Integer.parseInt(bytes[i + 1].trim());
            yValues.add(new Entry(sample, xValues.size()));
            xValues.add(String.valueOf(xValues.size()));
        }
        LineChartManager.initSingleLineChart(this, (LineChart) findViewById(R.id.chart_heart), xValues, yValues);

        String chartUrl = getIntent().getStringExtra("result");
        if (!TextUtils.isEmpty(chartUrl)) {
            ImageLoader.getInstance().displayImage(chartUrl, (ImageView) findViewById(R.id.iv_heart_chart));
        }
    }
}
