package com.cysania.customer.activity;

/**
 * The 尿检 tile: the steps of the 尿检 test.
 */
public class UrineActivity extends DetectionStartActivity {

    @Override
    protected int detectionType() {
        return 1;
    }
}
