/*
 * Shows either the user notice or the permission text on one screen, chosen by the int extra
 * "showType". A value of 0, which is also the default when the extra is missing, selects the
 * notice strings, and any other value selects the permission strings. Callers open it through the
 * static startActivity helper, and the return icon simply finishes it.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.customer.ActivityBaseWithoutHXListen;
import com.cysania.customer.R;

public class UserNoticeAndPermissionActivity extends ActivityBaseWithoutHXListen {

    private ImageView mIvReturn;
    private TextView mTvTitle, mTvContentTitle, mTvContent;
    private int mType = 0;


    /**
     * Stores the type under the same "showType" key that initData reads, so the two must stay in
     * step.
     */
    public static void startActivity(Context context, int showType) {
        Intent intent = new Intent(context, UserNoticeAndPermissionActivity.class);
        intent.putExtra("showType", showType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notice_and_permission);
        // initView must run first because initData writes text into the views it finds.
        initView();
        initData();
    }

    private void initData() {
        mType = getIntent().getIntExtra("showType", 0);
        mTvTitle.setText(getString(mType == 0 ? R.string.user_notice_title : R.string.user_permission_title));//0.用户须知 1.使用权限
        mTvContentTitle.setText(getString(mType == 0 ? R.string.pooai_user_notice_title : R.string.pooai_permission_title));
        mTvContent.setText(getString(mType == 0 ? R.string.pooai_user_notice_describe : R.string.pooai_permission_describe));
        mIvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContentTitle = (TextView) findViewById(R.id.tv_pooai_title);
        mTvContent = (TextView) findViewById(R.id.tv_pooai_content);
        mIvReturn = (ImageView) findViewById(R.id.iv_return);
    }
}
