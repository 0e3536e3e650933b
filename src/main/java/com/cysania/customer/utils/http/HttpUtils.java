package com.cysania.customer.utils.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.ApplicationXpClient;
import com.cysania.customer.activity.BeginGuideActivity;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonrequest.User2;
import com.cysania.customer.data.jsonresult.DetectionHeartrate;
import com.cysania.customer.data.jsonresult.DetectionUrine;
import com.cysania.customer.data.jsonresult.UserInfoResult;
import com.cysania.customer.dialog.CustomizeDialog;
import com.cysania.customer.dialog.DialogLoading;
import com.cysania.customer.utils.ActivityManager;
import com.cysania.customer.utils.ControlSave;
import com.cysania.customer.utils.DateUtils;
import com.cysania.customer.utils.security.Des;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import cz.msebera.android.httpclient.Header;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;

public class HttpUtils {
    public static final String LOG_TAG = "HttpUtils";
    private AsyncHttpClient mClient = new AsyncHttpClient();
    private PersistentCookieStore mCookieStore;
    private Context mContext;
    private static HttpUtils httpUtils;
    private SweetAlertDialog mSweetDialog;
    public static GsonBuilder gb = new GsonBuilder();

    public Gson gson;

    // Dates are sent and read as epoch milliseconds
    static {
        gb.registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(1);
        gb.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(1);
    }

    private HttpUtils(Context context) {
        mContext = context;
        mCookieStore = new PersistentCookieStore(mContext);
        mClient.setCookieStore(mCookieStore);
        mClient.setTimeout(100000);
        gson = gb.create();
    }

    public static synchronized HttpUtils getInstantce() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils(ApplicationXpClient.getInstance());
        }
        return httpUtils;
    }

    public void clearCookie(){
        mCookieStore.clear();
    }

    private Context currentActivity;

    private DialogLoading loding;

    private CustomizeDialog.Builder loginInvalidBuilder;
    private CustomizeDialog loginInvalidDialog;

    public void setCurrentActivity(Context activity) {
        currentActivity = activity;
        loding = new DialogLoading(currentActivity);
        mSweetDialog = new SweetAlertDialog(currentActivity, 5).setTitleText("加载中");
        mSweetDialog.setCancelable(false);
        loginInvalidBuilder = new CustomizeDialog.Builder(currentActivity);
        loginInvalidBuilder.setContentText("登录信息已过期，请重新登录");
        loginInvalidBuilder.setConfirmClickListener(new CustomizeDialog.OnCustomizeClickListener() {
            @Override
            public void onClick(CustomizeDialog dialog) {

                closeInvaliDialog();

                ControlSave.delete(currentActivity,"rencent_user_new");
                ControlSave.delete(currentActivity,"third_app_data");
                //先环信注销
                EMClient.getInstance().logout(true);
                getInstantce().clearCookie();
                Intent intent = new Intent(currentActivity, BeginGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentActivity.startActivity(intent);
                ActivityManager.getActivityManager(currentActivity).exit();
            }
        });
        loginInvalidDialog = loginInvalidBuilder.builder();

    }

    public void showLoading() {
        if (loding==null){
            return;
        }
        if (!loding.isShowing()){
            ((Activity) currentActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loding.show();
                }
            });
        }

    }

    public void showSweetDialog() {
        if (mSweetDialog == null) {
            return;
        }
        if (!mSweetDialog.isShowing()) {
            mSweetDialog = new SweetAlertDialog(currentActivity, 5).setTitleText("加载中").setContentText("");
            mSweetDialog.setCancelable(false);
            mSweetDialog.show();
        }
    }

    public void showSweetDialog(String title) {
        if (mSweetDialog == null) {
            return;
        }
        if (!mSweetDialog.isShowing()) {
            mSweetDialog = new SweetAlertDialog(currentActivity, 5).setTitleText("").setContentText(title+"\n");
            mSweetDialog.setCancelable(false);
            mSweetDialog.show();
        }
    }

    public void dismissSweetDialog() {
        if (mSweetDialog == null) {
            return;
        }

        mSweetDialog.dismiss();

    }


    public void changeSweetDialog(String msg) {
        mSweetDialog.changeAlertType(1);
        mSweetDialog.setTitleText("提示");
        mSweetDialog.setContentText(msg);
        mSweetDialog.setConfirmText("确定");
        mSweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    public void changeRightSweetDialog(String msg) {
        mSweetDialog.changeAlertType(2);
        mSweetDialog.setTitleText("提示");
        mSweetDialog.setContentText(msg);
        mSweetDialog.setConfirmText("确定");
        mSweetDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
    }

    public void showInvalidDialog() {
        if (loginInvalidDialog==null){
            loginInvalidBuilder = new CustomizeDialog.Builder(currentActivity);
            loginInvalidBuilder.setContentText("登录信息已过期，请重新登录");
            loginInvalidBuilder.setConfirmClickListener(new CustomizeDialog.OnCustomizeClickListener() {
                @Override
                public void onClick(CustomizeDialog dialog) {

                    closeInvaliDialog();
                    ControlSave.delete(currentActivity,"rencent_user_new");
                    ControlSave.delete(currentActivity,"third_app_data");
                    //先环信注销
                    EMClient.getInstance().logout(true);
                    getInstantce().clearCookie();
                    Intent intent = new Intent(currentActivity, BeginGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    currentActivity.startActivity(intent);
                    ActivityManager.getActivityManager(currentActivity).exit();
                }
            });
        }
        loginInvalidDialog =   loginInvalidBuilder.builder();
        if (!loginInvalidDialog.isShowing()){
            ((Activity)currentActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginInvalidDialog.show();
                }
            });

        }
    }
    public void closeInvaliDialog(){
        if (loginInvalidDialog==null){
            return;
        }
        if (loginInvalidDialog.isShowing()){
            ((Activity) currentActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginInvalidDialog.dismiss();
                }
            });
        }
    }


    public void closeLoading() {
        if (loding==null){
            return;
        }
        if (loding.isShowing()){
            ((Activity) currentActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loding.dismiss();
                }
            });
        }

    }


    private static final String INTERNET_ERROR = "网络故障，请稍后重试";

    public void login(String loginName, String password,
                      final HttpConstant.SampleJsonResultListener<Feedback<UserInfoResult>> sampleJsonResultListener) {
        Gson gson1 = gb.create();
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        params.put("password", password);
        mClient.post("http://203.0.113.10/app/users/login.json", params, new BaseJsonHttpResponseHandler<Feedback<UserInfoResult>>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,
                                  Feedback<UserInfoResult> response) {
                if (null != sampleJsonResultListener) {
                    if (response.getData()!=null){
                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  String rawJsonData,
                                  Feedback<UserInfoResult> errorResponse) {
                if (null != sampleJsonResultListener) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<UserInfoResult> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                if (!isFailure) {
                    JSONObject jsonObject = new JSONObject(rawJsonData);
                     int code = jsonObject.getInt("code");
                    if (code!=200){
                        return gson1.fromJson(rawJsonData, new TypeToken<Feedback<UserInfoResult>>() {
                        }.getType());
                    }
                    // updateTime comes as a date string and is turned into a timestamp
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String time = jsonObject1.getString("updateTime");
                    if (time!=null&&!time.equals("null")){
                        jsonObject1.remove("updateTime");
                        long updateTime = DateUtils.getTimeStamp1(time);
                        jsonObject1.put("updateTime", updateTime);
                    }
                    String rawJsonData1 = jsonObject.toString();
                        return gson1.fromJson(rawJsonData1, new TypeToken<Feedback<UserInfoResult>>() {
                        }.getType());

                }
                return null;
            }
        });
    }

    public void logout(final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        Gson gson = gb.create();
        mClient.post("http://203.0.113.10/app/users/logout.json", new BaseJsonHttpResponseHandler<Feedback>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,
                                  Feedback response) {
                if (null != sampleJsonResultListener) {
                    if (response.getCode()==200){
                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  String rawJsonData,
                                  Feedback errorResponse) {
                if (null != sampleJsonResultListener) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    public void modifyPassword(String oldPassword, String newPassword,
                               final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        showLoading();
        Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        mClient.post("http://203.0.113.10/app/users/modifyPassword.json", params, new BaseJsonHttpResponseHandler<Feedback>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,
                                  Feedback response) {
                if (null != sampleJsonResultListener) {
                    if (response.getCode()==200){
                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  String rawJsonData,
                                  Feedback errorResponse) {
                if (null != sampleJsonResultListener) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
                closeLoading();
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                closeLoading();
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    public void modifyBinding(String code, String password, String newPhone,
                              final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        showSweetDialog();
        Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("password", password);
        params.put("newPhone", newPhone);
        mClient.post("http://203.0.113.10/app/users/modifyBinding2.json", params, new BaseJsonHttpResponseHandler<Feedback>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,
                                  Feedback response) {
                if (null != sampleJsonResultListener) {
                    if (response.getCode()==200){

                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        changeSweetDialog(response.getMsg());
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  String rawJsonData,
                                  Feedback errorResponse) {
                if (null != sampleJsonResultListener) {

                    changeSweetDialog(INTERNET_ERROR);
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    public void modifyUser(User2 user,
                           final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("nickname", user.getNickname());
        params.put("birthday", user.getBirthday());
        params.put("blood", user.getBlood());
        params.put("illHistory", user.getIllHistory());
        params.put("height", user.getHeight());
        params.put("weight", user.getWeight());
        params.put("avatar", user.getAvatar());
        params.put("sex", user.getSex());
        mClient.post("http://203.0.113.10/app/users/modifyUser.json", params, new BaseJsonHttpResponseHandler<Feedback>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,
                                  Feedback response) {
                if (null != sampleJsonResultListener) {
                    if (response.getCode()==200){
                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  String rawJsonData,
                                  Feedback errorResponse) {
                if (null != sampleJsonResultListener) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {

                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    public void getHeartrateDataByTimeList(String startTime, String endTime,
                                           final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionHeartrate>>> sampleJsonResultListener) {
        Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mClient.post("http://203.0.113.10/app/users/getHeartrateDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<DetectionHeartrate>>>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,
                                  Feedback<List<DetectionHeartrate>> response) {
                if (null != sampleJsonResultListener) {
                    if (response.getCode()==200){
                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  String rawJsonData,
                                  Feedback<List<DetectionHeartrate>> errorResponse) {
                if (null != sampleJsonResultListener) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<DetectionHeartrate>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<DetectionHeartrate>>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    public void getUrineDataByTimeList(String startTime, String endTime,
                                       final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionUrine>>> sampleJsonResultListener) {

        Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mClient.post("http://203.0.113.10/app/users/getUrineDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<DetectionUrine>>>() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  String rawJsonResponse,
                                  Feedback<List<DetectionUrine>> response) {

                if (null != sampleJsonResultListener) {
                    if (response.getCode()==200){
                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable,
                                  String rawJsonData,
                                  Feedback<List<DetectionUrine>> errorResponse) {
                if (null != sampleJsonResultListener) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<DetectionUrine>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    // each record arrives as an encrypted JSON string
                    Feedback<List<String>> response2 = gson.fromJson(rawJsonData, new TypeToken<Feedback<List<String>>>() {
                    }.getType());
                    Feedback<List<DetectionUrine>> feedback1 = new Feedback<>();
                    feedback1.setCode(response2.getCode());
                    feedback1.setMsg(response2.getMsg());
                    List<DetectionUrine> detectionUrineList = new ArrayList<>();
                    for (int i = 0; i < response2.getData().size(); i++) {
                        String de = Des.decode(response2.getData().get(i));
                        DetectionUrine detectionUrine = gson.fromJson(de, new TypeToken<DetectionUrine>() {
                        }.getType());
                        detectionUrineList.add(detectionUrine);
                    }
                    feedback1.setData(detectionUrineList);
                    return feedback1;
                }
                return null;
            }
        });
    }


    public static class DateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src.getTime());
        }
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            return new Date(json.getAsJsonPrimitive().getAsLong());
        }
    }
}
