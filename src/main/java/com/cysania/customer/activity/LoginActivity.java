/*
 * Signs a user in with a name and password or through QQ, Weibo or WeChat, then logs into the
 * Hyphenate chat client with an id built from the returned user record and opens the main screen.
 * Password login posts a hashed password and passes the reply to loginHX. Each third-party flow
 * first gathers a token or code and then goes through loginThirdApp, which posts it and on success
 * calls loginSuccess. Results arrive through onActivityResult, the SDK listeners and mHandler. The
 * token fields and mUserInfo are filled by whichever flow ran last and are read later by
 * thirdAppData and loginSuccess.
 */
package com.cysania.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cysania.customer.ActivityBaseWithoutHXListen;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.MainActivity;
import com.cysania.customer.R;
import com.cysania.customer.data.ThirdAppData;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.dialog.CustomizeDialog;
import com.cysania.customer.utils.ActivityManager;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.MD5Utils;
import com.cysania.customer.utils.T;
import com.cysania.customer.utils.ToastUtils;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.DESCipher;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;
import com.cysania.customer.wxapi.WXEntryActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener and as the Weibo auth listener, so mSsoHandler.authorize(this)
 * reports back through onSuccess, cancel and onFailure below.
 */
public class LoginActivity extends ActivityBaseWithoutHXListen implements View.OnClickListener, WbAuthListener {

    private static String LOG_TAG = "LoginActivity";
    private TextView tv_forget;
    private Button bt_login;
    private ImageView iv_login_weixin,iv_login_qq,iv_login_weibo;
    private EditText et_username, et_password;
    private Context mContext;
    /**
     * Progress dialog of the third-party flow only; the password flow uses the dialog inside
     * HttpUtils, so dismissLoading and changeSweetDialog do nothing for it.
     */
    private SweetAlertDialog mSweetDialog;                      // 加载提示框
    private String userName, strpass;
    private UserInfoResult mUserInfo;                           // 用户信息
    /**
     * Set only in mHandler case 2 (Weibo); the QQ and WeChat paths leave whatever an earlier Weibo
     * attempt stored, or null.
     */
    private String refresh_token;                               // 授权本地保存信息
    /**
     * Filled by the QQ listener and sent to the server as "openId".
     */
    private String openidString;                                // qq的openid
    /**
     * QQ authorization listener, built in initData and handed both to mTencent.login and to
     * Tencent.onActivityResultData.
     */
    private IUiListener listener;

    /**
     * Written by the QQ listener and by mHandler case 2; read only by thirdAppData.
     */
    private String access_token;

    /** 微博认证对象 */
    private SsoHandler mSsoHandler;
    /** 微博认证信息 */
    private Oauth2AccessToken mOauth2AccessToken;
    /**
     * Comes from the QQ "expires_time" key or from the Weibo token's expiry time.
     */
    private long expires_in;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        this.mContext = this;
        // initView must run before setListener, which dereferences the views it finds; initData
        // creates mSsoHandler before any click can use it.
        initView();
        initData();
        setListener();
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        tv_forget.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        iv_login_weibo.setOnClickListener(this);
        iv_login_qq.setOnClickListener(this);
        iv_login_weixin.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    private void initView() {
        this.tv_forget = (TextView) findViewById(R.id.tv_forgetpass);
        this.bt_login = (Button) findViewById(R.id.bt_login);
        this.et_username = (EditText) findViewById(R.id.et_user_name);
        this.et_password = (EditText) findViewById(R.id.et_pass);
        this.iv_login_weibo = (ImageView) findViewById(R.id.iv_login_weibo);
        this.iv_login_weixin = (ImageView) findViewById(R.id.iv_login_weixin);
        this.iv_login_qq = (ImageView) findViewById(R.id.iv_login_qq);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Needed by the Weibo click and by the Weibo result forwarding in onActivityResult.
        mSsoHandler = new SsoHandler(this);

        listener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                try {
                    openidString = ((JSONObject) response).getString("openid");
                    // The openid and token are pushed into the shared Tencent instance so that
                    // getQQToken below returns them for the profile request.
                    ApplicationXpClient.mTencent.setOpenId(openidString);
                    ApplicationXpClient.mTencent.setAccessToken(((JSONObject) response).getString("access_token"),
                            ((JSONObject) response).getString("expires_in"));
                    access_token = ((JSONObject) response).getString("access_token");
                    // The stored expiry is read from "expires_time", while the SDK is given the
                    // "expires_in" string.
                    expires_in = ((JSONObject) response).getLong("expires_time");
                    QQToken qqToken = ApplicationXpClient.mTencent.getQQToken();

                    UserInfo info = new UserInfo(getApplicationContext(), qqToken);

                    // Second step of the QQ flow: fetch the profile with the new token, then log
                    // into this app's server.
                    info.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            try {
                                // If any of these keys is missing, a JSONException is thrown and
                                // only printed, so no server login follows and no dialog appears.
                                String nickname = ((JSONObject) response).getString("nickname");// 昵称
                                String headimgurl = ((JSONObject) response).getString("figureurl_qq_2");// 头像
                                String gender = ((JSONObject) response).getString("gender");// 性别

                                if (!gender.equals("男")) {
                                    gender.equals("女");
                                }

                                // Only the openid goes into the request; nickname, avatar and
                                // gender are read but not sent.
                                Map<String, Object> map = new HashMap<>();
                                map.put("openId", openidString);
                                loginThirdApp(map, "http://203.0.113.10/app/qq/qqLoginNew.json");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(UiError uiError) {
                            // A failed or cancelled profile fetch ends the flow with the failure
                            // dialog, the same as a failed authorization.
                            showErrorDialog();
                        }
                        @Override
                        public void onCancel() {
                            showErrorDialog();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(UiError uiError) {
                showErrorDialog();
            }
            @Override
            public void onCancel() {
                showErrorDialog();
            }
        };

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 登录的监听
            case R.id.bt_login:
                login();
                break;
            // 忘记密码的监听
            case R.id.tv_forgetpass:
                startActivity(new Intent(LoginActivity.this, FindPassActivity.class));
                break;
            case R.id.iv_login_weibo:
                // The SDK result comes back through onActivityResult, which forwards it to
                // authorizeCallBack, which then calls onSuccess, cancel or onFailure here.
                mSsoHandler.authorize(this);
                break;
            case R.id.iv_login_weixin:
                loginWithWeixin();
                break;
            // The result returns through onActivityResult's QQ case, which forwards it to
            // listener.
            case R.id.iv_login_qq:
                // qq登录
                ApplicationXpClient.mTencent.login(this, "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," + "invitation_write", listener);
                break;
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The empty check runs on untrimmed text, so a field holding only spaces passes it and is
        // then sent as an empty string after trimming.
        if (et_username.getText().toString().isEmpty() || et_password.getText().toString().isEmpty()) {
            ToastUtils.showWarnMsg(getString(R.string.name_password_null));
        } else {
            userName = et_username.getText().toString().trim();
            strpass = et_password.getText().toString().trim();

            // This dialog belongs to HttpUtils; loginHX dismisses it on success, and mHandler case
            // 4 turns it into an error.
            HttpUtils.getInstantce().showSweetDialog(getString(R.string.logining));
            // 网络请求
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("loginName", userName);
            // Only an MD5 hash of the trimmed password is sent.
            map.put("password", MD5Utils.MD5(strpass));
            HttpUtils.getInstantce().postWithHead(map, "http://203.0.113.10/app/users/login.json", new HttpCallBack<UserInfoResult>(){
                @Override
                public void onSuccess(HttpResult result) {
                    // Kept in the field because loginHX and its callback read mUserInfo rather
                    // than their parameter.
                    mUserInfo = (UserInfoResult) result.getData();
                    // 开始登录环信
                    loginHX(mUserInfo);
                }

                @Override
                public void onFail(String msg) {

                }
            });
        }
    }

    /**
     * 登录环信服务器
     */
    private void loginHX(final UserInfoResult user_info) {
        // The chat account id is "user_" plus the server user id, e.g. id 42 gives "user_42"; the
        // parameter is used only for the retry below.
        EMClient.getInstance().login("user_" + mUserInfo.getId(), "HX_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the main screen opens.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                HttpUtils.getInstantce().dismissSweetDialog();
                // The user record is serialized with Gson and DES-encrypted with
                // HttpConstant.Des_W_Key, then stored under "rencent_user_new".
                final String userInfoStr = DESCipher.doEncrypt(HttpUtils.gb.create().toJson(mUserInfo), HttpConstant.Des_W_Key);

                // 设置用户资料
                ApplicationXpClient.userInfoResult = mUserInfo;

                // 设置推送标签和别名
                ApplicationXpClient.getInstance().setTagAndAlias();

                // 跳转
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                ControlSave.save(getApplicationContext(), "rencent_user_new", userInfoStr);
                // Exceptions from finishing the guide and login screens are swallowed, so
                // navigation to MainActivity stands either way.
                try {
                    // 销毁起始界面
                    ActivityManager.getActivityManager(mContext).finishActivity(BeginGuideActivity.class);
                    // 销毁登录界面
                    ActivityManager.getActivityManager(mContext).finishActivity(LoginActivity.class);
                } catch (Exception ex) {
                }
            }

            @Override
            public void onError(int code, String error) {
                // Code 200 logs out and retries with the same user; any other code posts message 4
                // so the dialog change runs through mHandler on the main thread.
                if (code==200){
                    EMClient.getInstance().logout(true);
                    loginHX(user_info);
                } else {
                    mHandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Opens WXEntryActivity with type 1 for a result under request code 10000; when WeChat is not
     * installed it shows a toast and nothing else happens.
     */
    private void loginWithWeixin(){
        if (!ApplicationXpClient.MSGAPI.isWXAppInstalled()) {
            T.showShort(getString(R.string.no_install_wecaht));
            return;
        }
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 10000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        switch (requestCode) {
            // 微信登录返回
            case 10000:
                // -2 shows the failure dialog, and 1 carries the WeChat code in the "result"
                // extra, which is sent as "code"; any other result code does nothing.
                if (resultCode == -2) {
                    showErrorDialog();
                } else if (resultCode == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code",data.getStringExtra("result"));
                    loginThirdApp(map, "http://203.0.113.10/app/weixin/wxLogin.json");
                }
                break;
            // 微博授权返回
            case 32973:
                // The SSO handler turns this result into a call to onSuccess, cancel or onFailure
                // on this activity.
                if (mSsoHandler != null) {
                    mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
                break;
            // qq登录返回
            case 11101:
                // Delivers the QQ result to listener, whose onComplete starts the profile fetch.
                Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                if (resultCode == 11101) {
                    Tencent.handleResultData(data, listener);
                }
                break;
        }
    }

    /**
     * 获取授权信息成功时的操作
     */
    @Override
    public void onSuccess(Oauth2AccessToken token) {
        // The token is kept in a field and processed 100 ms later by mHandler case 2.
        mOauth2AccessToken = token;
        mHandler.sendEmptyMessageDelayed(2, 100);
    }

    /**
     * 取消授权的操作
     */
    @Override
    public void cancel() {
        showErrorDialog();
    }

    /**
     * 授权失败时的操作
     *
     * @param e 异常信息
     */
    @Override
    public void onFailure(WbConnectErrorMessage e) {
        showErrorDialog();
    }

    /**
     * Runs on the main thread. 0 turns the third-party dialog into a network error, 2 starts the
     * Weibo server login, 3 dismisses the third-party dialog, and 4 turns the HttpUtils dialog
     * into a network error.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    changeSweetDialog(getString(R.string.internet_error));
                    break;
                case 2:
                    // The token fields are copied now so thirdAppData can include them after the
                    // server login; only uid and token are posted.
                    access_token = mOauth2AccessToken.getToken();
                    refresh_token =mOauth2AccessToken.getRefreshToken();
                    expires_in = mOauth2AccessToken.getExpiresTime();

                    Map<String,Object> map = new HashMap<>();
                    map.put("uid", mOauth2AccessToken.getUid());
                    map.put("token", mOauth2AccessToken.getToken());

                    loginThirdApp(map, "http://203.0.113.10/app/weibo/weiboLogin.json");
                    break;
                case 3:
                    dismissLoading();
                    break;
                case 4:
                    // 密码登录的加载框由 HttpUtils 显示
                    HttpUtils.getInstantce().changeSweetDialog(getString(R.string.internet_error));
                    break;
            }
            return false;
        }
    });

    /**第三方登陆*/
    private void loginThirdApp(final Map<String,Object> map, String url) {
        // A new dialog is created on every call and the field points at the latest one.
        showLoading("登陆中...");
        HttpUtils.getInstantce().postWithHead(map, url, new HttpCallBack<UserInfoResult>(){
            @Override
            public void onSuccess(HttpResult result) {
                mUserInfo = (UserInfoResult) result.getData();
                // This is the same chat login as loginHX, but success continues to loginSuccess,
                // which can divert to phone binding.
                EMClient.getInstance().login("user_" + mUserInfo.getId(), "HX_PASSWORD_PLACEHOLDER", new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        dismissLoading();
                        loginSuccess();
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Code 200 counts as logged in: message 3 closes the dialog and
                        // loginSuccess proceeds. Other codes use message 0 to show a network
                        // error.
                        if (code==200){
                            mHandler.sendEmptyMessage(3);
                            loginSuccess();
                        } else
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            }

            @Override
            public void onFail(String msg) {
                Log.d(LOG_TAG, "msg = " + msg);
                // These replies mean no phone is bound. 327, 330 and 331 map to type 0, 1 and 2,
                // and thirdAppData receives type + 1, so "330" gives type 1 and login_type 2. Any
                // other reply shows "登陆失败".
                if (msg.equals("327") || msg.equals("330") || msg.equals("331")) {//未绑定手机号
                    int type = -1;
                    switch (msg){
                        case "327":
                            type = 0;
                            break;
                        case "330":
                            type = 1;
                            break;
                        case "331":
                            type = 2;
                            break;
                    }
                    dismissLoading();
                    startActivity(new Intent(mContext, BindPhoneActivity.class).putExtra("type", type)
                            .putExtra("third_app_data", thirdAppData(type + 1)));
                } else {
                    changeSweetDialog("登陆失败");
                }
            }
        });
    }

    /**
     * Finishes a third-party login. A bound phone ends like loginHX. A missing phone opens
     * BindPhoneActivity with the encrypted token data, and the login screen is not finished.
     */
    private void loginSuccess(){
        // 加载自己的群组
        EMClient.getInstance().groupManager().loadAllGroups();

        // 获取历史会话
        EMClient.getInstance().chatManager().loadAllConversations();

        // For login type 0 no token data is built and data stays empty; the third_app_data save
        // below is skipped for that type too.
        String data = "";
        if (mUserInfo.getLoginType()!=0) {
            data = thirdAppData(mUserInfo.getLoginType());
        }

        if (mUserInfo.getPhone()!=null) {
            // 用户资料
            String userInfoStr = DESCipher.doEncrypt(HttpUtils.gb.create().toJson(mUserInfo), HttpConstant.Des_W_Key);
            // 设置客户端用户资料
            ApplicationXpClient.userInfoResult = mUserInfo;
            // 设置推送标签和别名
            ApplicationXpClient.getInstance().setTagAndAlias();
            // 跳转主界面
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            ControlSave.save(getApplicationContext(), "rencent_user_new", userInfoStr);
            if (mUserInfo.getLoginType()!=0) {
                ControlSave.save(getApplicationContext(), "third_app_data", data);
            }
            try {
                // 销毁起始界面
                ActivityManager.getActivityManager(mContext).finishActivity(BeginGuideActivity.class);
                // 销毁登录界面
                ActivityManager.getActivityManager(mContext).finishActivity(LoginActivity.class);
            } catch (Exception ex) {
            }
        }else {
            startActivity(new Intent(mContext, BindPhoneActivity.class).putExtra("third_app_data", data));
        }
    }

    /** 存储授权信息 */
    private String thirdAppData(int loginType) {
        // Takes a snapshot of the current token fields plus the login type and the current time,
        // serialized with Gson and DES-encrypted. The WeChat path sets none of these fields, so
        // they hold earlier values or defaults.
        ThirdAppData third_app_data = new ThirdAppData();
        third_app_data.setAccess_token(access_token);
        third_app_data.setRefresh_token(refresh_token);
        third_app_data.setExpires_in(expires_in);
        third_app_data.setLogin_type(loginType);
        third_app_data.setLast_login_date(new Date());
        return DESCipher.doEncrypt(HttpUtils.gb.create().toJson(third_app_data), HttpConstant.Des_W_Key);
    }

    /** 显示登陆失败界面 */
    private void showErrorDialog(){
        // This is a separate dialog; it does not close mSweetDialog or the HttpUtils dialog.
        CustomizeDialog.Builder builder = new CustomizeDialog.Builder(mContext, CustomizeDialog.FAIL_TYPE);
        builder.setContentText("登录失败，请重试!");
        builder.builder().show();
    }

    private void showLoading(String msg) {
        // Not cancelable, so it stays until dismissLoading runs or changeSweetDialog adds a
        // confirm button that closes it.
        mSweetDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("").setContentText(msg + "\n");
        mSweetDialog.setCancelable(false);
        mSweetDialog.show();
    }

    private void dismissLoading() {
        if (mSweetDialog != null && mSweetDialog.isShowing())
            mSweetDialog.dismiss();
    }

    /**
     * 加载数据失败的显示对话框
     */
    private void changeSweetDialog(String text) {
        // Changes only a dialog that is showing. It converts the progress dialog in place into an
        // error with a confirm button that dismisses it; otherwise the call has no visible effect.
        if (mSweetDialog != null && mSweetDialog.isShowing()) {
            mSweetDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            mSweetDialog.setTitleText("提示");
            mSweetDialog.setContentText(text);
            mSweetDialog.setConfirmText("确定");
            mSweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();
                }
            });
        }
    }
}
