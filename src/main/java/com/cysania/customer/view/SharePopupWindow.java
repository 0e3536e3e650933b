package com.cysania.customer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cysania.customer.R;

/**
 * The share choices at the bottom of the screen: WeChat friend, Moments, Weibo and cancel, each
 * handed to the listener.
 */
public class SharePopupWindow extends PopupWindow {

    public SharePopupWindow(Context context, View.OnClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        int[] ids = {R.id.weChat_friend, R.id.weChat_moments, R.id.weibo, R.id.tv_cancle};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(listener);
        }
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }
}
