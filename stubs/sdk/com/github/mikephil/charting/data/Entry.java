// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.data;

/** One value of a data set, at a position on the x axis given as an index into the x labels. */
public class Entry {

    private final float mVal;

    private final int mXIndex;

    /** A value at the x label with the given index. */
    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    /** The value. */
    public float getVal() {
        return mVal;
    }

    /** The index of the x label this value belongs to. */
    public int getXIndex() {
        return mXIndex;
    }
}
