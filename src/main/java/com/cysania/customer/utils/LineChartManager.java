package com.cysania.customer.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the live ECG line chart and redraws it as samples arrive. The chart set up last is
 * kept, with its one data set, so {@link #changeData(List)} can redraw it from the samples alone.
 */
public class LineChartManager {

    /** The colour of the ECG trace. */
    private static final int LINE_COLOR = Color.parseColor("#e53935");

    private static LineChart sLineChart;

    private static LineDataSet sLineDataSet;

    /**
     * Shows one plain line on the chart: the x labels give the width of the sample window, and
     * the entries are the first points (the ECG screens pass none, or two that span the range).
     * The chart and its data set are kept for {@link #changeData(List)}.
     */
    public static void initSingleLineChart(Context context, LineChart lineChart,
                                           ArrayList<String> xVals, ArrayList<Entry> yVals) {
        // A live trace: nothing to touch, and a blank plot until the first samples come.
        lineChart.setTouchEnabled(false);
        lineChart.setNoDataText("");
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        lineChart.getAxisRight().setEnabled(false);

        LineDataSet dataSet = new LineDataSet(yVals, "");
        dataSet.setColor(LINE_COLOR);
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(dataSet);
        lineChart.setData(new LineData(xVals, dataSets));

        sLineChart = lineChart;
        sLineDataSet = dataSet;
    }

    /**
     * Replaces the points of the kept chart with the given samples, the oldest at x index 0, and
     * redraws it. Does nothing before {@link #initSingleLineChart} has run. Must run on the main
     * thread.
     */
    public static void changeData(List<Float> samples) {
        if (sLineChart == null || sLineDataSet == null) {
            return;
        }
        Object[] window;
        try {
            // The sample window is filled on other threads, so it is copied once and the copy
            // drawn. If it changes under the copy, this redraw is skipped; the next one catches up.
            window = samples != null ? samples.toArray() : new Object[0];
        } catch (RuntimeException e) {
            return;
        }
        sLineDataSet.clear();
        int xIndex = 0;
        for (Object sample : window) {
            if (sample != null) {
                sLineDataSet.addEntry(new Entry((Float) sample, xIndex));
                xIndex++;
            }
        }
        sLineChart.invalidate();
    }
}
