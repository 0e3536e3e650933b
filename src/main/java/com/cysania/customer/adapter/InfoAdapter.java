package com.cysania.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cysania.customer.data.jsonresult.Information;

import java.util.List;

/** Health article titles, one a row; it shows the list it is given as that list changes. */
public class InfoAdapter extends ArrayAdapter<Information> {

    public InfoAdapter(List<Information> informations, Context context) {
        super(context, android.R.layout.simple_list_item_1, informations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getTitle());
        return view;
    }
}
