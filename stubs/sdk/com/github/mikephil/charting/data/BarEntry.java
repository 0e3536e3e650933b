// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.data;

/** One bar: a value at the x label with the given index. */
public class BarEntry extends Entry {

    /** A bar of the given value at the x label with the given index. */
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
