/*
 * Fills three text views from the pay_amount, start_time and end_time string extras, each inserted
 * into its own format string from resources.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;

/** The paid private doctor plan: the amount, and when the service starts and ends. */
public class PaySuccessActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        initActionBar(getString(R.string.pay_success));
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(getString(R.string.pay_amount, getIntent().getStringExtra("pay_amount")));
        ((TextView) findViewById(R.id.tv_start_time)).setText(getString(R.string.service_start, getIntent().getStringExtra("start_time")));
        ((TextView) findViewById(R.id.tv_end_time)).setText(getString(R.string.service_end, getIntent().getStringExtra("end_time")));
    }
}
