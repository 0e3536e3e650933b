package com.cysania.customer;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * The main screen: a bottom bar with the home, detect and device pages, and the wallet and
 * settings entries at the top.
 */
public class MainActivity extends ActivityBase implements RadioGroup.OnCheckedChangeListener {
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvTitle = (TextView) findViewById(R.id.tv_main_title);
        RadioGroup rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rgMain.setOnCheckedChangeListener(this);
        rgMain.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        tvTitle.setText(((TextView) findViewById(checkedId)).getText());
    }
}
