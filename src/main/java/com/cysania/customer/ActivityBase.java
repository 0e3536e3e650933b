/*
 * Base for screens that must react when the account is signed in elsewhere. onCreate registers the
 * activity with HttpUtils and ActivityManager and builds an intent filter. onResume registers a
 * receiver for that filter and onPause unregisters it, so only the screen in the foreground
 * reacts. The receiver shows a dialog offering to log in again or to sign out. Signing out clears
 * saved data, logs out of the chat client, clears cookies and opens LoginActivity; logging in
 * again calls the chat client, whose callback posts a message to mHandler to update the dialogs.
 */
package com.cysania.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.cysania.customer.activity.LoginActivity;
import com.cysania.customer.utils.ActivityManager;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

/**
 * Base screen. It registers itself with ActivityManager, and while it is in the foreground it
 * shows a re-login prompt when "com.cysania.customer.MyRecieve" is broadcast.
 */
public class ActivityBase extends FragmentActivity {

    private static final String LOG_TAG = "ActivityBase";

    private ActivityManager manager = ActivityManager.getActivityManager(this);

    private ImageView iv_return;
    private TextView tv_title;
    /**
     * Set true in onPause, so the first onResume after onCreate skips setCurrentActivity, which
     * onCreate already did; each later resume makes this screen current again.
     */
    private boolean isNotFirst = false;
    /**
     * Nothing in this class changes it, so it stays true here and only isNotFirst gates the resume
     * step.
     */
    private boolean flagContinue = true;

    private SweetAlertDialog sweetAlertDialog;
    private Context mContext;

    /**
     * Created while the activity is constructed on the main thread, so messages are handled there
     * rather than on the thread that runs the login callback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 0 means the re-login succeeded and 1 means it failed; both are sent only by the
            // login callback in the receiver's confirm handler.
            switch (msg.what) {
                case 1:
                    HttpUtils.getInstantce().changeSweetDialog("网络故障，登陆失败");
                    break;
                case 0:
                    // Dismisses the prompt built by the receiver; a success message only follows a
                    // press of that prompt's confirm button.
                    sweetAlertDialog.dismiss();
                    HttpUtils.getInstantce().changeRightSweetDialog("登录成功");
                    EMClient.getInstance().pushManager().updatePushNickname(ApplicationXpClient.userInfoResult.getNickname());
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;
        HttpUtils.getInstantce().setCurrentActivity(this);
        setContentView(R.layout.top_btreturn_blue);
        manager.putActivity(this);      //将活着的activity都放到这个集合中

        // Built here but registered in onResume, which always follows onCreate, so the field is
        // set before its first use.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.cysania.customer.MyRecieve");
    }

    public void exit(){
        manager.exit();
    }

    @Override
    protected void onResume() {
        // Registered on every resume and unregistered on every pause, so the two calls stay paired
        // and a screen in the background gets no broadcast.
        registerReceiver(broadcastReceiver, intentFilter);
        if (isNotFirst && flagContinue) {    //如果不是第一次执行onresume方法
            HttpUtils.getInstantce().setCurrentActivity(this);//设置当前的activity
        }
        super.onResume();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A new dialog is built for each broadcast and kept in the field so that mHandler can
            // dismiss it after re-login.
            sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText("下线提示");
            sweetAlertDialog.setContentText("帐号在其他设备登录，是否重新登录？");
            sweetAlertDialog.setConfirmText("是");
            sweetAlertDialog.setCancelText("否");
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog1) {
                    //解除用户绑定，删除最近聊天列表，去到登陆界面
                    //清除最近聊天数据和第三方的资料
                    ControlSave.delete(ApplicationXpClient.getInstance().getApplicationContext(), "rencent_user_new");
                    ControlSave.delete(ApplicationXpClient.getInstance().getApplicationContext(), "third_app_data");
                    // Passes true to logout before cookies are cleared and the login screen opens.
                    EMClient.getInstance().logout(true);
                    HttpUtils.getInstantce().clearCookie();
                    //跳转登陆界面并结束所有已经打开的activity
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK starts the login screen in a new task; after that,
                    // manager.exit() is called.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    manager.exit();
                    sweetAlertDialog1.dismiss();
                }
            });
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    HttpUtils.getInstantce().showSweetDialog("正在重新登录");
                    // The chat account name is "user_" plus the user id, so id 42 logs in as
                    // "user_42"; the outcome comes back through mHandler as message 0 or 1.
                    EMClient.getInstance().login("user_" + ApplicationXpClient.userInfoResult.getId(), "<IM_PASSWORD>", new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            mHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onError(int i, String s) {
                            mHandler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
            });
            sweetAlertDialog.show();
        }
    };
    private IntentFilter intentFilter;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        // Pairs with the registerReceiver call in onResume.
        unregisterReceiver(broadcastReceiver);
        isNotFirst=true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the putActivity call made in onCreate.
        manager.removeActivity(this);
    }

    /**
     * 设置标题栏标题，点击返回按钮关闭页面
     */
    public void initActionBar(String title) {
        // The current layout must contain iv_return and tv_title; a subclass that calls
        // setContentView with its own layout must include both, or tv_title is null here.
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
