/*
 * Entry screen with two buttons: one opens LoginActivity and the other RegisterActivity, each
 * started on top of this screen without finishing it.
 */
package com.cysania.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cysania.customer.ActivityBaseWithoutHXListen;
import com.cysania.customer.R;

/**
 * The start screen of a user who is not signed in: 登录 and 注册.
 */
public class BeginGuideActivity extends ActivityBaseWithoutHXListen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_guide);
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BeginGuideActivity.this, LoginActivity.class));
            }
        });
        findViewById(R.id.bt_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BeginGuideActivity.this, RegisterActivity.class));
            }
        });
    }
}
