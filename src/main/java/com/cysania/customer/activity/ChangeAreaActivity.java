/*
 * Shows the area_codes string array as a plain list. On a tap, it splits the chosen entry into
 * name and code, hands them back as an Area and closes.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysania.customer.ActivityBaseWithoutHXListen;
import com.cysania.customer.R;
import com.cysania.customer.data.Area;

/**
 * Lists the areas and their telephone codes; the chosen one is returned with result code 2 as
 * the Area under "result".
 */
public class ChangeAreaActivity extends ActivityBaseWithoutHXListen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_area);
        initActionBar("选择地区");
        final String[] areas = getResources().getStringArray(R.array.area_codes);
        ListView lvArea = (ListView) findViewById(R.id.lv_area);
        lvArea.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, areas));
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // each entry is "name code", e.g. "中国大陆 +86"
                String entry = areas[position];
                // Splitting at the last space keeps names that contain spaces whole; the code is
                // the text after that space.
                int split = entry.lastIndexOf(' ');
                Area area = new Area(entry.substring(0, split), entry.substring(split + 1));
                // The caller must check for result code 2, not RESULT_OK, to find the chosen area.
                setResult(2, new Intent().putExtra("result", area));
                finish();
            }
        });
    }
}
