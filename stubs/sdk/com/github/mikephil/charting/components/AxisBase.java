// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.components;

/** Settings an axis shares: whether it is drawn, its label size, line width and grid lines. */
public abstract class AxisBase {

    private boolean mEnabled = true;

    private float mTextSize = 10f;

    private float mAxisLineWidth = 1f;

    /** Whether the axis (its line and labels) is drawn. */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** The label text size in dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** The axis line width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** Kept only: this renderer draws no grid. */
    public void setDrawGridLines(boolean enabled) {
    }
}
