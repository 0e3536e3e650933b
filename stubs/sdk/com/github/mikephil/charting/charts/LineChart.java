// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A line chart: each data set is a line through its values in entry order, the first x label at
 * the left edge and the last at the right edge.
 */
public class LineChart extends BarLineChartBase<LineData> {

    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getXPosition(int xIndex) {
        int slots = getSlotCount();
        if (slots <= 1) {
            return mContent.centerX();
        }
        return mContent.left + mContent.width() * xIndex / (slots - 1);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float density = getDensity();
        for (ILineDataSet set : getData().getDataSets()) {
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            mPath.reset();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getXPosition(e.getXIndex());
                float y = getYPosition(e.getVal());
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            mPaint.setColor(set.getColor());
            canvas.drawPath(mPath, mPaint);

            float radius = set.getCircleSize() * density;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = getXPosition(e.getXIndex());
                float y = getYPosition(e.getVal());
                if (radius > 0f) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, radius, mPaint);
                    mPaint.setColor(set.getCircleColorHole());
                    canvas.drawCircle(x, y, radius / 2, mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, e.getVal(), x, y - radius, set.getValueTextColor());
                }
            }
        }
    }
}
