// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart: the width is split into one slot per x label and each entry is a bar from 0 in
 * the middle of its slot.
 */
public class BarChart extends BarLineChartBase<BarData> {

    /** The share of its slot a bar fills. */
    private static final float BAR_WIDTH = 0.7f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    @Override
    protected float getXPosition(int xIndex) {
        return mContent.left + mContent.width() * (xIndex + 0.5f) / getSlotCount();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mContent.width() / getSlotCount() * BAR_WIDTH / 2;
        for (IBarDataSet set : getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = getXPosition(e.getXIndex());
                float top = getYPosition(Math.max(0f, e.getVal()));
                float bottom = getYPosition(Math.min(0f, e.getVal()));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                canvas.drawRect(x - half, top, x + half, bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getVal(), x, top, set.getValueTextColor());
                }
            }
        }
    }
}
