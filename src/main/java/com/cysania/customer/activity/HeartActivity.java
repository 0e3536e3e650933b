/*
 * Two buttons open the heart tests: bt_heart_detection starts HeartDetectionActivity and
 * bt_heart_rate starts HeartDetectionActivityTwo.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;

/**
 * The heart tile: the 60-second ECG test or the live heart rate.
 */
public class HeartActivity extends ActivityBase implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart);
        initActionBar(getString(R.string.heart_detect));
        findViewById(R.id.bt_heart_detection).setOnClickListener(this);
        findViewById(R.id.bt_heart_rate).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only these two buttons are registered, so any id other than bt_heart_detection means the
        // heart-rate button and leads to HeartDetectionActivityTwo.
        startActivity(new Intent(this, v.getId() == R.id.bt_heart_detection
                ? HeartDetectionActivity.class : HeartDetectionActivityTwo.class));
    }
}
