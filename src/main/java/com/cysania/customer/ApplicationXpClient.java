package com.cysania.customer;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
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
import com.cysania.customer.data.EntityDevice;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.service.BluetoothService;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.bluetooth.BluetoothController;
import com.cysania.customer.utils.http.HttpConstant;
import com.cysania.customer.utils.http.HttpUtils;
import com.cysania.customer.utils.security.DESCipher;

/**
 * The application: screen size, the signed-in user, image loading, the IM client, the QQ and
 * WeChat sign-in, and the toilet's Bluetooth service with the connection state.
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
    public static Context applicationContext;
    private static boolean isConnect;
    private static boolean isBandConnect;
    private BluetoothService bluetoothService;
    private EntityDevice connectDevice;
    private EntityDevice connectBandDevice;
    private int startedActivities;
    private boolean inBluetooth;

    public static ApplicationXpClient getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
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
        BluetoothController.getInstance().init(this);
        bindService(new Intent(this, BluetoothService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bluetoothService = ((BluetoothService.LocalBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                bluetoothService = null;
            }
        }, BIND_AUTO_CREATE);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public BluetoothService getBluetoothService() {
        return bluetoothService;
    }

    public static boolean isConnect() {
        return isConnect;
    }

    public static void setIsConnect(boolean connect) {
        isConnect = connect;
    }

    public static void setIsBandConnect(boolean connect) {
        isBandConnect = connect;
    }

    public EntityDevice getConnectDevice() {
        return connectDevice;
    }

    public void setConnectDevice(EntityDevice device) {
        connectDevice = device;
    }

    public void setConnectBandDevice(EntityDevice device) {
        connectBandDevice = device;
    }

    /** Whether one of the app's screens is on show. */
    public boolean isInFront() {
        return startedActivities > 0;
    }

    /** Whether the device search page is searching, so that the detect page leaves the scan to it. */
    public boolean isInBluetooth() {
        return inBluetooth;
    }

    public void setInBluetooth(boolean inBluetooth) {
        this.inBluetooth = inBluetooth;
    }

    /** The "my devices" and "my band" screens, which also take over the scan, are not in this app. */
    public boolean isInMydevices() {
        return false;
    }

    public boolean isInMyBand() {
        return false;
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
