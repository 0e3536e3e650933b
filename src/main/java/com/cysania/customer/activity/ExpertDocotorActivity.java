package com.cysania.customer.activity;

import com.cysania.customer.ActivityBase;

// placeholder: the doctors issue fills this screen
public class ExpertDocotorActivity extends ActivityBase {
}
