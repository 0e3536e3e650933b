package com.cysania.customer;

import android.os.Bundle;

/** The health data authorisation that a private doctor purchase asks the user to accept. */
public class HealthAuthorityActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_authority);
        initActionBar(getString(R.string.health_authority_title));
    }
}
