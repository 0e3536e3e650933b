package com.cysania.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * A detect-page tile that opens the steps of its test (1 urine, 2 pregnancy, 3 ovulation).
 */
public abstract class DetectionStartActivity extends Activity {

    protected abstract int detectionType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, DetectionStepActivity.class).putExtra("type", detectionType()));
        finish();
    }
}
