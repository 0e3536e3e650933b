/*
 * Turns a doctor's time slots into a list of distinct days. Tapping a day shows that day's slots
 * in the activity's morning and afternoon lists. The two lists act as one single choice: a tap in
 * one clears the other and writes the chosen day and slot into the activity's mAppointmentMessage.
 * chosenDay is the state shared by the day highlight and the slot clicks, so initTimes has to run
 * before any slot can be picked.
 */
package com.cysania.customer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysania.customer.AppointmentActivity;
import com.cysania.customer.R;
import com.cysania.customer.data.jsonresult.DoctorDateTime;
import com.cysania.customer.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of a doctor's schedule. A chosen day fills the activity's morning and afternoon lists
 * with its time slots; a chosen slot becomes the date and time of the activity's appointment.
 */
public class AppointmentDayAdapter extends BaseAdapter {
    private final AppointmentActivity activity;
    /**
     * A copy of the given slots, so later changes to the caller's list don't reach the adapter.
     */
    private final List<DoctorDateTime> slots = new ArrayList<>();
    /**
     * Distinct days in the order they first appear among the slots.
     */
    private final List<String> days = new ArrayList<>();
    /**
     * Null until initTimes runs, so no day is highlighted at first.
     */
    private String chosenDay;

    public AppointmentDayAdapter(AppointmentActivity activity, List<DoctorDateTime> list) {
        this.activity = activity;
        // A null list gives an adapter with no days.
        if (list != null) {
            slots.addAll(list);
        }
        for (DoctorDateTime slot : slots) {
            // Days are keyed by the same DateToString text that initTimes compares with, so both
            // sides must use that one format.
            String day = TimeUtils.DateToString(slot.getScheduleDate());
            if (!days.contains(day)) {
                days.add(day);
            }
        }
    }

    /** Shows the morning and afternoon slots of the day ("yyyy-MM-dd"). */
    public void initTimes(String date) {
        chosenDay = date;
        List<String> morning = new ArrayList<>();
        List<String> afternoon = new ArrayList<>();
        // Slot times are split by text order against "12:00": "09:30" goes to the morning and
        // "12:00" to the afternoon. A time without a leading zero such as "9:30" sorts after
        // "12:00" and lands in the afternoon.
        for (DoctorDateTime slot : slots) {
            if (date.equals(TimeUtils.DateToString(slot.getScheduleDate()))) {
                (slot.getTimeStamp().compareTo("12:00") < 0 ? morning : afternoon).add(slot.getTimeStamp());
            }
        }
        // Each list is handed the other one, so a pick in either clears the other.
        showTimes(activity.listMorningOfDay, morning, activity.listAfterroonOfDay);
        showTimes(activity.listAfterroonOfDay, afternoon, activity.listMorningOfDay);
        // Redraws the day rows so the highlight moves to the new chosenDay.
        notifyDataSetChanged();
    }

    private void showTimes(ListView list, final List<String> times, final ListView other) {
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, times));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // requestLayout after clearChoices makes the other list redraw its radio buttons
                // as unchecked.
                other.clearChoices();
                other.requestLayout();
                // Uses chosenDay at click time. Picking a new day doesn't reset the message; its
                // date and time change only when a slot is clicked.
                activity.mAppointmentMessage.setAppointmentDate(chosenDay);
                activity.mAppointmentMessage.setTimeStamp(times.get(position));
            }
        });
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
        final String day = days.get(position);
        view.setText(day);
        // Only the row equal to chosenDay gets the chosen colour; every other row is reset to
        // white, which matters for recycled rows.
        view.setBackgroundResource(day.equals(chosenDay) ? R.color.day_chosen : R.color.white);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a day rebuilds both slot lists and refreshes this list.
                initTimes(day);
            }
        });
        return view;
    }
}
