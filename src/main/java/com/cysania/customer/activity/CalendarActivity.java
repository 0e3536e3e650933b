/*
 * Builds the month grid as one list of strings: weekday names first, then blanks up to the first
 * day's weekday, then the day numbers. A tapped position is mapped back to a day through
 * firstDayCell. The shared month field stays on day 1 of the shown month throughout.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.DetectionOfOneDayActivity;
import com.cysania.customer.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A month calendar, Sunday first; the arrows change the month, and a chosen day opens its records
 * (DetectionOfOneDayActivity with "year", "month" 1 to 12 and "day").
 */
public class CalendarActivity extends ActivityBase implements View.OnClickListener {
    private final Calendar month = Calendar.getInstance();
    private TextView tvMonth;
    private GridView gvCalendar;
    /** The cell of day 1: after the weekday names and the days of the month before. */
    private int firstDayCell;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        initActionBar(getString(R.string.health_calendar));
        tvMonth = (TextView) findViewById(R.id.tv_month);
        gvCalendar = (GridView) findViewById(R.id.gv_calendar);
        findViewById(R.id.tv_last_month).setOnClickListener(this);
        findViewById(R.id.tv_next_month).setOnClickListener(this);
        gvCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with seven weekday names and the 1st on a Wednesday, firstDayCell is
                // 10, so position 10 gives day 1 and position 12 gives day 3; header and blank
                // cells give 0 or less and open nothing.
                int day = position - firstDayCell + 1;
                if (day >= 1) {
                    startActivity(new Intent(CalendarActivity.this, DetectionOfOneDayActivity.class)
                            .putExtra("year", month.get(Calendar.YEAR))
                            .putExtra("month", month.get(Calendar.MONTH) + 1)
                            .putExtra("day", day));
                }
            }
        });
        // Day 1 makes DAY_OF_WEEK below the weekday of the month's first day, and adding whole
        // months from day 1 keeps every later month on day 1 as well.
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view, which is the last-month arrow, goes back one month; Calendar
        // rolls the year over at either end.
        month.add(Calendar.MONTH, v.getId() == R.id.tv_next_month ? 1 : -1);
        showMonth();
    }

    private void showMonth() {
        tvMonth.setText(getString(R.string.calendar_month, month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        List<String> cells = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.week_days)));
        // Calendar.SUNDAY is 1, so a month starting on a Wednesday (4) gets three blanks and one
        // starting on a Sunday gets none.
        for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }
        firstDayCell = cells.size();
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            cells.add(String.valueOf(day));
        }
        gvCalendar.setAdapter(new ArrayAdapter<String>(this, R.layout.item_calendar_day, cells));
    }
}
