package com.cysania.customer.activity;

/**
 * The 排卵检测 tile: the steps of the 排卵检测 test.
 */
public class OvulationActivity extends DetectionStartActivity {

    @Override
    protected int detectionType() {
        return 3;
    }
}
