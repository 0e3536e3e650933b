package com.cysania.customer.activity;

/** The star doctors: the doctor list of ExpertDocotorActivity, filled from the star list. */
public class DoctorStarActivity extends ExpertDocotorActivity {

    @Override
    protected int doctorType() {
        return 0;
    }
}
