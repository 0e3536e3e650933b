package com.cysania.customer.activity;

/**
 * The 孕检 tile: the steps of the 孕检 test.
 */
public class PregnancyActivity extends DetectionStartActivity {

    @Override
    protected int detectionType() {
        return 2;
    }
}
