// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A data set drawn as a line, with optional circles at its points. */
public interface ILineDataSet extends IDataSet<Entry> {

    /** The line width in dp. */
    float getLineWidth();

    /** The radius of the point circles in dp; 0 draws no circles. */
    float getCircleSize();

    /** The colour of the point circles. */
    int getCircleColor();

    /** The colour of the hole in the middle of each point circle. */
    int getCircleColorHole();
}
