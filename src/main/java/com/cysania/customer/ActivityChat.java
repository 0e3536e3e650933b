/*
 * Hosts an EaseChatFragment in R.id.container, passing this activity's intent extras to it as
 * arguments and hiding its title bar. The fragment calls back through OnTitleClickListener to
 * request camera, storage or audio permissions with request codes 1, 2 and 3.
 * onRequestPermissionsResult shows a short toast when the matching grant is missing. Back presses
 * are routed to the fragment.
 */
package com.cysania.customer;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.cysania.customer.utils.T;

public class ActivityChat extends FragmentActivity implements EaseChatFragment.OnTitleClickListener {

    private static String LOG_TAG="ActivityChat";
    private Context mContext;

    private EaseChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mContext = this;

        //传入参数
        chatFragment = new EaseChatFragment();
        chatFragment.hideTitleBar();
        chatFragment.setOnTitleClickListener(this);
        // The caller's extras bundle becomes the fragment's arguments, and it must be set before
        // the transaction below attaches the fragment.
        chatFragment.setArguments(getIntent().getExtras());

        //添加聊天界面
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:     //相机和文件读写权限
                //0代表同意，其他代表拒绝
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    T.showShort("无法获取相应权限");
                }
                break;
            case 2: //文件读写权限
                // Codes 2 and 3 each ask for one permission, so only index 0 is checked, after
                // guarding against an empty array.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    T.showShort("无法获取文件读写权限");
                }
                break;
            case 3: //录音权限
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    T.showShort("无法获取录音权限");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Delegates to the fragment instead of super, so the activity itself does not finish here.
        chatFragment.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press sets result code 9 and goes to the chat fragment's back handling, and
        // returning true consumes it. Held-key repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(9);
            onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void click() {
        //点击title
    }

    @Override
    public void cameraPermissions() {
        // The request codes here must match the cases in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 1);
    }

    @Override
    public void picPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 2);
    }

    @Override
    public void voicePermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.RECORD_AUDIO
        }, 3);
    }
}
