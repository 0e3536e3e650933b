/*
 * Builds one ToiletSettingPopupWindow, 150 dp wide with the auto_clean_bg background. It is shown
 * anchored to v_control_anchor once that view is attached, and dismissed when the screen is
 * destroyed.
 */
package com.cysania.customer.activity;

import android.os.Bundle;
import android.view.View;

import com.cysania.customer.ActivityBase;
import com.cysania.customer.R;
import com.cysania.customer.utils.PixelUtil;
import com.cysania.customer.view.ToiletSettingPopupWindow;

/**
 * The toilet control screen: the toilet settings opened over it.
 */
public class ControlActivity extends ActivityBase {
    private ToiletSettingPopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        initActionBar(getString(R.string.toilet_control));
        final View anchor = findViewById(R.id.v_control_anchor);
        popupWindow = new ToiletSettingPopupWindow(this);
        popupWindow.setWidth(PixelUtil.dp2px(this, 150));
        popupWindow.setBackground_drawable(getResources().getDrawable(R.drawable.auto_clean_bg, null));
        popupWindow.initPopupWindow();
        // Posting defers the show until the anchor is attached, because a PopupWindow cannot be
        // shown from onCreate on a view that has no window token yet.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showPopupWindow(anchor);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the popup from outliving the activity's window.
        popupWindow.dismiss();
        super.onDestroy();
    }
}
