package com.cysania.customer.activity;

import android.os.Bundle;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;

/** Top-up of the balance: only its title here; the wallet brings the screen itself. */
public class RechargeActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar(getString(R.string.recharge));
    }
}
