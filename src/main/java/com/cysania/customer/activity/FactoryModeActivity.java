/*
 * Activity screen whose creation only runs the base class setup and sets no layout.
 */
package com.cysania.customer.activity;

import android.os.Bundle;

import com.cysania.customer.ActivityBase;

public class FactoryModeActivity extends ActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
