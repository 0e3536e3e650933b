// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data of a bar chart: x labels and one bar data set. */
public class BarData extends ChartData<IBarDataSet> {

    public BarData(List<String> xVals, IBarDataSet dataSet) {
        super(xVals, single(dataSet));
    }

    private static List<IBarDataSet> single(IBarDataSet dataSet) {
        List<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        sets.add(dataSet);
        return sets;
    }
}
