/*
 * Does the same lifecycle bookkeeping as ActivityBase, but on a plain Activity and with no
 * sign-out broadcast receiver. onCreate registers the screen with HttpUtils and ActivityManager,
 * onResume makes it current again after the first pause, and onDestroy removes it from the
 * manager.
 */
package com.cysania.customer;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysania.customer.utils.ActivityManager;
import com.cysania.customer.utils.http.HttpUtils;

/**
 * 父类activity
 */

public class ActivityBaseWithoutHXListen extends Activity {

    private ActivityManager manager = ActivityManager.getActivityManager(this);

    private IntentFilter intentFilter;
    private ImageView iv_return;
    private TextView tv_title;
    private boolean isNotFirst = false;
    /**
     * setFlagFalse stops onResume from calling setCurrentActivity until setFlagTrue is called; the
     * flag has no other effect.
     */
    private boolean flagContinue = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.top_btreturn_blue);
        HttpUtils.getInstantce().setCurrentActivity(this);
        manager.putActivity(this);      //将活着的activity都放到这个集合中
    }

    public void exit(){
        manager.exit();
    }

    public void setFlagFalse() {
        this.flagContinue = false;
    }
    public void setFlagTrue() {
        this.flagContinue = true;
    }

    @Override
    protected void onResume() {
        if (isNotFirst && flagContinue) {    //如果不是第一次执行onresume方法
            HttpUtils.getInstantce().setCurrentActivity(this);//设置当前的activity
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        manager.removeActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Records that a pause has happened, so the next resume repeats the setCurrentActivity
        // call first made in onCreate.
        isNotFirst=true;
        super.onPause();
    }

    /**
     * 设置标题栏标题，点击返回按钮关闭页面
     */
    public void initActionBar(String title) {
        // Same layout rule as in ActivityBase: iv_return and tv_title must exist in the current
        // content view.
        iv_return = (ImageView) findViewById(R.id.iv_return);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        iv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
