package com.cysania.customer.view;

import android.content.Context;
import android.widget.TextView;

import com.cysania.customer.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The bubble a line chart shows over the point the user touches: it shows that point's value,
 * centred above the point.
 */
public class ChartLineMarkView extends MarkerView {

    private final TextView tvValue;

    public ChartLineMarkView(Context context) {
        super(context, R.layout.view_chart_line_mark);
        tvValue = (TextView) findViewById(R.id.tv_chart_mark_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float value = e.getVal();
        // Grades are whole numbers, so they show without decimals.
        if (value == (long) value) {
            tvValue.setText(String.valueOf((long) value));
        } else {
            tvValue.setText(String.valueOf(value));
        }
    }

    @Override
    public int getXOffset(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -getHeight();
    }
}
