// Stand-in for MPAndroidChart 2.x, which this build does not take from a registry: only what the
// app calls. A plain renderer: it keeps the data it is given and draws it as a plain line or bars.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A view from a layout that a chart draws over the value the user touched. Subclasses fill it
 * from the touched entry and say where it sits relative to the touched point.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the view from the touched entry; called before it is drawn. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** How far right of the touched point, in pixels, the view's left edge goes. */
    public abstract int getXOffset(float xpos);

    /** How far below the touched point, in pixels, the view's top edge goes. */
    public abstract int getYOffset(float ypos);

    /**
     * Measures the view at its own size and draws it at the offsets from the given point, moved
     * inside the canvas where it would stick out.
     */
    public void draw(Canvas canvas, float posx, float posy) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        float x = Math.max(0f, Math.min(posx + getXOffset(posx), canvas.getWidth() - getWidth()));
        float y = Math.max(0f, Math.min(posy + getYOffset(posy), canvas.getHeight() - getHeight()));
        int saved = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
