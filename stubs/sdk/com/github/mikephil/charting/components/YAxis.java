// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.components;

/** A y axis. Kept only: this renderer scales the values to the view and draws no y axis. */
public class YAxis extends AxisBase {
}
