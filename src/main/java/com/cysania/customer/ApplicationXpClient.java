package com.cysania.customer;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.DESCipher;

/**
 * The application: screen size, the signed-in user, image loading, the IM client and the QQ and
 * WeChat sign-in.
 */
public class ApplicationXpClient extends Application {
    /** The app's QQ and WeChat ids are not part of these sources. */
    private static final String QQ_APP_ID = "";
    private static final String WX_APP_ID = "";

    private static ApplicationXpClient instance;
    public static int widthpx, heightpx;
    public static UserInfoResult userInfoResult;
    public static Tencent mTencent;
    public static IWXAPI MSGAPI;

    public static ApplicationXpClient getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EMClient.getInstance().init(this, new EMOptions());
        // the prompt of ActivityBase when the account is signed in on another device
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    sendBroadcast(new Intent("com.cysania.customer.MyRecieve"));
                }
            }
        });
        mTencent = Tencent.createInstance(QQ_APP_ID, this);
        MSGAPI = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        restoreUser();
    }

    /** The user stored at the last login, if any. */
    private void restoreUser() {
        String info = ControlSave.read(this, "rencent_user_new", "");
        if (!TextUtils.isEmpty(info)) {
            try {
                String json = DESCipher.doDecrypt(info, HttpConstant.Des_W_Key);
                userInfoResult = HttpUtils.gb.create().fromJson(json, UserInfoResult.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** Gives the signed-in user's name to the IM's push service. */
    public void setTagAndAlias() {
        EMClient.getInstance().pushManager().updatePushNickname(userInfoResult.getNickname());
    }

    /** Image options that show the given picture while loading, on an empty address and on failure. */
    public static DisplayImageOptions getmOptions(int placeholderRes) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
