/*
 * Acts as the launch screen: after a two-second delay it shows a permission dialog on first use,
 * then decides where to send the user. The choice rests on locally saved flags and a saved,
 * DES-encrypted user record. With no guide flag the user goes to GuideActivity; a record that
 * cannot be read or lacks usable credentials leads to BeginGuideActivity; and a usable record
 * leads to MainActivity. The handler callback and showGuide share the context field set in
 * onCreate and the is_expired flag that showGuide builds up before it branches.
 */
package com.cysania.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;

import com.hyphenate.chat.EMClient;
import com.cysania.customer.activity.BeginGuideActivity;
import com.cysania.customer.data.LocalSave;
import com.cysania.customer.data.ThirdAppData;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.dialog.UserPermissionDialog;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.DESCipher;

public class BeginActivity extends ActivityBaseWithoutHXListen {
    private static String LOG_TAG = BeginActivity.class.getSimpleName();
    private Context context;
    /**
     * showGuide sets this to true whenever the saved login cannot be reused. It is never reset,
     * since every path through showGuide ends by finishing the activity.
     */
    boolean is_expired = false;
    private UserInfoResult mUserInfoResult;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 0x116 is the message posted from onCreate; any other what value falls through
            // without effect.
            if (msg.what == 0x116) {
                // Because the default is false, the dialog appears until the user confirms once;
                // cancelling finishes this screen without saving the flag, so the dialog shows
                // again on the next launch.
                if(!LocalSave.read(getApplicationContext(),"isShow",false)){
                    UserPermissionDialog dialog=new UserPermissionDialog(context);
                    dialog.setCancelClickListener(new UserPermissionDialog.OnCustomizeClickListener() {
                        @Override
                        public void onClick(UserPermissionDialog dialog) {
                            finish();
                        }
                    });
                    dialog.setConfirmClickListener(new UserPermissionDialog.OnCustomizeClickListener() {
                        @Override
                        public void onClick(UserPermissionDialog dialog) {
                            LocalSave.save(getApplicationContext(),"isShow",true);
                            showGuide();
                        }
                    });
                    dialog.show();
                }else {
                    showGuide();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // here because it is not overridden.
            return false;
        }
    });

    private void showGuide() {
        //如果不是第一次运行
        try {
            // With isGuide read as false by default, a first run goes to GuideActivity in the else
            // branch below.
            if (LocalSave.read(getApplicationContext(), "isGuide", false)) {
                String info = ControlSave.read(getApplicationContext(), "rencent_user_new", "");
                if (!TextUtils.isEmpty(info)) {
                    //解密
                    String json = DESCipher.doDecrypt(info, HttpConstant.Des_W_Key);
                    // If the parse yields null, getLoginType below throws, and the catch routes to
                    // BeginGuideActivity.
                    mUserInfoResult = HttpUtils.gb.create().fromJson(json, UserInfoResult.class);

                    // A non-zero login type means a third-party login, which counts as valid only
                    // if third_app_data exists, decrypts and parses to a non-null ThirdAppData.
                    if (mUserInfoResult.getLoginType() != 0) {
                        // 用第三方登录
                        String third_app_data = ControlSave.read(getApplicationContext(), "third_app_data","");
                        if (!TextUtils.isEmpty(third_app_data)){
                            // 解密
                            String plain = DESCipher.doDecrypt(third_app_data, HttpConstant.Des_W_Key);
                            ThirdAppData data = HttpUtils.gb.create().fromJson(plain, ThirdAppData.class);
                            if(data==null) {
                                this.is_expired = true;
                            }
                        }else {
                            this.is_expired = true;
                        }
                    } else {
                        // 用手机号码
                        // 用户名、密码过期
                        if(mUserInfoResult==null || TextUtils.isEmpty(mUserInfoResult.getPassword())){
                            this.is_expired = true;
                        } else {
                            // The nickname update runs on a new thread, and the code goes on to
                            // MainActivity without waiting for it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //更改用户昵称
                                    EMClient.getInstance().updateCurrentUserNick(mUserInfoResult.getNickname());
                                }
                            }).start();
                        }
                    }
                }else {
                    this.is_expired = true;
                }
                // 用户身份过期
                if(this.is_expired){
                    startActivity(new Intent(this, BeginGuideActivity.class));
                    finish();
                }else{
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                //进入引导界面
                startActivity(new Intent(this, GuideActivity.class));
                finish();
            }
        } catch (Exception e) {
            // Any failure above, such as a decryption or parse exception, ends on
            // BeginGuideActivity, the same screen as an expired login.
            e.printStackTrace();
            // 保存的用户无法读取，按身份过期处理
            startActivity(new Intent(this, BeginGuideActivity.class));
            finish();
        }
    }

    @Override
    protected void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.begin);
        context = this;
        Display display = getWindowManager().getDefaultDisplay();
        // Records the default display's pixel size in static fields of ApplicationXpClient.
        ApplicationXpClient.widthpx = display.getWidth();
        ApplicationXpClient.heightpx = display.getHeight();
        Message mess = new Message();
        mess.what = 0x116;
        // The 2000 ms delay keeps the begin layout on screen before the handler callback above
        // takes over.
        handler.sendMessageDelayed(mess, 2000);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for every back key event keeps it from reaching the activity, so back
        // cannot close this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
