package com.cysania.customer.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a band measurement as bars over a day (one bar an hour), a week (one a day, Monday
 * first) or a month (one a day). {@link #setType(int)} says which measurement it is.
 */
public class BarChartManager {

    /** Blood oxygen, in percent. */
    private static final int TYPE_BLOOD_OXYGEN = 4;

    private static final int MODE_DAY = 0;

    private static final int MODE_WEEK = 1;

    private static final String[] WEEK_DAYS = {
            "周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private static int sType;

    /** Sets the measurement the next charts show; 4 is blood oxygen. */
    public static void setType(int type) {
        sType = type;
    }

    /**
     * Shows the entries as bars. mode 0 is a day, labelled by hour 0 to 23; 1 is a week,
     * labelled Monday to Sunday; 2 is a month, labelled by day 1 to 31. An entry's x index is
     * its position in those labels. The entries are copied, so the caller may reuse its list.
     */
    public static void initBarChart(Context context, BarChart barChart, int mode,
                                    List<BarEntry> entries) {
        barChart.setDescription("");
        barChart.setTouchEnabled(false);
        barChart.setNoDataText("暂无数据");
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);

        List<BarEntry> bars = new ArrayList<BarEntry>();
        if (entries != null) {
            bars.addAll(entries);
        }
        int color = getColor();
        BarDataSet dataSet = new BarDataSet(bars, getLabel());
        dataSet.setColor(color);
        dataSet.setDrawValues(true);
        dataSet.setValueTextColor(color);
        barChart.setData(new BarData(getXLabels(mode), dataSet));
    }

    private static List<String> getXLabels(int mode) {
        List<String> labels = new ArrayList<String>();
        if (mode == MODE_DAY) {
            for (int hour = 0; hour < 24; hour++) {
                labels.add(String.valueOf(hour));
            }
        } else if (mode == MODE_WEEK) {
            for (String day : WEEK_DAYS) {
                labels.add(day);
            }
        } else {
            for (int day = 1; day <= 31; day++) {
                labels.add(String.valueOf(day));
            }
        }
        return labels;
    }

    private static String getLabel() {
        return sType == TYPE_BLOOD_OXYGEN ? "血氧" : "";
    }

    private static int getColor() {
        return Color.parseColor(sType == TYPE_BLOOD_OXYGEN ? "#ef5350" : "#42a5f5");
    }
}
