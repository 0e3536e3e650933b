// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** What a chart reads from a data set to draw it. */
public interface IDataSet<T extends Entry> {

    /** The number of entries. */
    int getEntryCount();

    /** The entry at the given position in the set (not the x index). */
    T getEntryForIndex(int index);

    /** The name of the set. */
    String getLabel();

    /** The colour the set is drawn in. */
    int getColor();

    /** Whether each value is written beside its point or bar. */
    boolean isDrawValuesEnabled();

    /** The colour of the written values. */
    int getValueTextColor();
}
