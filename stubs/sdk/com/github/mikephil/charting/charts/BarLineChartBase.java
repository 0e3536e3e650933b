// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;
import java.util.Locale;

/**
 * What the line and the bar chart share: the data, the x axis and its labels, the no-data text,
 * touch and the marker. The values are scaled to fill the plot area; subclasses draw the sets.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends View {

    /** Size in dp of written values and of the no-data text. */
    private static final float VALUE_TEXT_SIZE = 10f;

    /** Space in dp kept around the plot area. */
    private static final float OFFSET = 8f;

    private T mData;

    private String mNoDataText = "No chart data available.";

    private boolean mTouchEnabled = true;

    private MarkerView mMarkerView;

    private Entry mHighlightEntry;

    private final XAxis mXAxis = new XAxis();

    private final YAxis mAxisRight = new YAxis();

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The plot area, worked out from the view size before drawing or reading a touch. */
    protected final RectF mContent = new RectF();

    private float mYMin;

    private float mYMax;

    private int mSlotCount = 1;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept only: this renderer draws no description. */
    public void setDescription(String description) {
    }

    /** The text shown instead of the plot while there is no data or no entry. */
    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    /** Whether a touch highlights the nearest value and shows the marker over it. */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Kept only: this renderer always shows every value. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    /** Kept only: this renderer always shows every value. */
    public void moveViewToX(float xIndex) {
    }

    /** The view drawn over a touched value. */
    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Kept only: this renderer draws no y axis. */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Shows the given data; the chart keeps it, so later changes to it show on the next draw. */
    public void setData(T data) {
        mData = data;
        clearHighlight();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        clearHighlight();
        invalidate();
    }

    /** Whether there is nothing to plot: no data, or data without entries. */
    protected boolean isEmpty() {
        return mData == null || mData.getYValCount() == 0;
    }

    /** Whether the value range always includes 0, as bars grow from 0. */
    protected boolean startsAtZero() {
        return false;
    }

    /** The number of x positions: the x labels, or more when an x index lies past them. */
    protected int getSlotCount() {
        return mSlotCount;
    }

    /** The horizontal pixel position of the given x index in the plot area. */
    protected abstract float getXPosition(int xIndex);

    /** Draws the data sets into the plot area. */
    protected abstract void drawData(Canvas canvas);

    /** The vertical pixel position of the given value in the plot area. */
    protected float getYPosition(float value) {
        return mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    protected float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /** Writes a value centred above the given point. */
    protected void drawValue(Canvas canvas, float value, float x, float y, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(VALUE_TEXT_SIZE * getDensity());
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatValue(value), x, y - OFFSET / 2 * getDensity(), mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty()) {
            drawNoData(canvas);
            return;
        }
        prepare();
        drawData(canvas);
        if (mXAxis.isEnabled()) {
            drawXAxis(canvas);
        }
        if (mHighlightEntry != null && mMarkerView != null) {
            mMarkerView.draw(canvas, getXPosition(mHighlightEntry.getXIndex()),
                    getYPosition(mHighlightEntry.getVal()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            highlightNearest(event.getX());
        }
        return true;
    }

    /** Highlights the entry nearest to the given x pixel and fills the marker from it. */
    private void highlightNearest(float x) {
        prepare();
        float best = Float.MAX_VALUE;
        int bestSet = 0;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(getXPosition(e.getXIndex()) - x);
                if (distance < best) {
                    best = distance;
                    bestSet = d;
                    mHighlightEntry = e;
                }
            }
        }
        if (mHighlightEntry != null && mMarkerView != null) {
            mMarkerView.refreshContent(mHighlightEntry, new Highlight(mHighlightEntry.getXIndex(), bestSet));
        }
        invalidate();
    }

    private void clearHighlight() {
        mHighlightEntry = null;
    }

    /** Works out the plot area, the value range and the number of x positions. */
    private void prepare() {
        float density = getDensity();
        float offset = OFFSET * density;
        float labelRoom = mXAxis.isEnabled() ? mXAxis.getTextSize() * density + offset / 2 : 0f;
        float valueRoom = VALUE_TEXT_SIZE * density + offset / 2;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        mContent.set(getPaddingLeft() + offset,
                getPaddingTop() + offset + valueRoom + (bottom ? 0f : labelRoom),
                getWidth() - getPaddingRight() - offset,
                getHeight() - getPaddingBottom() - offset - (bottom ? labelRoom : 0f));

        // There is at least one entry: prepare runs only when the chart is not empty.
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        int slots = Math.max(1, mData.getXValCount());
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(d);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mYMin = Math.min(mYMin, e.getVal());
                mYMax = Math.max(mYMax, e.getVal());
                slots = Math.max(slots, e.getXIndex() + 1);
            }
        }
        mSlotCount = slots;
        if (startsAtZero()) {
            mYMin = Math.min(0f, mYMin);
            mYMax = Math.max(0f, mYMax);
        }
        if (mYMax <= mYMin) {
            // A single value: a line puts it in the middle, a bar fills the height.
            mYMax = mYMin + 1f;
            if (!startsAtZero()) {
                mYMin -= 1f;
            }
        }
    }

    private void drawNoData(Canvas canvas) {
        if (mNoDataText == null || mNoDataText.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(VALUE_TEXT_SIZE * 1.2f * getDensity());
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
    }

    /** The axis line, and as many x labels as fit side by side without overlapping. */
    private void drawXAxis(Canvas canvas) {
        float density = getDensity();
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(mXAxis.getAxisLineWidth() * density);
        canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);

        List<String> labels = mData.getXVals();
        if (labels.isEmpty()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(mXAxis.getTextSize() * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0f;
        for (String label : labels) {
            if (label != null) {
                widest = Math.max(widest, mPaint.measureText(label));
            }
        }
        float spacing = getSlotCount() > 1
                ? Math.abs(getXPosition(1) - getXPosition(0)) : mContent.width();
        int step = spacing > 0f
                ? Math.max(1, (int) Math.ceil((widest + OFFSET / 2 * density) / spacing))
                : labels.size();
        float textY = bottom ? lineY + OFFSET / 2 * density - mPaint.ascent()
                : lineY - OFFSET / 2 * density - mPaint.descent();
        for (int i = 0; i < labels.size(); i += step) {
            String label = labels.get(i);
            if (label != null) {
                // A label at either end is moved in so that it is not cut off.
                float half = mPaint.measureText(label) / 2;
                float x = Math.max(half, Math.min(getXPosition(i), getWidth() - half));
                canvas.drawText(label, x, textY, mPaint);
            }
        }
    }

    /** A whole value without decimals, any other with one. */
    protected static String formatValue(float value) {
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.US, "%.1f", value);
    }
}
