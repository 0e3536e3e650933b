/*
 * Wraps one shared AsyncHttpClient, with a persistent cookie store, behind a lazily created
 * singleton that the app's screens call to reach the backend. Each endpoint method fills
 * RequestParams, posts them, and passes the library a BaseJsonHttpResponseHandler. That handler's
 * parseResponse turns the raw JSON into a Feedback (or another result type) with a Gson built from
 * the shared static GsonBuilder. Its onSuccess then calls the listener's onSuccess or onFailure,
 * based on the response code or on whether data is null. The loading, progress and login-expired
 * dialogs are shared state bound to whichever screen last called setCurrentActivity, and the show
 * helpers return early until that has happened. The generic postWithHead and postNoHead read the
 * result type from the callback's generic superclass and map server codes, including the
 * login-expired code 300, onto the callback and the dialogs.
 */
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
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.json.JSONObject;
import android.util.Log;
import com.cysania.customer.data.jsonresult.DetectionPregnant;
import com.cysania.customer.data.jsonresult.DetectionWeight;
import com.cysania.customer.data.jsonresult.DoctorMessage;
import com.cysania.customer.data.jsonresult.User;
import com.cysania.customer.data.jsonresult.UserCollectionInformation;
import java.io.File;
import java.io.FileNotFoundException;
import com.cysania.customer.data.MessageOrder;
import com.cysania.customer.data.jsonresult.AllInformation;
import com.cysania.customer.data.jsonresult.DoctorAppointmentOrderItemDoctor;
import com.cysania.customer.data.jsonresult.DoctorIndex;
import com.cysania.customer.data.jsonresult.DoctorMessageOrderItem;
import com.cysania.customer.data.jsonresult.Information;
import com.cysania.customer.data.jsonresult.InformationDetail;
import org.json.JSONArray;
import com.cysania.customer.data.jsonresult.DateCountDetuil;
import com.cysania.customer.data.jsonresult.DetectionMenstruation;
import com.cysania.customer.data.jsonresult.DoctorPrivateOrderItem;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.data.jsonresult.UserAccount;
import com.cysania.customer.data.jsonresult.WeixinPayData;
import com.cysania.customer.data.jsonresult.AllDetectionData;
import com.cysania.customer.data.jsonresult.Department;
import com.cysania.customer.data.jsonresult.DetectionLine;
import com.cysania.customer.data.jsonresult.DetectionOvulation;
import com.cysania.customer.data.jsonresult.Hospital;
import com.cysania.customer.data.jsonresult.InformationState;
import com.cysania.customer.data.jsonresult.LastDetectionData;
import com.cysania.customer.data.jsonresult.LastDetectionTwoData;
import com.cysania.customer.data.jsonresult.UserThumbInformation;
import com.cysania.customer.data.jsonresult.CommentItem;
import com.cysania.customer.data.jsonresult.DoctorDateTime;
import com.cysania.customer.data.jsonresult.DoctorDetail;
import com.cysania.customer.data.jsonresult.DoctorPrivateOrder;
import com.cysania.customer.data.jsonresult.Userk;
import com.cysania.customer.utils.http.HttpConstant.SampleJsonResultListener;
import com.cysania.customer.data.jsonresult.DetectionRGB;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.data.jsonresult.Share;
import com.cysania.customer.data.jsonresult.BloodOxygenData;
import com.cysania.customer.data.jsonresult.BloodPressure;
import com.cysania.customer.data.jsonresult.HealthComment;
import com.cysania.customer.data.jsonresult.LastDate;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.cysania.customer.data.jsonresult.DeviceProcedure;
import com.cysania.customer.data.jsonresult.Walk;
import com.cysania.customer.data.jsonresult.WristbandsHeartrate;
import com.cysania.customer.utils.alipay.PayResult;
import java.io.FileInputStream;
import java.lang.reflect.ParameterizedType;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Many handlers parse into the raw Feedback type through TypeToken<Feedback> and hand the result
 * on where a parameterised Feedback is declared, as Register, getShareData and
 * cancelAttentionDoctor do; the class-wide unchecked suppression keeps those conversions from
 * producing warnings.
 */
@SuppressWarnings("unchecked")
public class HttpUtils {
    /**
     * Public tag for log output; the Log.d calls in this class pass the same text as a literal
     * instead of reading this constant.
     */
    public static final String LOG_TAG = "HttpUtils";
    /**
     * The only HTTP client, reused by every request method, so they all share its cookie store,
     * proxy and timeout. postWithHead resets the timeout on this shared object, so a value it sets
     * stays in force for the requests that follow, whichever method sends them.
     */
    private AsyncHttpClient mClient = new AsyncHttpClient();
    /**
     * PersistentCookieStore keeps cookies on the device across app restarts, so cookies set by
     * login keep going out with later requests until clearCookie runs, which the login-expired
     * confirm action does.
     */
    private PersistentCookieStore mCookieStore;
    /**
     * The context handed in by getInstantce, used for the cookie store, for the post calls that
     * take a context and for the file download handler; it is a different object from the screen
     * set by setCurrentActivity.
     */
    private Context mContext;
    /**
     * Lazily created singleton, assigned only inside the synchronized getInstantce.
     */
    private static HttpUtils httpUtils;
    /**
     * Progress dialog that many request methods turn into an error or success message.
     * showSweetDialog swaps in a fresh instance each time it shows one, so changeSweetDialog,
     * changeRightSweetDialog and getSweetDialog act on the instance held at the moment they run.
     */
    private SweetAlertDialog mSweetDialog;
    /**
     * Shared builder holding the Date adapters. The request methods call create() on it for their
     * own Gson, so an adapter registered here reaches every Gson-based parse except in
     * goAppointment, which builds a separate Gson.
     */
    public static GsonBuilder gb = new GsonBuilder();

    /**
     * Instance Gson built in the constructor from gb; the request methods declare their own local
     * Gson, several of them with this same name, and use that local one instead.
     */
    public Gson gson;

    // Dates are sent and read as epoch milliseconds
    static {
        // Both adapters are registered for Date, one for writing and one for reading. A Date
        // holding 1500000000000 ms is written as the JSON number 1500000000000, and that number
        // reads back into the same Date. A date sent as text fails in DateDeserializer, which is
        // why login rewrites updateTime to a number before parsing.
        gb.registerTypeAdapter(Date.class, new DateSerializer()).setDateFormat(DateFormat.LONG);
        gb.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG);
    }

    /**
     * Runs once, from getInstantce, with the application-level context. It ties the cookie store
     * to the client and fixes a 100-second timeout (100000 ms), which postWithHead may later
     * replace with 15000 ms.
     */
    private HttpUtils(Context context) {
        mContext = context;
        mCookieStore = new PersistentCookieStore(mContext);
        mClient.setCookieStore(mCookieStore);
        mClient.setTimeout(100000);
        // the server address setting: Java's standard proxy properties, when set
        String proxyHost = System.getProperty("http.proxyHost");
        // Applied only when http.proxyHost is set. The port falls back to 80 when http.proxyPort
        // is absent, and a non-numeric port makes Integer.parseInt throw NumberFormatException
        // from the constructor, so getInstantce itself would throw.
        if (proxyHost != null) {
            mClient.setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
        }
        // Built after the static block has registered the Date adapters, since static
        // initialisation finishes before any instance can be constructed.
        gson = gb.create();
    }

    /**
     * Synchronized so two threads cannot both see null and build two clients with separate cookie
     * stores. The instance is built on the object returned by ApplicationXpClient.getInstance()
     * rather than on any screen, so it outlives individual activities.
     */
    public static synchronized HttpUtils getInstantce() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils(ApplicationXpClient.getInstance());
        }
        return httpUtils;
    }

    /**
     * Removes every stored cookie, so later requests go out without them; the login-expired
     * confirm action calls this before returning to the guide screen.
     */
    public void clearCookie(){
        mCookieStore.clear();
    }

    /**
     * Screen the dialogs are built on. The show and close helpers cast it to Activity to call
     * runOnUiThread, so a non-Activity Context passed to setCurrentActivity makes those helpers
     * throw ClassCastException.
     */
    private Context currentActivity;

    /**
     * Loading spinner used by showLoading and closeLoading; it stays null until setCurrentActivity
     * runs, and both helpers return early while it is null.
     */
    private DialogLoading loding;

    /**
     * Builder and dialog for the expired-login prompt; showInvalidDialog rebuilds both if the
     * dialog is still null.
     */
    private CustomizeDialog.Builder loginInvalidBuilder;
    private CustomizeDialog loginInvalidDialog;

    /**
     * Rebuilds the loading spinner, the progress dialog and the expired-login prompt against the
     * given screen, replacing those bound to the previous one. Before the first call the show
     * helpers return early. changeSweetDialog and changeRightSweetDialog have no null check, so
     * they rely on a prior call having created mSweetDialog.
     */
    public void setCurrentActivity(Context activity) {
        currentActivity = activity;
        loding = new DialogLoading(currentActivity);
        // The title is the loading caption; setCancelable(false) keeps the back key from
        // dismissing the dialog while a request is in flight.
        mSweetDialog = new SweetAlertDialog(currentActivity, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中");
        mSweetDialog.setCancelable(false);
        loginInvalidBuilder = new CustomizeDialog.Builder(currentActivity);
        loginInvalidBuilder.setContentText("登录信息已过期，请重新登录");
        // Confirm action of the expired-login prompt, in this order: close the prompt, delete the
        // entries saved under rencent_user_new and third_app_data, log out of the chat client,
        // clear cookies, start BeginGuideActivity, then call exit on the screens tracked by
        // ActivityManager.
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
                // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
                // that is not an Activity, so the start stays valid whatever currentActivity
                // holds.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                currentActivity.startActivity(intent);
                ActivityManager.getActivityManager(currentActivity).exit();
            }
        });
        loginInvalidDialog = loginInvalidBuilder.builder();

    }

    /**
     * Callable from any thread: the isShowing check runs on the caller's thread and show is posted
     * through runOnUiThread. This matters because the paired closeLoading is called from
     * parseResponse, which the HTTP library runs off the main thread.
     */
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

    /**
     * Shows a fresh progress dialog with the loading title, but only when the held one is not
     * already showing; when one is up the call keeps it, so overlapping requests share a single
     * dialog. The null check means nothing appears before setCurrentActivity. Unlike showLoading,
     * it calls show directly rather than through runOnUiThread.
     */
    public void showSweetDialog() {
        if (mSweetDialog == null) {
            return;
        }
        if (!mSweetDialog.isShowing()) {
            // A new dialog replaces the old one, so a dialog already turned into an error or
            // success message by changeSweetDialog or changeRightSweetDialog is not reused for the
            // next progress display.
            mSweetDialog = new SweetAlertDialog(currentActivity, SweetAlertDialog.PROGRESS_TYPE).setTitleText("加载中").setContentText("");
            mSweetDialog.setCancelable(false);
            mSweetDialog.show();
        }
    }

    /**
     * Same rule as showSweetDialog, but the given text goes in the content with an empty title and
     * a trailing newline; sendValidateCodeForget passes an empty string, which gives a dialog
     * holding just the spinner and a blank line.
     */
    public void showSweetDialog(String title) {
        if (mSweetDialog == null) {
            return;
        }
        if (!mSweetDialog.isShowing()) {
            mSweetDialog = new SweetAlertDialog(currentActivity, SweetAlertDialog.PROGRESS_TYPE).setTitleText("").setContentText(title+"\n");
            mSweetDialog.setCancelable(false);
            mSweetDialog.show();
        }
    }

    /**
     * Dismisses only the held instance; a call before setCurrentActivity does nothing.
     */
    public void dismissSweetDialog() {
        if (mSweetDialog == null) {
            return;
        }

        mSweetDialog.dismiss();

    }


    /**
     * Turns the held progress dialog into an error message in place, titled with the prompt
     * caption, with a confirm button that dismisses it. Because it acts on whichever dialog was
     * shown last, a failing request changes the dialog of the most recent showSweetDialog call. It
     * dereferences mSweetDialog without a null check.
     */
    public void changeSweetDialog(String msg) {
        mSweetDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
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

    /**
     * Success counterpart of changeSweetDialog, with the same confirm-to-dismiss button;
     * sendValidateCode, checkUser and the save methods use it to turn the spinner into a
     * confirmation.
     */
    public void changeRightSweetDialog(String msg) {
        mSweetDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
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

    /**
     * Shows the expired-login prompt, rebuilding it with the same confirm action as
     * setCurrentActivity when it is still null. postWithHead and postNoHead call this on code 300.
     * The isShowing check skips the show when the prompt is already up, so several requests
     * reporting the expired login together leave one prompt on screen.
     */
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
            loginInvalidDialog =   loginInvalidBuilder.builder();
        }
        if (!loginInvalidDialog.isShowing()){
            ((Activity)currentActivity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loginInvalidDialog.show();
                }
            });

        }
    }
    /**
     * Dismiss is posted to the UI thread like the other close helpers; a prompt that was never
     * built is left alone.
     */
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


    /**
     * Can run twice for one request, from parseResponse and again from onFailure. A dismiss is
     * posted only while the spinner reports itself showing, and before setCurrentActivity the null
     * check makes the call a no-op.
     */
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


    /**
     * Network-failure text shown by modifyBinding's handlers; the other methods repeat the same
     * text as a literal.
     */
    private static final String INTERNET_ERROR = "网络故障，请稍后重试";

    /**
     * Posts loginName and password. Success is decided by whether the parsed data is present, not
     * by the code, so a code-200 reply without data still reaches the listener's onFailure. On a
     * transport failure parseResponse returns null, and the listener's onFailure receives null.
     */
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
                // The listener is optional; with none given, the reply is parsed and then dropped.
                if (null != sampleJsonResultListener) {
                    if (response.getData()!=null){
                        sampleJsonResultListener.onSuccess(response);
                    }else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            // errorResponse is whatever parseResponse returned for the failed exchange, which is
            // null here because the isFailure branch returns null.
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

                // isFailure is true when the library parses the body of a failed HTTP exchange;
                // returning null there makes the failure callbacks see a null response.
                if (!isFailure) {
                    JSONObject jsonObject = new JSONObject(rawJsonData);
                     // A body without an integer code makes getInt throw.
                     // BaseJsonHttpResponseHandler catches a throw from parseResponse and calls
                     // onFailure with a null response instead of onSuccess.
                     int code = jsonObject.getInt("code");
                    // Non-200 replies are parsed unchanged, skipping the updateTime rewrite below.
                    if (code!=200){
                        return gson1.fromJson(rawJsonData, new TypeToken<Feedback<UserInfoResult>>() {
                        }.getType());
                    }
                    // updateTime comes as a date string and is turned into a timestamp
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                    String time = jsonObject1.getString("updateTime");
                    // org.json's getString turns a JSON null into the text null, hence the string
                    // comparison. A data object with no updateTime key at all makes the getString
                    // above throw, and the handler then reports onFailure.
                    if (time!=null&&!time.equals("null")){
                        jsonObject1.remove("updateTime");
                        // DateUtils.getTimeStamp1 produces a long from the date text; putting it
                        // back under the same key lets Gson read a number, which is the form
                        // DateDeserializer accepts for a Date.
                        long updateTime = DateUtils.getTimeStamp1(time);
                        jsonObject1.put("updateTime", updateTime);
                    }
                    // The modified tree is serialised again and reparsed, so Gson sees the
                    // converted updateTime instead of the original body text.
                    String rawJsonData1 = jsonObject.toString();
                        return gson1.fromJson(rawJsonData1, new TypeToken<Feedback<UserInfoResult>>() {
                        }.getType());

                }
                return null;
            }
        });
    }

    /**
     * Posts with no form parameters; only the stored cookies go along with it. Success is code 200
     * in the parsed body.
     */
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

                // Parsed into the raw Feedback type, so data, if present, is left as whatever
                // untyped form Gson chooses.
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * Shows the loading spinner and closes it from both parseResponse and onFailure, so it goes
     * away on a reply and on a network error alike; the listener sees success only on code 200.
     */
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
                // Closing here also covers failed exchanges that carry a body, because the library
                // calls parseResponse for them before onFailure; onFailure closes the spinner
                // again for failures with no body, where parseResponse is skipped.
                closeLoading();
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * Uses the progress dialog rather than the spinner. On code 200 the dialog is left as it is
     * for the listener. On other codes it turns into an error showing the server's msg, and on a
     * network failure it shows INTERNET_ERROR.
     */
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

                    // The dialog change sits inside the listener check, so with no listener a
                    // network failure leaves the progress dialog spinning.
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

    /**
     * Copies the eight User2 profile fields into form parameters; no dialog is shown and the reply
     * is judged by code 200 only.
     */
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

    /**
     * Sends the two time bounds as the caller's strings and parses data directly into
     * DetectionHeartrate items; no decoding step is involved.
     */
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
                // Gson applies the epoch-millisecond Date adapter to any Date field in the items.
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<DetectionHeartrate>>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * Same time-range request shape as the heart-rate query, but the records come back as strings
     * that parseResponse decodes one by one before building DetectionUrine objects.
     */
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
                // The first parse reads data as plain strings; the typed list is assembled
                // afterwards.
                if (!isFailure) {
                    // each record arrives as an encrypted JSON string
                    Feedback<List<String>> response2 = gson.fromJson(rawJsonData, new TypeToken<Feedback<List<String>>>() {
                    }.getType());
                    // A new Feedback is built because the parsed one holds strings; code and msg
                    // are copied over so the code-200 check in onSuccess still works.
                    Feedback<List<DetectionUrine>> feedback1 = new Feedback<>();
                    feedback1.setCode(response2.getCode());
                    feedback1.setMsg(response2.getMsg());
                    List<DetectionUrine> detectionUrineList = new ArrayList<>();
                    // Walks data in server order, so the result list keeps that order. A reply
                    // whose data is missing throws at size() and ends in onFailure with a null
                    // response; an empty array gives an empty list.
                    for (int i = 0; i < response2.getData().size(); i++) {
                        // Des.decode yields the JSON text of one record, which Gson then maps onto
                        // DetectionUrine.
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


    /**
     * 按时间段获取孕检历史数据
     * @param strart
     * @param end
     * @param sampleJsonResultListener
     */
    public void getPregnantDataByTimeList(String strart, String end,
                                          final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionPregnant>>> sampleJsonResultListener){

        // Posts the start and end strings and parses data straight into DetectionPregnant items;
        // no dialog is touched, and success is code 200.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", strart);
        params.put("endTime", end);
        mClient.post("http://203.0.113.10/api/users/getPregnantDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<DetectionPregnant>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<DetectionPregnant>> response) {

                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<DetectionPregnant>> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<DetectionPregnant>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback<List<DetectionPregnant>>>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }

        });
    }

    /**
     * 按时间段获取体重历史数据
     * @param strart
     * @param end
     * @param sampleJsonResultListener
     */
    public void getWeightDataByTimeList(String strart, String end,
                                          final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionWeight>>> sampleJsonResultListener){

        // Weight counterpart of the pregnancy range query, with the same parameters and the same
        // code-200 rule.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", strart);
        params.put("endTime", end);
        mClient.post("http://203.0.113.10/api/users/getWeightDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<DetectionWeight>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<DetectionWeight>> response) {

                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<DetectionWeight>> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<DetectionWeight>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback<List<DetectionWeight>>>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }

        });
    }

    /**
     * 上传头像文件
     *
     * @param url
     * @param file
     * @param sampleJsonResultListener
     */
    public void uploadAvatar(String url, File file, final HttpConstant.SampleJsonResultListener<Feedback<String>> sampleJsonResultListener) {
        // Shows an uploading dialog, posts the file under profile_picture to the caller's url, and
        // turns the dialog into a success or error message depending on whether data came back.
        showSweetDialog("上传中...");

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        // A missing file is only printed; the request is still sent, carrying no file part.
        try {
            params.put("profile_picture", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        mClient.post(url, params, new BaseJsonHttpResponseHandler<Feedback<String>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<String> response) {

                if (sampleJsonResultListener != null) {
                    // Success is judged by data being present, not by the code, so a code-200
                    // reply with null data is treated as a failed upload.
                    if (response.getData() == null) {
                        Log.d("HttpUtils", "----上传失败1");
                        changeSweetDialog("网络故障，请稍后重试");
                        sampleJsonResultListener.onFailure(response);
                    } else {
                        changeRightSweetDialog("上传成功");
                        sampleJsonResultListener.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<String> errorResponse) {
                if (sampleJsonResultListener != null) {
                    changeSweetDialog("网络故障，请稍后重试");
                    sampleJsonResultListener.onFailure(errorResponse);
                    Log.d("HttpUtils", "----上传失败2");
                }
            }

            @Override
            protected Feedback<String> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback<String>>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }
        });
    }

    /**
     * 向咨询添加图片
     * @param file
     * @param orderId
     */
    public void appendPicMessage(File file,long orderId,
                                 final HttpConstant.SampleJsonResultListener<Feedback<DoctorMessage>> sampleJsonResultListener){

        // Posts a file and orderSn. Both puts sit in one try block, so when the file is missing
        // the FileNotFoundException also skips the orderSn put, and the request goes out with
        // neither.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        try {
            params.put("file", file);
            params.put("orderSn", orderId);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        mClient.post("http://203.0.113.10/api/users/appendPicMessages.json",
                params, new BaseJsonHttpResponseHandler<Feedback<DoctorMessage>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<DoctorMessage> response) {

                if (sampleJsonResultListener != null) {
                    // Success depends on data holding the created message, not on the code.
                    if (response.getData() == null) {
                        sampleJsonResultListener.onFailure(response);
                    } else {
                        sampleJsonResultListener.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<DoctorMessage> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<DoctorMessage> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback<DoctorMessage>>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }
        });
    }

    /**
     * 保存经期数据
     * @param sampleJsonResultListener
     */
    public void saveMenstruationData(int userId,int averageMenstrual,int averageMenstrualPeriod,
                                     String date,final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener){

        // Saves the cycle values for userId with no dialog; success is code 200.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("averageMenstrual", averageMenstrual);
        params.put("averageMenstrualPeriod", averageMenstrualPeriod);
        // menstrualTime is sent as whole seconds in text form: DateUtils.getTimeStampP returns
        // milliseconds, so 1500000000000 is sent as 1500000000.
        params.put("menstrualTime",DateUtils.getTimeStampP(date) / 1000L+"");
        mClient.post("http://203.0.113.10/api/users/Menstruation/saveMenstruationData.json",
                params, new BaseJsonHttpResponseHandler<Feedback>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {

                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }
        });
    }

    /**
     * 注册
     * @param user
     * @param sampleJsonResultListener
     */
    public void Register(User user, final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {

        // Registers a user from the User fields with no dialog. Success is code 200, and on
        // success the listener's Feedback carries only the new user's id as its data.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("loginName", user.getLoginName());
        params.put("password", user.getPassword());
        params.put("nickname", user.getNickname());
        params.put("sex", user.getSex());
        params.put("phone", user.getPhone());
        // The birthday goes through DateUtils twice, formatted by getYMDHMS and parsed back by
        // getTimeStamp1, then divided by 1000 to send whole seconds; 1500000000000 ms is sent as
        // 1500000000.
        params.put("birthday", DateUtils.getTimeStamp1(DateUtils.getYMDHMS(user.getBirthday())) / 1000L);
        params.put("blood", user.getBlood());
        params.put("illHistory", user.getIllHistory());
        params.put("height", user.getHeight());
        params.put("weight", user.getWeight());
        params.put("avatar", user.getAvatar());

        mClient.post("http://203.0.113.10/api/users/register.json", params, new BaseJsonHttpResponseHandler<Feedback>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {

                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    JSONObject object = new JSONObject(rawJsonData);
                    int code = object.getInt("code");

                    // On code 200 only data.id is kept: a reply with code 200 and a data object
                    // whose id is 42 reaches the listener as a Feedback whose data is the Integer
                    // 42. A code-200 reply without data or id throws and ends in onFailure with a
                    // null response.
                    if (code == 200) {
                        JSONObject object1 = object.getJSONObject("data");
                        int id = object1.getInt("id");

                        Feedback<Integer> feedback = gson.fromJson(rawJsonData.toString(), new TypeToken<Feedback>() {
                        }.getType());

                        feedback.setData(id);
                        return feedback;
                    }
                    // Non-200 replies are parsed as they are, keeping code and msg for the
                    // listener.
                    Type type = new TypeToken<Feedback>() {
                    }.getType();
                    return gson.fromJson(rawJsonData.toString(), type);
                }
                return null;
            }
        });

    }

    /**
     * 校验登录名称
     *
     * @param loginName
     * @param sampleJsonResultListener
     */
    public void verificationLoginName(String loginName, final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        // Sends loginName as a GET query parameter, one of the two GET requests in this class
        // besides downloadFile, and shows the spinner that parseResponse and onFailure close.
        showLoading();

        final Gson gson = gb.create();

        RequestParams params = new RequestParams();
        params.put("loginName", loginName);

        mClient.get("http://203.0.113.10/api/users/verificationLoginName.json", params, new BaseJsonHttpResponseHandler<Feedback>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {

                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
                closeLoading();
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                closeLoading();

                if (!isFailure) {
                    Type type = new TypeToken<Feedback>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);

                }
                return null;
            }
        });

    }

    /**
     * 校验验证码
     *
     * @param code
     * @param phone
     * @param sampleJsonResultListener
     */
    public void verificationCode(String code, String phone, final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        // Checks a code for a phone number. On code 200 the progress dialog is dismissed before
        // the listener runs; on other codes it turns into an error with the server msg.
        showSweetDialog();

        final Gson gson = gb.create();

        RequestParams params = new RequestParams();
        params.put("code", code);
        params.put("phone", phone);

        mClient.post("http://203.0.113.10/api/users/verificationCode.json", params, new BaseJsonHttpResponseHandler<Feedback>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {

                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        dismissSweetDialog();
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        changeSweetDialog(response.getMsg());
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
                // Here the listener is told before the dialog changes, the reverse of the order in
                // sendValidateCodeForget's failure path.
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                    changeSweetDialog("网络故障，请稍后重试");
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param url
     * @param phone
     * @param sampleJsonResultListener
     */
    public void sendValidateCode(String url, String phone, final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        // Posts only phone to the url the caller gives. Code 200 turns the dialog into a success
        // message; other codes show the server msg.
        showSweetDialog();

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("phone", phone);

        mClient.post(url, params, new BaseJsonHttpResponseHandler<Feedback>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        changeRightSweetDialog("获取验证码成功");
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        changeSweetDialog(response.getMsg());
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                    changeSweetDialog("网络故障，请稍后重试");
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }
        });
    }

    public void sendValidateCodeForget(String username, final String phone, final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        // Posts phone and userName, with the same dialog rules as sendValidateCode; the empty text
        // gives a spinner with no caption.
        showSweetDialog("");

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("userName", username);

        mClient.post("http://203.0.113.10/api/users/sendValidateCodeForget.json", params, new BaseJsonHttpResponseHandler<Feedback>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        changeRightSweetDialog("验证码发送成功");
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        changeSweetDialog(response.getMsg());
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
                if (sampleJsonResultListener != null) {
                    changeSweetDialog("网络故障，请稍后重试");
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }
        });

    }

    public void forgetPassword(String userName, final String phone, String password, final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
        // Posts user name, phone and new password. Code 200 leaves the submitting dialog for the
        // listener; failures turn it into the server msg or the network text.
        showSweetDialog("提交中...");

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        params.put("phone", phone);
        params.put("password", password);

        mClient.post("http://203.0.113.10/api/users/forgetPassword.json", params, new BaseJsonHttpResponseHandler<Feedback>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {

                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        changeSweetDialog(response.getMsg());
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
                if (sampleJsonResultListener != null) {
                    changeSweetDialog("网络故障，请稍后重试");
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = new TypeToken<Feedback>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, type);
                }
                return null;
            }
        });

    }

    /**
     * Pages through items by pageNo, pageSize and type. Success means data is present. On success
     * it also dismisses the progress dialog, which this method never shows, so it closes whatever
     * progress dialog another call left open.
     */
    public void getInformation(int pageNo, int pageSize, int type, final HttpConstant.SampleJsonResultListener<Feedback<UserCollectionInformation>> sampleJsonResultListener) {

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("type", type);

        mClient.post("http://203.0.113.10/api/users/getInformationNew.json", params, new BaseJsonHttpResponseHandler<Feedback<UserCollectionInformation>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<UserCollectionInformation> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getData() != null) {
                        sampleJsonResultListener.onSuccess(response);
                        dismissSweetDialog();
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<UserCollectionInformation> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<UserCollectionInformation> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type responseType = new TypeToken<Feedback<UserCollectionInformation>>() {
                    }.getType();
                    return gson.fromJson(rawJsonData, responseType);
                }
                return null;
            }
        });

    }

    /**
     * Posts empty params and assembles InformationDetail by hand from three top-level arrays of
     * the reply, rather than from a data object alone.
     */
    public void get3Information(final HttpConstant.SampleJsonResultListener<Feedback<InformationDetail>> sampleJsonResultListener){
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        mClient.post("http://203.0.113.10/app/users/findInformation.json",
                params,
                new BaseJsonHttpResponseHandler<Feedback<InformationDetail>>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<InformationDetail> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getData()!=null) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          String rawJsonResponse,
                                          Feedback<InformationDetail> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener
                                    .onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<InformationDetail> parseResponse(String rawJsonData,
                                                               boolean isFailure)
                            throws Throwable {
                        if (!isFailure) {
                            JSONObject jsonObject = new JSONObject(rawJsonData);
                            Feedback<InformationDetail> response=new Feedback();
                            // A non-200 reply keeps only code and msg, so data stays null and
                            // onSuccess passes the response to the listener's onFailure.
                            if (jsonObject.getInt("code")!= 200){
                                response.setCode(jsonObject.getInt("code"));
                                response.setMsg(jsonObject.getString("msg"));
                            }else {
                                response.setCode(jsonObject.getInt("code"));
                                response.setMsg(jsonObject.getString("msg"));
                                // thumbIdList and collectIdList sit beside data at the top level.
                                // If either is missing, getJSONArray throws and the handler calls
                                // onFailure with a null response.
                                JSONArray thumbIdList = jsonObject
                                        .getJSONArray("thumbIdList");
                                JSONArray collectIdList = jsonObject
                                        .getJSONArray("collectIdList");
                                JSONArray recommendList = jsonObject.getJSONArray("data");
                                List<Integer> thumbIdListLists = gson
                                        .fromJson(thumbIdList.toString(),
                                                new TypeToken<List<Integer>>() {
                                                }.getType());
                                List<Integer> collectIdListList = gson
                                        .fromJson(collectIdList.toString(),
                                                new TypeToken<List<Integer>>() {
                                                }.getType());
                                List<Information> datass = gson
                                        .fromJson(recommendList.toString(),
                                                new TypeToken<List<Information>>() {
                                                }.getType());
                                // The InformationDetail arguments go in the order items, collected
                                // ids, thumbed ids.
                                response.setData(new InformationDetail(datass, collectIdListList, thumbIdListLists));
                            }
                            return response;
                        }
                        return null;
                    }
                });
    }

    /**
     * Posts with no parameters and parses the whole reply into AllInformation; success is code
     * 200.
     */
    public void getInformationType(final HttpConstant.SampleJsonResultListener<Feedback<AllInformation>> sampleJsonResultListener){
        final Gson gson = gb.create();

        mClient.post("http://203.0.113.10/app/users/getIndexBannerMallNew.json",
                new BaseJsonHttpResponseHandler<Feedback<AllInformation>>() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<AllInformation> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode()==200) {
                                sampleJsonResultListener.onSuccess(response);

                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          String rawJsonResponse,
                                          Feedback<AllInformation> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener
                                    .onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<AllInformation> parseResponse(String rawJsonData,
                                                                 boolean isFailure)
                            throws Throwable {
                        if (!isFailure) {
                            Type type = new TypeToken<Feedback<AllInformation>>() {
                            }.getType();
                            Feedback<AllInformation> response = gson
                                    .fromJson(rawJsonData, type);
                            return response;
                        }
                        return null;
                    }
                });
    }


	/**
	 * 获取随访单详情
	 *
	 */

	public void getMessageOrder(Integer id,
                                final HttpConstant.SampleJsonResultListener<Feedback<List<DoctorMessageOrderItem>>> sampleJsonResultListener){

		// Shows the spinner and fetches the items for id; success here means data is present, not
		// code 200.
		showLoading();
		Gson gson = gb.create();

		RequestParams params = new RequestParams();

		params.put("id",id);

		mClient.post("http://203.0.113.10/app/users/getMessageOrder.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<List<DoctorMessageOrderItem>>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback<List<DoctorMessageOrderItem>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getData()!=null) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback<List<DoctorMessageOrderItem>> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
						}
						closeLoading();
					}

					@Override
					protected Feedback<List<DoctorMessageOrderItem>> parseResponse(String rawJsonData,
																boolean isFailure)
							throws Throwable {
						closeLoading();
						if (!isFailure) {
							Type type = new TypeToken<Feedback<List<DoctorMessageOrderItem>>>() {
							}.getType();
							Feedback<List<DoctorMessageOrderItem>> response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}


	/**
	 * 获取随访单系列对话列表
	 *
	 */
	public void getMessageOrdersListByOrderSn(long orderSn,
							final HttpConstant.SampleJsonResultListener<Feedback<List<DoctorMessage>>> sampleJsonResultListener) {
		// Lists messages by orderSn. Like getMessageOrder it judges success by data being present,
		// but it shows no dialog.
		Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		mClient.post("http://203.0.113.10/app/users/getMessageOrdersListByOrderSn.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<List<DoctorMessage>>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback<List<DoctorMessage>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getData()!=null) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback<List<DoctorMessage>> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
						}
					}

					@Override
					protected Feedback<List<DoctorMessage>> parseResponse(String rawJsonData,
														 boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							Type type = new TypeToken<Feedback<List<DoctorMessage>>>() {}.getType();
							Feedback<List<DoctorMessage>> response = gson.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}

	/**
	 * 获取随访单会话对话列表
	 *
	 */
	public void getMessageOrdersByOrderSn(long orderSn,final HttpConstant.SampleJsonResultListener<Feedback<MessageOrder>> sampleJsonResultListener){
		// Same request shape as getMessageOrdersListByOrderSn against another endpoint, parsed
		// into a single MessageOrder.
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		mClient.post("http://203.0.113.10/app/users/getMessagesListByOrderSn.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<MessageOrder>>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  String rawJsonResponse,
								  Feedback<MessageOrder> response) {
				if (sampleJsonResultListener != null) {
					if (response.getData()!=null) {

						sampleJsonResultListener.onSuccess(response);

					} else {
						sampleJsonResultListener.onFailure(response);
					}
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable,
								  String rawJsonResponse,
								  Feedback<MessageOrder> response) {
				if (sampleJsonResultListener != null) {
					sampleJsonResultListener
							.onFailure(response);
				}
			}

			@Override
			protected Feedback<MessageOrder> parseResponse(String rawJsonData,
												 boolean isFailure)
					throws Throwable {
				if (!isFailure) {
					Type type = new TypeToken<Feedback<MessageOrder>>() {}.getType();
					Feedback<MessageOrder> response = gson.fromJson(rawJsonData, type);
					return response;
				}
				return null;
			}
		});
	}



	/**
	 * 追加一条消息
	 *
	 */
	public void appendMessage(long id,long orderSn,String content,final HttpConstant.SampleJsonResultListener<Feedback<DoctorMessage>> sampleJsonResultListener){
		// Appends a text message with id, orderSn and content. parseResponse calls closeLoading
		// even though this method never shows the spinner, so it also closes a spinner opened by
		// another call.
		Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("id",id);
		params.put("orderSn",orderSn);
		params.put("content",content);
		mClient.post("http://203.0.113.10/app/users/appendMessage.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<DoctorMessage>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback<DoctorMessage> response) {
						if (sampleJsonResultListener != null) {
							if (response.getData()!=null) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback<DoctorMessage> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
						}
					}

					@Override
					protected Feedback<DoctorMessage> parseResponse(String rawJsonData,
																 boolean isFailure)
							throws Throwable {
						closeLoading();
						if (!isFailure) {
							Type type = new TypeToken<Feedback<DoctorMessage>>() {
							}.getType();
							Feedback<DoctorMessage> response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}

	/**
	 * 获取是否评价
	 *
	 */
	public void getCommentState(long orderSn,final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Code 307 counts as success alongside 200, so the listener must read the code to tell
		// them apart. Other codes show the server msg, or the network text when msg is null.
		Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		mClient.post("http://203.0.113.10/app/users/isCommented.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200||response.getCode()==307) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
								if (response.getMsg() != null) {
									changeSweetDialog(response.getMsg());
								} else {
									changeSweetDialog("网络故障，请稍后重试");
								}
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
							changeSweetDialog("网络故障，请稍后重试");
						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
														 boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}

	/**
	 * 评论医生
	 *
	 */
	public void commentDoctor(int userId,long orderSn,int doctorId,String content,int service,int commentType,final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener){

		// Submits a comment with the service and commentType values after showing a submitting
		// dialog. On code 200 the dialog is left for the listener; otherwise it shows the server
		// msg or the network text.
		showSweetDialog("提交中...");
		Gson gson = gb.create();

		RequestParams params = new RequestParams();
		params.put("userId",userId);
		params.put("orderSn",orderSn);
		params.put("doctorId",doctorId);
		params.put("content",content);
		params.put("service",service);
		params.put("commentType",commentType);
		mClient.post("http://203.0.113.10/app/users/commentDoctorNew.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
								if (response.getMsg() != null) {
									changeSweetDialog(response.getMsg());
								} else {
									changeSweetDialog("网络故障，请稍后重试");
								}
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
							changeSweetDialog("网络故障，请稍后重试");
						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
																 boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}


	/**
	 * 立即授权个人数据
	 *
	 */
	public void authorizePersonalDataAccess(long orderSn,int doctorId,final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener){
		// Posts orderSn and doctorId. Code 200 turns the dialog into a success message; any other
		// code shows the generic network text rather than the server msg.
		showSweetDialog("授权中...");
		Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn",orderSn);
		params.put("doctorId",doctorId);
		mClient.post("http://203.0.113.10/app/users/authorizePersonalNewDataAccess.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode()==200) {
								changeRightSweetDialog("授权成功");

								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog("网络故障，请稍后重试");
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
							changeSweetDialog("网络故障，请稍后重试");
						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
																 boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}

	/**
	 * 获取授权状态
	 *
	 */
	public void getAuthorizeState(long orderSn,int doctorId,final HttpConstant.SampleJsonResultListener<Feedback<Integer>> sampleJsonResultListener){

		// Reads an Integer state into data; success means data is present. It closes the spinner
		// from parseResponse and onFailure, though it never opens one.
		Gson gson = gb.create();

		RequestParams params = new RequestParams();
		params.put("orderSn",orderSn);
		params.put("doctorId",doctorId);
		mClient.post("http://203.0.113.10/app/users/getAuthorizeState.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<Integer>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback<Integer> response) {
						if (sampleJsonResultListener != null) {
							if (response.getData()!=null) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback<Integer> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
						}
						closeLoading();
					}

					@Override
					protected Feedback<Integer> parseResponse(String rawJsonData,
																 boolean isFailure)
							throws Throwable {
						closeLoading();
						if (!isFailure) {
							Type type = new TypeToken<Feedback<Integer>>() {
							}.getType();
							Feedback<Integer> response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}


	/**
	 * 获取所有预约服务
	 *
	 */
	public void getAppointmentOrder(int id, final HttpConstant.SampleJsonResultListener<Feedback<List<DoctorAppointmentOrderItemDoctor>>> sampleJsonResultListener){
		// Spinner shown here and closed in parseResponse and onFailure; the list reaches the
		// listener on code 200.
		showLoading();
		Gson gson = gb.create();

		RequestParams params = new RequestParams();
		params.put("id",id);
		mClient.post("http://203.0.113.10/app/users/getAppointmentOrder.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<List<DoctorAppointmentOrderItemDoctor>>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback<List<DoctorAppointmentOrderItemDoctor>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode()== 200) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);

							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback<List<DoctorAppointmentOrderItemDoctor>> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);
						}
						closeLoading();
					}

					@Override
					protected Feedback<List<DoctorAppointmentOrderItemDoctor>> parseResponse(String rawJsonData,
																			  boolean isFailure)
							throws Throwable {
						closeLoading();
						if (!isFailure) {
							Type type = new TypeToken<Feedback<List<DoctorAppointmentOrderItemDoctor>>>() {
							}.getType();
							Feedback<List<DoctorAppointmentOrderItemDoctor>> response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}


	/**
	 * 获取历史订单
	 *
	 */
	public void getHistoryOrder(int id,final HttpConstant.SampleJsonResultListener<Feedback<DoctorIndex>> sampleJsonResultListener){
		// Same spinner handling as getAppointmentOrder; the reply is parsed whole into
		// DoctorIndex.
		showLoading();
		Gson gson = gb.create();

		RequestParams params = new RequestParams();
		params.put("id",id);
		mClient.post("http://203.0.113.10/app/users/histolyService.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<DoctorIndex>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback<DoctorIndex> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode()== 200) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback<DoctorIndex> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);
						}
						closeLoading();
					}

					@Override
					protected Feedback<DoctorIndex> parseResponse(String rawJsonData,
																 boolean isFailure)
							throws Throwable {
						closeLoading();
						if (!isFailure) {
							Type type = new TypeToken<Feedback<DoctorIndex>>() {
							}.getType();
							Feedback<DoctorIndex> response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}


	/**
	 * 订单退单(预约单)
	 *
	 */
	public void cancelAppointmentOrder(long orderSn,Integer price,Integer id,final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Posts orderSn, price and id, with the spinner closed on both the reply and failure
		// paths.
		showLoading();
		Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		params.put("price", price);
		params.put("id", id);
		mClient.post("http://203.0.113.10/app/users/cancelAppointmentOrder.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);

							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable,
										  String rawJsonResponse,
										  Feedback response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener
									.onFailure(response);

						}
						closeLoading();
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
														boolean isFailure)
							throws Throwable {
						closeLoading();
						if (!isFailure) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(rawJsonData, type);
							return response;
						}
						return null;
					}
				});
	}

	/**
	 * 微信支付
	 * @param price
	 * @param userId
	 * @param sampleJsonResultListener
	 */
	public void weiXinPay(String price,int userId,final HttpConstant.SampleJsonResultListener<Feedback<WeixinPayData>> sampleJsonResultListener){
		// Requests payment data for price and userId. parseResponse builds WeixinPayData itself,
		// because sign, nonce_str, dateTime and prepay_id sit at the top level of the reply, not
		// under data.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("price", price);
		params.put("userId", userId);
		mClient.post("http://203.0.113.10/app/users/weixinRecharge.json", params, new BaseJsonHttpResponseHandler<Feedback<WeixinPayData>>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<WeixinPayData> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<WeixinPayData> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
				closeLoading();
			}

			@Override
			protected Feedback<WeixinPayData> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				closeLoading();
				if(!isFailure){
					JSONObject jsonObject=new JSONObject(rawJsonData);
					int code=jsonObject.getInt("code");
					// Each getString throws when its field is absent, so a code-200 reply missing
					// any of the four ends in onFailure with a null response. Non-200 replies are
					// parsed as a plain Feedback instead.
					if(code==200){
						String sign = jsonObject.getString("sign");
						String nonce_str = jsonObject.getString("nonce_str");
						String dateTime = jsonObject.getString("dateTime");
						String prepay_id = jsonObject.getString("prepay_id");
						String msg = jsonObject.getString("msg");
						int code1 = jsonObject.getInt("code");
						WeixinPayData weixinPayData=new WeixinPayData();
						weixinPayData.setSign(sign);
						weixinPayData.setNonce_str(nonce_str);
						weixinPayData.setPrepay_id(prepay_id);
						weixinPayData.setDateTime(dateTime);
						Feedback<WeixinPayData> feedback=new Feedback<WeixinPayData>();
						feedback.setCode(code1);
						feedback.setMsg(msg);
						feedback.setData(weixinPayData);
						return feedback;
					}else{
						return gson.fromJson(rawJsonData, new TypeToken<Feedback>(){}.getType());
					}
				}
				return null;
			}
		});
	}
	
	/**
	 * 获取消费记录
	 * @param pageNo
	 * @param pageSize
	 * @param sampleJsonResultListener
	 */
	public void getExpenseHistoryList(int pageNo,int pageSize,final HttpConstant.SampleJsonResultListener<Feedback<List<UserAccount>>> sampleJsonResultListener){
		// Pages through records with pageNo and pageSize. The handler overrides can appear in any
		// order; the library calls parseResponse before onSuccess or onFailure regardless.
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		mClient.post("http://203.0.113.10/app/users/getExpenseHistoryList.json", params,new BaseJsonHttpResponseHandler<Feedback<List<UserAccount>>>() {

			@Override
			protected Feedback<List<UserAccount>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<UserAccount>>>(){}.getType());
				}
				return null;
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<UserAccount>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<UserAccount>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
			}
		});
	}
	
	/**
	 * 获取充值记录
	 * @param pageNo
	 * @param pageSize
	 * @param sampleJsonResultListener
	 */
	public void getRechargeHistoryList(int pageNo,int pageSize,final HttpConstant.SampleJsonResultListener<Feedback<List<UserAccount>>> sampleJsonResultListener){
		// Same paging and code-200 rule as getExpenseHistoryList, against its own endpoint.
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		mClient.post("http://203.0.113.10/app/users/getRechargeHistoryList.json", params, new BaseJsonHttpResponseHandler<Feedback<List<UserAccount>>>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<UserAccount>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<UserAccount>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
			}

			@Override
			protected Feedback<List<UserAccount>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<UserAccount>>>(){}.getType());
				}
				return null;
			}
		});
	}
	
	/**
	 * 获取私人医生的订单
	 * @param sampleJsonResultListener
	 */
	public void getPrivateOrdersList(final HttpConstant.SampleJsonResultListener<Feedback<List<DoctorPrivateOrderItem>>> sampleJsonResultListener){
		// Posts with no parameters and parses data straight into a list of DoctorPrivateOrderItem.
		final Gson gson = gb.create();
		mClient.post("http://203.0.113.10/app/users/getPrivateOrdersList.json", new BaseJsonHttpResponseHandler<Feedback<List<DoctorPrivateOrderItem>>>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<DoctorPrivateOrderItem>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<DoctorPrivateOrderItem>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
			}

			@Override
			protected Feedback<List<DoctorPrivateOrderItem>> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<DoctorPrivateOrderItem>>>(){}.getType());
				}
				return null;
			}
		});
	}

	/**
	 * 获取私人医生订单详情
	 * @param id
	 * @param sampleJsonResultListener
	 */
	public void getPrivateOrder(int id,final HttpConstant.SampleJsonResultListener<Feedback<List<DoctorPrivateOrderItem>>> sampleJsonResultListener){
		// Fetches by id but parses the reply as a list of DoctorPrivateOrderItem, the same type
		// getPrivateOrdersList uses; the spinner opens here and closes on both paths.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("id", id);
		mClient.post("http://203.0.113.10/app/users/getPrivateOrder.json", params, new BaseJsonHttpResponseHandler<Feedback<List<DoctorPrivateOrderItem>>>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<DoctorPrivateOrderItem>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<DoctorPrivateOrderItem>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
				closeLoading();
			}

			@Override
			protected Feedback<List<DoctorPrivateOrderItem>> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				closeLoading();
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<DoctorPrivateOrderItem>>>(){}.getType());
				}
				return null;
			}
		});
	}
	
	/**
	 * 获取经期检测
	 * @param sampleJsonResultListener
	 */
	public void getMenstruationData(final HttpConstant.SampleJsonResultListener<Feedback<DetectionMenstruation>> sampleJsonResultListener){
		// Posts with no parameters and reads one DetectionMenstruation from data.
		final Gson gson = gb.create();
		mClient.post("http://203.0.113.10/app/users/Menstruation/getMenstruationData.json", new BaseJsonHttpResponseHandler<Feedback<DetectionMenstruation>>() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<DetectionMenstruation> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<DetectionMenstruation> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
			}

			@Override
			protected Feedback<DetectionMenstruation> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<DetectionMenstruation>>(){}.getType());
				}
				return null;
			}
			
		});
	}
	
	/**
	 * 选择某月份,读取的该月份有记录的日期列表
	 * @param year
	 * @param month
	 * @param sampleJsonResultListener
	 */
	public void getDateByMonth(String year,String month,final HttpConstant.SampleJsonResultListener<Feedback<DateCountDetuil>> sampleJsonResultListener){
		// Year and month are sent as the caller's strings, with no dialog; success is code 200.
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("year", year);
		params.put("month", month);
		mClient.post("http://203.0.113.10/app/users/getDateByMonth.json", params, new BaseJsonHttpResponseHandler<Feedback<DateCountDetuil>>() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<DateCountDetuil> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<DateCountDetuil> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
				
			}

			@Override
			protected Feedback<DateCountDetuil> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<DateCountDetuil>>(){}.getType());
				}
				return null;
			}
			
		});
	}
	
	
	/**
	 * 获取我的医生
	 * @param id
	 * @param sampleJsonResultListener
	 */
	public void getMyDoctor(int id,final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener){
		// Spinner around a lookup by id; success on code 200.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("id", id);
		mClient.post("http://203.0.113.10/app/doctorOnlines/myDoctor.json",params, new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<SimpleDoctorResult>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<SimpleDoctorResult>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
				closeLoading();
			}

			@Override
			protected Feedback<List<SimpleDoctorResult>> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				closeLoading();
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<SimpleDoctorResult>>>(){}.getType());
				}
				return null;
			}
		});
	}
	
	/**
	 * 根据科室获取医生列表
	 * @param persentDepartmentId
	 * @param departmentId
	 * @param pageNo 页码
	 * @param pageSize 每页数量
	 * @param sampleJsonResultListener
	 */
	public void getDoctorListByDepartment(int persentDepartmentId,int departmentId,int pageNo,int pageSize,final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener){
		// Sends both department ids with the paging values; no dialog, success on code 200.
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("persentDepartmentId", persentDepartmentId);
		params.put("departmentId", departmentId);
		params.put("pageSize", pageSize);
		params.put("pageNo", pageNo);
		mClient.post("http://203.0.113.10/app/doctorOnlines/getDoctorListByDepartment.json",params, new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<SimpleDoctorResult>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<SimpleDoctorResult>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
			}

			@Override
			protected Feedback<List<SimpleDoctorResult>> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<SimpleDoctorResult>>>(){}.getType());
				}
				return null;
			}
		});
	}
	
	
	/**
	 * 获取某个医生详情
	 * @param doctorId
	 * @param sampleJsonResultListener
	 */
	public void getDoctorInfoById(int doctorId,final HttpConstant.SampleJsonResultListener<Feedback<SimpleDoctorResult>> sampleJsonResultListener){
		// Looks up one record by doctorId and parses it into SimpleDoctorResult.
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("doctorId", doctorId);
		mClient.post("http://203.0.113.10/app/doctorOnlines/getDoctorDetailById.json",params, new BaseJsonHttpResponseHandler<Feedback<SimpleDoctorResult>>() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<SimpleDoctorResult> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<SimpleDoctorResult> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
			}

			@Override
			protected Feedback<SimpleDoctorResult> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<SimpleDoctorResult>>(){}.getType());
				}
				return null;
			}
		});
	}
	
	/**
	 * 获取首页医生列表
	 * @param sampleJsonResultListener
	 */
	public void getDoctorListStart(final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener){
		// Posts with no parameters, with the spinner closed from parseResponse and onFailure.
		showLoading();
		final Gson gson = gb.create();
		mClient.post("http://203.0.113.10/app/doctorOnlines/getDoctorListStart.json", new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<SimpleDoctorResult>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<SimpleDoctorResult>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
				closeLoading();
			}

			@Override
			protected Feedback<List<SimpleDoctorResult>> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				closeLoading();
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<SimpleDoctorResult>>>(){}.getType());
				}
				return null;
			}
			
		});
	}
	
	/**
	 * 获取首页其他医生
	 * @param sampleJsonResultListener
	 */
	public void getDoctorOtherStart(final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener){
		// Same handling as getDoctorListStart against its own endpoint; the post is sent without
		// form parameters.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		mClient.post("http://203.0.113.10/app/doctorOnlines/getDoctorOtherStart.json", new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {


			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<SimpleDoctorResult>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<SimpleDoctorResult>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
				closeLoading();
			}

			@Override
			protected Feedback<List<SimpleDoctorResult>> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				closeLoading();
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<SimpleDoctorResult>>>(){}.getType());
				}
				return null;
			}
		});
	}
	
	/**
	 * 获取能聊的医生(非忙碌)
	 * @param pageNo
	 * @param pageSize
	 * @param sampleJsonResultListener
	 */
	public void getDoctorFreelist(int pageNo,int pageSize,final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener){
		// Paged list with the spinner; pageNo and pageSize go as given.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params=new RequestParams();
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		mClient.post("http://203.0.113.10/app/doctorOnlines/getDoctorFreelist.json", params, new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
					Feedback<List<SimpleDoctorResult>> response) {
				if(sampleJsonResultListener!=null){
					if(response.getCode()==200){
						sampleJsonResultListener.onSuccess(response);
					}else{
						sampleJsonResultListener.onFailure(response);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData,
					Feedback<List<SimpleDoctorResult>> errorResponse) {
				if(sampleJsonResultListener!=null){
					sampleJsonResultListener.onFailure(errorResponse);
				}
				closeLoading();
			}

			@Override
			protected Feedback<List<SimpleDoctorResult>> parseResponse(String rawJsonData, boolean isFailure)
					throws Throwable {
				closeLoading();
				if(!isFailure){
					return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<SimpleDoctorResult>>>(){}.getType());
				}
				return null;
			}
		});
	}

    /**
     * 列出专家号医生
     *
     * @param url
     * @param pageNo
     * @param pageSize
     * @param sampleJsonResultListener
     */
    public void getExpertDoctorlist(String url, int pageNo, int pageSize,
                                    final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener) {

        // Paged list at a url the caller chooses; the local Gson is named mGson but is built the
        // same way as elsewhere.
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        mClient.post(url, params,
                new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<List<SimpleDoctorResult>> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<List<SimpleDoctorResult>> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<List<SimpleDoctorResult>> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson.fromJson(
                                    rawJsonData,
                                    new TypeToken<Feedback<List<SimpleDoctorResult>>>() {
                                    }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 健康管家/健康顾问列表
     *
     * @param pageNo
     * @param pageSize
     * @param sampleJsonResultListener
     */
    public void getHealthHousekeeperlist(int pageNo, int pageSize,
                                         final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener) {

        // Paged list with the spinner closed in parseResponse and onFailure.
        showLoading();
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        mClient.post("http://203.0.113.10/cysania/doctorOnlines/listOthers.json",
                params,
                new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<List<SimpleDoctorResult>> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<List<SimpleDoctorResult>> errorResponse) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(errorResponse);
                        }
                        closeLoading();
                    }

                    @Override
                    protected Feedback<List<SimpleDoctorResult>> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        closeLoading();
                        if (!isFailure) {
                            return mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<Feedback<List<SimpleDoctorResult>>>() {
                                            }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 分类筛选
     *
     * @param pageNo
     * @param pageSize
     * @param departmentId
     * @param title
     * @param sampleJsonResultListener
     */
    public void doctorFilter(int pageNo, int pageSize, int departmentId,
                             int title, final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener) {

        // Posts departmentId and title with the paging values; no dialog.
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("departmentId", departmentId);
        params.put("title", title);

        mClient.post("http://203.0.113.10/cysania/doctorOnlines/doctorFilter.json", params,
                new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<List<SimpleDoctorResult>> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<List<SimpleDoctorResult>> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<List<SimpleDoctorResult>> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<Feedback<List<SimpleDoctorResult>>>() {
                                            }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 查看科室
     *
     * @param sampleJsonResultListener
     */
    public void getDepartments(
            final HttpConstant.SampleJsonResultListener<Feedback<List<Department>>> sampleJsonResultListener) {

        // Posts with no parameters; success on code 200.
        final Gson mGson = gb.create();

        mClient.post("http://203.0.113.10/cysania/doctorOnlines/getDepartments.json",
                new BaseJsonHttpResponseHandler<Feedback<List<Department>>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<List<Department>> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData, Feedback<List<Department>> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<List<Department>> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<Feedback<List<Department>>>() {
                                            }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 提交意见
     *
     * @param content
     * @param sampleJsonResultListener
     */
    public void submitAdvice(String content,
                             final HttpConstant.SampleJsonResultListener<Feedback<String>> sampleJsonResultListener) {

        // Shows the progress dialog and posts content. A non-200 reply shows the generic network
        // text, not the server msg, and code 200 leaves the dialog to the listener.
        showSweetDialog();
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("content", content);

        mClient.post("http://203.0.113.10/cysania/users/submitAdvice.json", params,
                new BaseJsonHttpResponseHandler<Feedback<String>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse, Feedback<String> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                                changeSweetDialog("网络故障，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData, Feedback<String> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                            changeSweetDialog("网络故障，请稍后重试");
                        }
                    }

                    @Override
                    protected Feedback<String> parseResponse(String rawJsonData,
                                                             boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson.fromJson(rawJsonData,
                                    new TypeToken<Feedback<String>>() {
                                    }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 资讯收藏/点赞
     *
     * @param url
     * @param infoId
     * @param type
     * @param sampleJsonResultListener
     */
    public void collectionOrthumbInformation(String url, int infoId, int type, final HttpConstant.SampleJsonResultListener<Feedback<Integer>> sampleJsonResultListener) {

        // Posts infoId and type to the caller's url; data is an Integer, and the spinner is closed
        // on both paths.
        showLoading();
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("infoId", infoId);
        params.put("type", type);

        mClient.post(url, params,
                new BaseJsonHttpResponseHandler<Feedback<Integer>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse, Feedback<Integer> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData, Feedback<Integer> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                        closeLoading();
                    }

                    @Override
                    protected Feedback<Integer> parseResponse(String rawJsonData,
                                                              boolean isFailure) throws Throwable {
                        closeLoading();
                        if (!isFailure) {
                            return mGson.fromJson(rawJsonData,
                                    new TypeToken<Feedback<Integer>>() {
                                    }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 用户收藏的信息列表
     *
     * @param pageNo
     * @param pageSize
     * @param sampleJsonResultListener
     */
    public void getUsercollectionInformation(int pageNo, int pageSize,
                                             final HttpConstant.SampleJsonResultListener<Feedback<UserThumbInformation>> sampleJsonResultListener) {

        // Paged request; success means data is present rather than code 200.
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        mClient.post("http://203.0.113.10/cysania/users/getUsercollectionInformation.json", params,
                new BaseJsonHttpResponseHandler<Feedback<UserThumbInformation>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<UserThumbInformation> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getData() != null) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<UserThumbInformation> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<UserThumbInformation> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<Feedback<UserThumbInformation>>() {
                                            }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 资讯收藏/点赞情况
     *
     * @param infoId
     * @param sampleJsonResultListener
     */
    public void getInformationCondition(int infoId,
                                        final HttpConstant.SampleJsonResultListener<Feedback<InformationState>> sampleJsonResultListener) {

        // Reads InformationState for infoId with no dialog; success on code 200.
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("infoId", infoId);

        mClient.post("http://203.0.113.10/cysania/users/informationCondition.json", params,
                new BaseJsonHttpResponseHandler<Feedback<InformationState>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<InformationState> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<InformationState> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<InformationState> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<Feedback<InformationState>>() {
                                            }.getType());
                        }
                        return null;
                    }
                });
    }
    /**
     * 获取一段时间内的排卵日
     * @param startTime
     * @param endTime
     * @param sampleJsonResultListener
     */
    public void getOvulationDataByTimeList(String startTime, String endTime, final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionOvulation>>> sampleJsonResultListener) {

        // Records between the two time strings; success on code 200.
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);

        mClient.post("http://203.0.113.10/cysania/users/getOvulationDataByTime.json", params,
                new BaseJsonHttpResponseHandler<Feedback<List<DetectionOvulation>>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<List<DetectionOvulation>> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<List<DetectionOvulation>> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<List<DetectionOvulation>> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<Feedback<List<DetectionOvulation>>>() {
                                            }.getType());
                        }
                        return null;
                    }
                });
    }
    /**
     * 获取最后一次的检测记录
     *
     * @param sampleJsonResultListener
     */
    public void getLastDetectionData(final HttpConstant.SampleJsonResultListener<LastDetectionData> sampleJsonResultListener) {

        // The listener type is LastDetectionData itself rather than a Feedback, so code and msg
        // are copied onto it. The reply is read twice: once with org.json for the encoded urine
        // strings, and once with Gson for the rest.
        final Gson mGson = gb.create();

        mClient.post("http://203.0.113.10/cysania/users/getLastDetectionData.json",
                new BaseJsonHttpResponseHandler<LastDetectionData>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          LastDetectionData response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          LastDetectionData response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected LastDetectionData parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            //先解析尿检，解密
                            JSONObject jsonObject = new JSONObject(rawJsonData);
                            JSONArray jsonArray = jsonObject.getJSONArray("urine");
                            List<DetectionUrine> urines = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // The cast expects each urine element to be a string; any other
                                // element type throws ClassCastException, and the handler reports
                                // onFailure with a null response. A reply without a urine array
                                // throws from getJSONArray in the same way.
                                String urineString = (String) jsonArray.get(i);
                                DetectionUrine urine = mGson.fromJson(Des.decode(urineString),
                                        new TypeToken<DetectionUrine>() {
                                        }.getType());
                                urines.add(urine);
                            }
                            // Gson reads the whole body into LastDetectionTwoData, which supplies
                            // code, msg and the heart-rate, ovulation, pregnant and weight
                            // sections copied below.
                            LastDetectionTwoData twoData = mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<LastDetectionTwoData>() {
                                            }.getType());

                            //组装数据数组
                            LastDetectionData data = new LastDetectionData();
                            data.setCode(twoData.getCode());
                            data.setMsg(twoData.getMsg());
                            data.setUrine(urines);

                            data.setHeartrate(twoData.getHeartrate());
                            data.setOvulation(twoData.getOvulation());
                            data.setPregnant(twoData.getPregnant());
                            data.setWeight(twoData.getWeight());

                            return data;
                        }
                        return null;
                    }
                });
    }

    /**
     * 折线图
     */
    public void getLineChartsData(final HttpConstant.SampleJsonResultListener<DetectionLine> sampleJsonResultListener) {

        // Parses the whole reply into DetectionLine rather than a Feedback; success is code 200.
        final Gson mGson = gb.create();

        mClient.post("http://203.0.113.10/cysania/users/getUserUrineData",
                new BaseJsonHttpResponseHandler<DetectionLine>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          DetectionLine response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          DetectionLine response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected DetectionLine parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson
                                    .fromJson(
                                            rawJsonData,
                                            new TypeToken<DetectionLine>() {
                                            }.getType());
                        }
                        return null;
                    }
                });
    }

    /**
     * 列出所有医院
     *
     * @param pageNo
     * @param pageSize
     * @param sampleJsonResultListener
     */
    public void listHospital(int pageNo, int pageSize,
                                final HttpConstant.SampleJsonResultListener<Feedback<List<Hospital>>> sampleJsonResultListener) {

        // Spinner closed in onSuccess and onFailure rather than in parseResponse. Success is
        // judged only by the parsed response being non-null, so any code in the body reaches the
        // listener's onSuccess.
        showLoading();
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        mClient.post("http://203.0.113.10/cysania/users/listHospital.json",
                params,
                new BaseJsonHttpResponseHandler<Feedback<List<Hospital>>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<List<Hospital>> response) {
                        closeLoading();
                        if (sampleJsonResultListener != null) {
                            if (response!=null) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<List<Hospital>> errorResponse) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(errorResponse);
                        }
                        closeLoading();
                    }

                    @Override
                    protected Feedback<List<Hospital>> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson.fromJson(rawJsonData,new TypeToken<Feedback<List<Hospital>>>() {}.getType());
                        }
                        return null;
                    }
                });
    }
    //获取个人采集数据
    public void getAllData(String year, String month, String day, final HttpConstant.SampleJsonResultListener<Feedback<AllDetectionData>> sampleJsonResultListener) {

        // Sends year, month and day strings and parses the reply into AllDetectionData.
        final Gson mGson = gb.create();

        RequestParams params = new RequestParams();
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        mClient.post("http://203.0.113.10/cysania/users/allData/getAllData.json", params,
                new BaseJsonHttpResponseHandler<Feedback<AllDetectionData>>() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          String rawJsonResponse,
                                          Feedback<AllDetectionData> response) {
                        if (sampleJsonResultListener != null) {
                            if (response.getCode() == 200) {
                                sampleJsonResultListener.onSuccess(response);
                            } else {
                                sampleJsonResultListener.onFailure(response);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e,
                                          String rawJsonData,
                                          Feedback<AllDetectionData> response) {
                        if (sampleJsonResultListener != null) {
                            sampleJsonResultListener.onFailure(response);
                        }
                    }

                    @Override
                    protected Feedback<AllDetectionData> parseResponse(
                            String rawJsonData, boolean isFailure) throws Throwable {
                        if (!isFailure) {
                            return mGson.fromJson(rawJsonData,
                                    new TypeToken<Feedback<AllDetectionData>>() {
                                    }.getType());
                        }
                        return null;
                    }
                });
    }

	public void getHearDetectionData(int id, final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Code 200 dismisses the progress dialog before the listener runs. onFailure turns the
		// dialog into the network text even when no listener was given.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("id", id);
		mClient.post("http://203.0.113.10/service/users/getHearDetectionData.json", params,
				new BaseJsonHttpResponseHandler<Feedback>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								dismissSweetDialog();
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog("网络故障，请稍后重试");
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
						}
						changeSweetDialog("网络故障，请稍后重试");
					}

					@Override
					protected Feedback parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						if (!isFailure) {
							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							Feedback data = gson.fromJson(rawJsonData, typeToken.getType());
							return data;
						}

						return null;
					}
				});
	}

	public void getDoctorCommentList(int doctorId, int pageNo, int pageSize,
			final SampleJsonResultListener<Feedback<List<CommentItem>>> sampleJsonResultListener) {
		// Paged request by doctorId; no dialog.
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		mClient.post("http://203.0.113.10/service/doctorOnlines/getDoctorComments.json", params,
				new BaseJsonHttpResponseHandler<Feedback<List<CommentItem>>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<CommentItem>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<CommentItem>> errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
						}
					}

					@Override
					protected Feedback<List<CommentItem>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
						if (!isFailure) {
							TypeToken typeToken = new TypeToken<Feedback<List<CommentItem>>>() {
							};
							Feedback<List<CommentItem>> data = gson
									.fromJson(rawJsonData, typeToken.getType());
							return data;
						}

						return null;
					}
				});
	}

	public void getDoctorInfo(int doctorId, int pageNo, int pageSize,
			final SampleJsonResultListener<Feedback<DoctorDetail>> sampleJsonResultListener) {
		// Sends doctorId under the key id and parses the reply into DoctorDetail.
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("id", doctorId);
		mClient.post("http://203.0.113.10/service/doctorOnlines/showDoctorDetail.json", params,
				new BaseJsonHttpResponseHandler<Feedback<DoctorDetail>>() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<DoctorDetail> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							}else{
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<DoctorDetail> errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
						}
					}

					@Override
					protected Feedback<DoctorDetail> parseResponse( String rawJsonData, boolean isFailure) throws Throwable {
						if (!isFailure){

							TypeToken typeToken = new TypeToken<Feedback<DoctorDetail>>() {
							};
							Feedback<DoctorDetail> data = gson
									.fromJson(rawJsonData, typeToken.getType());
							return data;
						}

						return null;
					}
				});
	}

	/**
	 * 私聊
	 * 
	 * @param userId
	 * @param userIds
	 * @param doctorId
	 * @param pay
	 * @param endTime
	 * @param sampleJsonResultListener
	 */
	public void purchasePrivate(int userId, String userIds, int doctorId,
			Integer pay, String endTime,
			final SampleJsonResultListener<Feedback<DoctorPrivateOrder>> sampleJsonResultListener) {
		// Shows the progress dialog and posts the purchase fields. Non-200 replies show the server
		// msg; network failures show the generic text.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("userId", userId);
		params.put("userIds", userIds);
		params.put("doctorId", doctorId);
		params.put("pay", pay);
		params.put("endTime", endTime);
		mClient.post("http://203.0.113.10/service/doctorOnlines/purchasePrivate.json", params,
				new BaseJsonHttpResponseHandler<Feedback<DoctorPrivateOrder>>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse,
							Feedback<DoctorPrivateOrder> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog(response.getMsg());
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					protected Feedback<DoctorPrivateOrder> parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable {
						if (!isFailure) {

							TypeToken typeToken = new TypeToken<Feedback<DoctorPrivateOrder>>() {
							};
							Feedback<DoctorPrivateOrder> data = gson.fromJson(
									rawJsonData, typeToken.getType());
							return data;
						}

						return null;
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Feedback<DoctorPrivateOrder> errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
							changeSweetDialog("网络故障，请稍后重试");
						}
					}

				});
	}

    /**
     * 查询用户是否存在
     * */
    public void checkUser(String loginName, final SampleJsonResultListener<Feedback<Userk>> jsonResultListener) {
        // Code 200 turns the dialog into a success message before the listener runs; other codes
        // show the server msg after the listener.
        showSweetDialog();
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("loginName", loginName);
        mClient.post("http://203.0.113.10/service/users/checkUser.json", params, new BaseJsonHttpResponseHandler<Feedback<Userk>>() {
            @Override
            protected Feedback<Userk> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<Userk>>() {
                    }.getType());
                }
                return null;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<Userk> response) {
                if (jsonResultListener != null) {
                    if (response.getCode() == 200) {
                        changeRightSweetDialog("验证成功");
                        jsonResultListener.onSuccess(response);
                    } else {
                        jsonResultListener.onFailure(response);
                        changeSweetDialog(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<Userk> errorResponse) {
                if (jsonResultListener != null) {
                    jsonResultListener.onFailure(errorResponse);
                    changeSweetDialog("网络故障，请稍后重试");
                }
            }
        });
    }

	/**
	 * 留言咨询
	 * @param doctorId
	 * @param price
	 * @param orderType
	 * @param content
	 * @param imageUrls
	 * @param password
	 * @param sampleJsonResultListener
	 */
	public void leaveMessage(int doctorId, int price, int orderType,
			String content, List<String> imageUrls, String password,
			final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Posts doctorId, price, orderType, content, the image urls and a password. The dialog
		// shows success on 200 and the server msg otherwise.
		showSweetDialog("提交中...");
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		params.put("price", price);
		params.put("orderType", orderType);
		params.put("content", content);
		// The list goes out as one JSON array string, so two paths become ["a.jpg","b.jpg"]; a
		// null list is sent as the text null.
		params.put("imgUrl", gson.toJson(imageUrls));
		params.put("password", password);
		mClient.post("http://203.0.113.10/service/doctorOnlines/leaveMessageAndPush.json", params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					protected Feedback parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {

							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							Feedback data = gson.fromJson(rawJsonData,
									typeToken.getType());
							return data;
						}

						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								changeRightSweetDialog("提交成功");
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog(response.getMsg());
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
							changeSweetDialog("网络故障，请稍后重试");
						}
					}
				});
	}

	// 预约挂号
	public void appointmentDoctor(Integer price, Integer userId,
			Integer doctorId, String appointmentDate, String timeStamp,
			String identityCard, String userName, String password,
			final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Posts the appointment fields with the spinner closed from parseResponse and onFailure;
		// appointmentDate and timeStamp go as the caller's strings.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("price", price);
		params.put("userId", userId);
		params.put("doctorId", doctorId);
		params.put("appointmentDate", appointmentDate);
		params.put("timeStamp", timeStamp);
		params.put("identityCard", identityCard);
		params.put("userName", userName);
		params.put("password", password);
		mClient.post(
				"http://203.0.113.10/service/users/appointment.json", params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
						}
						closeLoading();
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						closeLoading();
						if (!isFailure) {

							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							Feedback data = gson.fromJson(rawJsonData,
									typeToken.getType());
							return data;
						}

						return null;
					}
				});
	}

	/**
	 * 前往预约
	 * @param doctorId
	 * @param userId
	 * @param sampleJsonResultListener
	 */
	public void goAppointment(int doctorId, int userId,
			final SampleJsonResultListener<Feedback<List<DoctorDateTime>>> sampleJsonResultListener) {
		showLoading();
		// A separate Gson without the epoch-millisecond adapters, so Date fields in DoctorDateTime
		// are read from yyyy-MM-dd text; no other method here reads dates as text through Gson.
		final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		params.put("userId", userId);
		mClient.post(
				"http://203.0.113.10/service/doctorOnlines/goAppointment.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback<List<DoctorDateTime>>>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							String rawJsonResponse,
							Feedback<List<DoctorDateTime>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, String rawJsonData,
							Feedback<List<DoctorDateTime>> errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
						}
						closeLoading();
					}

					@Override
					protected Feedback<List<DoctorDateTime>> parseResponse(
							String rawJsonData, boolean isFailure)
							throws Throwable {
						closeLoading();
						if (!isFailure) {

							TypeToken typeToken = new TypeToken<Feedback<List<DoctorDateTime>>>() {
							};
							Feedback<List<DoctorDateTime>> data = gson
									.fromJson(rawJsonData, typeToken.getType());
							return data;
						}

						return null;
					}
				});
	}

	public void removeOrder(String url, long orderSn, final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Posts orderSn to the caller's url. Code 200 shows a success message; any other code
		// shows the network text.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		mClient.post(url,
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {
					@Override
					protected Feedback parseResponse(String rawJsonData,
													 boolean isFailure) throws Throwable {
						if (!isFailure){
							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							return gson.fromJson(rawJsonData, typeToken.getType());
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								changeRightSweetDialog("删除成功");
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog("网络故障，请稍后重试");
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
							changeSweetDialog("网络故障，请稍后重试");
						}
					}
				});
	}

	public void removeAppointmentOrder(long orderSn, final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Fixed-endpoint removal by orderSn, using the spinner instead of the progress dialog.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		mClient.post(
				"http://203.0.113.10/service/users/removeAppointmentOrder.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, String rawJsonData,
										  Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
						}
						closeLoading();
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
													 boolean isFailure) throws Throwable {
						closeLoading();
						if (!isFailure) {

							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							return gson.fromJson(rawJsonData, typeToken.getType());
						}

						return null;
					}
				});
	}

	public void removePrivateOrders(long orderSn, final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Same as removeAppointmentOrder, against its own endpoint.
		showLoading();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);
		mClient.post(
				"http://203.0.113.10/service/users/removePrivateOrders.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, String rawJsonData,
										  Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(errorResponse);
						}
						closeLoading();
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
													 boolean isFailure) throws Throwable {
						closeLoading();
						if (!isFailure) {
							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							return gson.fromJson(rawJsonData, typeToken.getType());
						}

						return null;
					}
				});
	}

	/**
	 * 确认完成留言订单
	 * @param orderSn
	 * @param sampleJsonResultListener
	 */
	public void confirmMessageOrder(long orderSn, final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Posts orderSn. Both success and failure end with the progress dialog turned into a
		// message.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);

		mClient.post("http://203.0.113.10/service/users/confirmMessageOrder.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								changeRightSweetDialog("该订单已完成");
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog("网络故障，请稍后重试");
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, String rawJsonData,
										  Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							changeSweetDialog("网络故障，请稍后重试");
							sampleJsonResultListener.onFailure(errorResponse);
						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
													 boolean isFailure) throws Throwable {
						if (!isFailure) {
							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							Feedback data = gson.fromJson(rawJsonData,
									typeToken.getType());
							return data;
						}

						return null;
					}
				});
	}

	public void attentionDoctor(int doctorId, final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Posts doctorId. On failure the server msg is shown when present, otherwise the network
		// text.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		mClient.post(
				"http://203.0.113.10/service/doctorOnlines/addAttentionToDoctor.json",
				params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								changeRightSweetDialog("关注成功");
								sampleJsonResultListener.onSuccess(response);
							} else {
								if(response.getMsg() != null) changeSweetDialog(response.getMsg());
								else changeSweetDialog("网络故障，请稍后重试");
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, String rawJsonData,
										  Feedback errorResponse) {
						if (sampleJsonResultListener != null) {
							changeSweetDialog("网络故障，请稍后重试");
							sampleJsonResultListener.onFailure(errorResponse);
						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData,
													 boolean isFailure) throws Throwable {
						if (!isFailure) {
							TypeToken typeToken = new TypeToken<Feedback>() {
							};
							Feedback data = gson.fromJson(rawJsonData,
									typeToken.getType());
							return data;
						}

						return null;
					}
				});
	}

	// 取消关注
	public void cancelAttentionDoctor(int doctorId,
			final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Same dialog rules as attentionDoctor, against its own endpoint.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		mClient.post("http://203.0.113.10/api/doctorOnlines/cancelAttentionToDoctor.json", params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							changeSweetDialog("网络故障，请稍后重试");
							sampleJsonResultListener.onFailure(response);

						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							Feedback<Object> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback>() {
									}.getType());
							return feedback;
						}

						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								changeRightSweetDialog("取消关注成功");
								sampleJsonResultListener.onSuccess(response);
							} else {
								if (response.getMsg() != null) {
									changeSweetDialog(response.getMsg());
								} else {
									changeSweetDialog("网络故障，请稍后重试");
								}
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 取消咨询
	public void cancelMessageOrder(long orderSn,
			final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// On a non-200 reply only code 301 shows the server's msg; every other code shows the
		// generic network text.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("orderSn", orderSn);

		mClient.post("http://203.0.113.10/api/users/cancelMessageOrder.json", params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							changeSweetDialog("网络故障，请稍后重试");
							sampleJsonResultListener.onFailure(response);

						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							Feedback<Object> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback>() {
									}.getType());
							return feedback;
						}

						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								changeRightSweetDialog("该订单已取消");
								sampleJsonResultListener.onSuccess(response);
							} else {
								if (response.getCode() == 301) {
									changeSweetDialog(response.getMsg());
								} else {
									changeSweetDialog("网络故障，请稍后重试");
								}
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 获取app分享内容
	public void getShareData(final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		// Posts with no parameters; on code 200 parseResponse keeps only the first element of data
		// and stores it as a Share object.
		final Gson gson = gb.create();

		mClient.post("http://203.0.113.10/api/users/getShareData.json",
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);

						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							JSONObject jsonOrigin = new JSONObject(rawJsonData);
							if (jsonOrigin.getInt("code") == 200) {
								JSONArray jsonShareArray = jsonOrigin.getJSONArray("data");
								// An empty data array makes getJSONObject(0) throw, which ends in
								// onFailure with a null response; elements after the first are
								// ignored.
								JSONObject jsonShareData = jsonShareArray.getJSONObject(0);
								Share share = new Share();
								share = gson.fromJson(jsonShareData.toString(), Share.class);

								// The Feedback is parsed from the full body to pick up code and
								// msg, then its data is overwritten with the Share.
								Feedback feedbackShare = gson.fromJson(rawJsonData,
										new TypeToken<Feedback>() {
										}.getType());
								feedbackShare.setData(share);

								return feedbackShare;

							}
							Feedback<Object> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<Object>>() {
									}.getType());
							return feedback;

						}

						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 获取个人信息
	public void getUserData(int userId,
			final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
		gb.create();
		// Posts userId. parseResponse reads the reply with org.json and keeps only data.balance,
		// so a balance of 12.5 reaches the listener as a Double 12.5 in data.
		RequestParams params = new RequestParams();
		params.put("userId", userId);

		mClient.post("http://203.0.113.10/api/users/getUserData.json", params,
				new BaseJsonHttpResponseHandler<Feedback>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);

						}
					}

					@Override
					protected Feedback parseResponse(String rawJsonData, boolean isFailure)
							throws Throwable {
						if (!isFailure) {
							Feedback<Object> feedback = new Feedback<>();
							JSONObject json = new JSONObject(rawJsonData);

							if (json.getInt("code") == 200) {
								double balance;
								JSONObject dataJson = json.getJSONObject("data");
								balance = dataJson.getDouble("balance");
								// A 200 reply sets code and data but leaves msg null; a non-200
								// reply sets code and msg and leaves data null.
								feedback.setCode(200);
								feedback.setData(balance);
							} else {
								feedback.setCode(json.getInt("code"));
								feedback.setMsg(json.getString("msg"));
							}

							return feedback;

						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 比色本检测数据
	public void getDetectionStandard(
			final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionRGB>>> sampleJsonResultListener) {
		// Passing mContext ties the request to that context, so the library's cancelRequests for
		// the same context also cancels it. The reply's data is a list of encoded strings, each
		// decoded into a DetectionRGB.
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();

		mClient.post(mContext, "http://203.0.113.10/api/users/getStandardData.json", params,
				new BaseJsonHttpResponseHandler<Feedback<List<DetectionRGB>>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<List<DetectionRGB>> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);
						}
					}

					@Override
					protected Feedback<List<DetectionRGB>> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {
							Feedback<List<String>> feedbackTemp = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<List<String>>>() {
									}.getType());
							Feedback<List<DetectionRGB>> feedback = new Feedback<>();
							feedback.setCode(feedbackTemp.getCode());
							feedback.setMsg(feedbackTemp.getMsg());
							List<DetectionRGB> rgbList = new ArrayList<>();
							for (int i = 0; i < feedbackTemp.getData().size(); i++) {
								String json = "";
								json = Des.decode(feedbackTemp.getData().get(i));
								DetectionRGB rgb = gson.fromJson(json,
										new TypeToken<DetectionRGB>() {
										}.getType());
								rgbList.add(rgb);
							}
							feedback.setData(rgbList);

							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<List<DetectionRGB>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 保存尿检结果
	public void saveUrineResult(LSItemBase.NJLSItem item,
			final HttpConstant.SampleJsonResultListener<Feedback<DetectionUrine>> sampleJsonResultListener) {
		// Serialises the item with the shared Gson, passes it through Des.encode and sends the
		// result under reqJsonDesStr. If encoding throws, the exception is only printed and the
		// request still goes out without that parameter.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		try {
			params.put("reqJsonDesStr", Des.encode(gson.toJson(item)));
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		mClient.post(mContext, "http://203.0.113.10/api/users/saveUrineData.json", params,
				new BaseJsonHttpResponseHandler<Feedback<DetectionUrine>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<DetectionUrine> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);
							changeSweetDialog("网络故障，请稍后重试");
						}
					}

					@Override
					protected Feedback<DetectionUrine> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {
							Feedback<DetectionUrine> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<DetectionUrine>>() {
									}.getType());
							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<DetectionUrine> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								changeRightSweetDialog("保存成功");
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog(response.getMsg());
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 获取尿检详情
	public void getUrineAllData(
			final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionUrine>>> sampleJsonResultListener) {
		final Gson gson = gb.create();

		// Posts with null params; decoding follows the same per-item loop as getDetectionStandard
		// and yields DetectionUrine items.
		mClient.post(mContext, "http://203.0.113.10/api/users/getUrineAllData.json", null,
				new BaseJsonHttpResponseHandler<Feedback<List<DetectionUrine>>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<List<DetectionUrine>> response) {
						if (sampleJsonResultListener != null) {

							sampleJsonResultListener.onFailure(response);
						}
					}

					@Override
					protected Feedback<List<DetectionUrine>> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {

							Feedback<List<String>> feedbackTemp = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<List<String>>>() {
									}.getType());
							Feedback<List<DetectionUrine>> feedback = new Feedback<>();
							feedback.setCode(feedbackTemp.getCode());
							feedback.setMsg(feedbackTemp.getMsg());
							List<DetectionUrine> urineResultListList = new ArrayList<>();
							for (int i = 0; i < feedbackTemp.getData().size(); i++) {
								String detectionUrineListJson = Des.decode(feedbackTemp.getData()
										.get(i));
								DetectionUrine urineResult = gson.fromJson(detectionUrineListJson,
										new TypeToken<DetectionUrine>() {
										}.getType());
								urineResultListList.add(urineResult);
							}
							feedback.setData(urineResultListList);
							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<List<DetectionUrine>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 妊娠检测结果
	public void savePregnancyData(LSItemBase.YJLSItem item,
			final HttpConstant.SampleJsonResultListener<Feedback<DetectionPregnant>> sampleJsonResultListener) {
		// Sends gson.toJson(item) under reqJsonDesStr as it is, with no Des.encode step. Success
		// means data is present, and onFailure changes the dialog even without a listener.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("reqJsonDesStr", gson.toJson(item));

		mClient.post(mContext, "http://203.0.113.10/api/users/savePregnancyData.json", params,
				new BaseJsonHttpResponseHandler<Feedback<DetectionPregnant>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<DetectionPregnant> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);
						}
						changeSweetDialog("网络故障，请稍后重试");
					}

					@Override
					protected Feedback<DetectionPregnant> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {
							Feedback<DetectionPregnant> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<DetectionPregnant>>() {
									}.getType());
							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<DetectionPregnant> response) {
						if (sampleJsonResultListener != null) {
							if (response.getData() != null) {
								changeRightSweetDialog("保存成功");
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog("网络故障，请稍后重试");
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 获取yunji检测列表
	public void getPregnancyAllData(
			final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionPregnant>>> sampleJsonResultListener) {
		// Posts with null params; parseResponse closes the spinner although this method does not
		// show it.
		final Gson gson = gb.create();

		mClient.post(mContext, "http://203.0.113.10/api/users/getPregnancyAllData.json", null,
				new BaseJsonHttpResponseHandler<Feedback<List<DetectionPregnant>>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<List<DetectionPregnant>> response) {
						if (sampleJsonResultListener != null) {

							sampleJsonResultListener.onFailure(response);
						}
					}

					@Override
					protected Feedback<List<DetectionPregnant>> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						closeLoading();
						if (!isFailure) {
							Feedback<List<DetectionPregnant>> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<List<DetectionPregnant>>>() {
									}.getType());

							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<List<DetectionPregnant>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}
				});
	}

	// 排卵检测结果
	public void saveOvulationData(LSItemBase.PLItem item,
			final HttpConstant.SampleJsonResultListener<Feedback<DetectionOvulation>> sampleJsonResultListener) {
		// Same pattern as savePregnancyData: item JSON under reqJsonDesStr, success when data
		// comes back, dialog changed on failure even without a listener.
		showSweetDialog();
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("reqJsonDesStr", gson.toJson(item));

		mClient.post(mContext, "http://203.0.113.10/api/users/saveOvulationData.json", params,
				new BaseJsonHttpResponseHandler<Feedback<DetectionOvulation>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<DetectionOvulation> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);
						}
						changeSweetDialog("网络故障，请稍后重试");
					}

					@Override
					protected Feedback<DetectionOvulation> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {
							Feedback<DetectionOvulation> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<DetectionOvulation>>() {
									}.getType());
							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<DetectionOvulation> response) {
						if (sampleJsonResultListener != null) {
							if (response.getData() != null) {
								changeRightSweetDialog("保存成功");
								sampleJsonResultListener.onSuccess(response);
							} else {
								changeSweetDialog("网络故障，请稍后重试");
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

	// 排卵检测列表
	public void getOvulationAllData(
			final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionOvulation>>> sampleJsonResultListener) {
		// Posts with null params; onFailure closes the spinner although none is opened here.
		final Gson gson = gb.create();

		mClient.post(mContext, "http://203.0.113.10/api/users/getOvulationAllData.json", null,
				new BaseJsonHttpResponseHandler<Feedback<List<DetectionOvulation>>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<List<DetectionOvulation>> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);
						}
						closeLoading();
					}

					@Override
					protected Feedback<List<DetectionOvulation>> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {
							Feedback<List<DetectionOvulation>> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<List<DetectionOvulation>>>() {
									}.getType());

							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<List<DetectionOvulation>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {
								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}
				});
	}

	// 获取心率结果列表
	public void getHeartrateAllData(
			final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionHeartrate>>> sampleJsonResultListener) {
		// Posts with null params, shows no dialog, and treats code 200 as success.
		final Gson gson = gb.create();

		mClient.post(mContext, "http://203.0.113.10/api/users/getHeartrateAllData.json", null,
				new BaseJsonHttpResponseHandler<Feedback<List<DetectionHeartrate>>>() {

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable,
							String rawJsonResponse, Feedback<List<DetectionHeartrate>> response) {
						if (sampleJsonResultListener != null) {
							sampleJsonResultListener.onFailure(response);
						}
					}

					@Override
					protected Feedback<List<DetectionHeartrate>> parseResponse(String rawJsonData,
							boolean isFailure) throws Throwable {
						if (!isFailure) {
							Feedback<List<DetectionHeartrate>> feedback = gson.fromJson(rawJsonData,
									new TypeToken<Feedback<List<DetectionHeartrate>>>() {
									}.getType());

							return feedback;
						}
						return null;
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse,
							Feedback<List<DetectionHeartrate>> response) {
						if (sampleJsonResultListener != null) {
							if (response.getCode() == 200) {

								sampleJsonResultListener.onSuccess(response);
							} else {
								sampleJsonResultListener.onFailure(response);
							}
						}
					}

				});
	}

    /**
     * 存储心率数据
     *
     * @param item
     * @param sampleJsonResultListener
     */
    public void saveHeartrateData(LSItemBase.XDLSItem item, final HttpConstant.SampleJsonResultListener<Feedback<DetectionHeartrate>> sampleJsonResultListener) {
        // Shows the progress dialog and posts the item JSON under reqJsonDesStr. On a non-200 code
        // it shows the generic text rather than the server msg.
        final Gson gson = gb.create();
        showSweetDialog();
        RequestParams params = new RequestParams();
        params.put("reqJsonDesStr", gson.toJson(item));
        mClient.post(mContext, "http://203.0.113.10/app/users/saveHeartrateData.json", params, new BaseJsonHttpResponseHandler<Feedback<DetectionHeartrate>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<DetectionHeartrate> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        changeRightSweetDialog("保存成功");
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        changeSweetDialog("网络故障，请稍后重试");
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<DetectionHeartrate> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
                changeSweetDialog("网络故障，请稍后重试");
            }

            @Override
            protected Feedback<DetectionHeartrate> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<DetectionHeartrate>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取用户选中的医生
     *
     * @param url
     * @param sampleJsonResultListener
     */
    public void getUserDoctorOrder(String url, final HttpConstant.SampleJsonResultListener<Feedback<DoctorIndex>> sampleJsonResultListener) {
        // Posts null params to the caller's url and parses the reply into DoctorIndex.
        final Gson gson = gb.create();
        mClient.post(mContext, url, null, new BaseJsonHttpResponseHandler<Feedback<DoctorIndex>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<DoctorIndex> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<DoctorIndex> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<DoctorIndex> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<DoctorIndex>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 存储健康评测结果
     *
     * @param url
     * @param score
     * @param comment_result
     * @param sampleJsonResultListener
     */
    public void saveHealthAssessmentResult(String url, String score, String comment_result, final HttpConstant.SampleJsonResultListener<Feedback<String>> sampleJsonResultListener) {
        // Posts score and comment_result as strings to the caller's url. Code 200 dismisses the
        // assessing dialog before the listener runs; other codes show the network text.
        final Gson gson = gb.create();
        showSweetDialog("测评中...");
        RequestParams params = new RequestParams();
        params.put("score", score);
        params.put("comment_result", comment_result);
        mClient.post(url, params, new BaseJsonHttpResponseHandler<Feedback<String>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        dismissSweetDialog();
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                        changeSweetDialog("网络故障，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<String> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                    changeSweetDialog("网络故障，请稍后重试");
                }
            }

            @Override
            protected Feedback<String> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<String>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取最近的一次健康评测结果
     *
     * @param sampleJsonResultListener
     */
    public void getHealthAssessmentResult(final HttpConstant.SampleJsonResultListener<Feedback<HealthComment>> sampleJsonResultListener) {
        // Posts empty params and reads the reply into HealthComment; success on code 200.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        mClient.post("http://203.0.113.10/app/users/getHealthComment.json", params, new BaseJsonHttpResponseHandler<Feedback<HealthComment>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<HealthComment> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<HealthComment> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<HealthComment> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<HealthComment>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 进入当前的图文随访\图文咨询
     *
     * @param doctorId
     * @param sampleJsonResultListener
     */
    public void effectPrivateOrder(final int doctorId, final HttpConstant.SampleJsonResultListener<Feedback<DoctorPrivateOrderItem>> sampleJsonResultListener) {
        // Code 319 counts as success along with 200, so the listener has to read the code to tell
        // them apart. Both dismiss the progress dialog, which this method does not show itself.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        mClient.post("http://203.0.113.10/app/doctorOnlines/effectPrivate.json", params, new BaseJsonHttpResponseHandler<Feedback<DoctorPrivateOrderItem>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<DoctorPrivateOrderItem> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200 || response.getCode() == 319) {
                        dismissSweetDialog();
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                        changeSweetDialog("网络故障，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<DoctorPrivateOrderItem> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                    changeSweetDialog("网络故障，请稍后重试");
                }
            }

            @Override
            protected Feedback<DoctorPrivateOrderItem> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    // The raw reply is logged before parsing.
                    Log.d("HttpUtils", "---" + rawJsonData);
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<DoctorPrivateOrderItem>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 进入当前聊天界面
     *
     * @param doctorId
     * @param sampleJsonResultListener
     */
    public void effectMessageOrder(final int doctorId, final HttpConstant.SampleJsonResultListener<Feedback<DoctorMessageOrderItem>> sampleJsonResultListener) {
        // Same rules as effectPrivateOrder, 319 included, with the reply parsed into
        // DoctorMessageOrderItem.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        mClient.post("http://203.0.113.10/app/doctorOnlines/getMessageOrderInRunning.json", params, new BaseJsonHttpResponseHandler<Feedback<DoctorMessageOrderItem>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<DoctorMessageOrderItem> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200 || response.getCode() == 319) {
                        dismissSweetDialog();
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                        changeSweetDialog("网络故障，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<DoctorMessageOrderItem> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                    changeSweetDialog("网络故障，请稍后重试");
                }
            }

            @Override
            protected Feedback<DoctorMessageOrderItem> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<DoctorMessageOrderItem>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取最近的一次健康数据测量结果
     *
     * @param sampleJsonResultListener
     */
    public void getLastDetectionDate(final HttpConstant.SampleJsonResultListener<Feedback<LastDate>> sampleJsonResultListener) {
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        mClient.post("http://203.0.113.10/app/users/allDetectLastData.json", params, new BaseJsonHttpResponseHandler<Feedback<LastDate>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<LastDate> response) {
                if (sampleJsonResultListener != null) {
                    // Code 500 in the body reaches the listener's onSuccess together with 200, so
                    // the listener must check the code before reading data.
                    if (response.getCode() == 200 || response.getCode() == 500) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<LastDate> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<LastDate> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<LastDate>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 存储数据
     *
     * @param reqJson
     * @param url
     * @param sampleJsonResultListener
     */
    public void saveBandData(List reqJson, String url, final HttpConstant.SampleJsonResultListener<Feedback<String>> sampleJsonResultListener) {
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        // The raw List is turned into a JSON array by the shared Gson, so any Date inside becomes
        // epoch milliseconds; it is posted to the caller's url under reqJsonDesStr.
        params.put("reqJsonDesStr", gson.toJson(reqJson));
        mClient.post(mContext, url, params, new BaseJsonHttpResponseHandler<Feedback<String>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<String> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<String> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<String>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取血氧数据
     *
     * @param startTime
     * @param endTime
     * @param sampleJsonResultListener
     */
    public void getBloodoxygenDataByTime(String startTime, String endTime, final HttpConstant.SampleJsonResultListener<Feedback<List<BloodOxygenData>>> sampleJsonResultListener) {
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mClient.post("http://203.0.113.10/app/users/getBloodOxygenDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<BloodOxygenData>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<BloodOxygenData>> response) {
                if (sampleJsonResultListener != null) {
                    // Code 404 in the body is treated as success next to 200, so a 404 reply
                    // reaches onSuccess and the listener tells the two apart by code.
                    if (response.getCode() == 200 || response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<BloodOxygenData>> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<BloodOxygenData>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<BloodOxygenData>>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取血氧数据(分页)
     *
     * @param pageNo
     * @param pageSize
     * @param sampleJsonResultListener
     */
    public void getBloodoxygenData(int pageNo, int pageSize, final HttpConstant.SampleJsonResultListener<Feedback<List<BloodOxygenData>>> sampleJsonResultListener) {
        // Paged form of the blood-oxygen request, with the same 200-or-404 rule.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        mClient.post("http://203.0.113.10/app/users/getBloodOxygenList.json", params, new BaseJsonHttpResponseHandler<Feedback<List<BloodOxygenData>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<BloodOxygenData>> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200 || response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<BloodOxygenData>> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<BloodOxygenData>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<BloodOxygenData>>>() {
                    }.getType());
                }
                return null;
            }
        });
    }


    /**
     * 获取血压数据
     *
     * @param startTime
     * @param endTime
     * @param sampleJsonResultListener
     */
    public void getBloodPressureDataByTime(String startTime, String endTime, final HttpConstant.SampleJsonResultListener<Feedback<List<BloodPressure>>> sampleJsonResultListener) {
        // Range request; 200 and 404 both count as success.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mClient.post("http://203.0.113.10/app/users/getBloodPressureDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<BloodPressure>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<BloodPressure>> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200 || response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<BloodPressure>> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<BloodPressure>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<BloodPressure>>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取血压数据
     *
     * @param pageNo
     * @param pageSize
     * @param sampleJsonResultListener
     */
    public void getBloodPressureData(int pageNo, int pageSize, final HttpConstant.SampleJsonResultListener<Feedback<List<BloodPressure>>> sampleJsonResultListener) {
        // Paged form of the blood-pressure request, with the same rule.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        mClient.post("http://203.0.113.10/app/users/getBloodPressureList.json", params, new BaseJsonHttpResponseHandler<Feedback<List<BloodPressure>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<BloodPressure>> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200 || response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<BloodPressure>> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<BloodPressure>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<BloodPressure>>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取睡眠数据
     *
     * @param startTime
     * @param endTime
     * @param sampleJsonResultListener
     */
    public void getSleepingData(String startTime, String endTime, final HttpConstant.SampleJsonResultListener<Feedback<List<BloodPressure>>> sampleJsonResultListener) {
        // Range request whose data is parsed with the BloodPressure item type; 200 and 404 both
        // count as success.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mClient.post("http://203.0.113.10/app/users/getSleepingDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<BloodPressure>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<BloodPressure>> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200 || response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<BloodPressure>> errorResponse) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(errorResponse);
                }
            }

            @Override
            protected Feedback<List<BloodPressure>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    return gson.fromJson(rawJsonData, new TypeToken<Feedback<List<BloodPressure>>>() {
                    }.getType());
                }
                return null;
            }
        });
    }

    /**
     * 获取步数
     * @param startTime
     * @param endTime
     * @param sampleJsonResultListener
     */
    public void getWalkData(String startTime, String endTime, final HttpConstant.SampleJsonResultListener<Feedback<List<Walk>>> sampleJsonResultListener) {
        // Records between the two time strings; same 200-or-404 rule.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mClient.post("http://203.0.113.10/app/users/getWalkDataByTime.json", params, new BaseJsonHttpResponseHandler<Feedback<List<Walk>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<Walk>> response) {
                if (sampleJsonResultListener != null) {
                    if (response.getCode() == 200 || response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<Walk>> response) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(response);
                }
            }

            @Override
            protected Feedback<List<Walk>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<List<Walk>> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<List<Walk>>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 根据时间段查询心率
     * @param startTime
     * @param endTime
     * @param sampleJsonResultListener
     */
    public void getHeartRateDataByTime(String startTime,String endTime,final HttpConstant.SampleJsonResultListener<Feedback<List<WristbandsHeartrate>>> sampleJsonResultListener) {
        // Time-range form of the request that getHeartRateData sends to the same endpoint with
        // paging values instead.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        mClient.post("http://203.0.113.10/app/users/getWristbandsHeartrateList.json", params, new BaseJsonHttpResponseHandler<Feedback<List<WristbandsHeartrate>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<WristbandsHeartrate>> response) {
                if (sampleJsonResultListener != null) {
                    if(response.getCode() == 200 ||  response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<WristbandsHeartrate>> response) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(response);
                }
            }

            @Override
            protected Feedback<List<WristbandsHeartrate>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<List<WristbandsHeartrate>> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<List<WristbandsHeartrate>>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 我的心率
     * @param pageNo
     * @param pageSize
     * @param sampleJsonResultListener
     */
    public void getHeartRateData(int pageNo,int pageSize,final HttpConstant.SampleJsonResultListener<Feedback<List<WristbandsHeartrate>>> sampleJsonResultListener) {
        // Paged form posting to the same endpoint as getHeartRateDataByTime, with pageNo and
        // pageSize in place of the time bounds.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        mClient.post("http://203.0.113.10/app/users/getWristbandsHeartrateList.json", params, new BaseJsonHttpResponseHandler<Feedback<List<WristbandsHeartrate>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<WristbandsHeartrate>> response) {
                if (sampleJsonResultListener != null) {
                    if(response.getCode() == 200 ||  response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<WristbandsHeartrate>> response) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(response);
                }
            }

            @Override
            protected Feedback<List<WristbandsHeartrate>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<List<WristbandsHeartrate>> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<List<WristbandsHeartrate>>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 我的医生列表
     * @param sampleJsonResultListener
     */
    public void getMyDoctorList(final HttpConstant.SampleJsonResultListener<Feedback<List<SimpleDoctorResult>>> sampleJsonResultListener) {
        // Posts empty params; 200 and 404 both reach onSuccess.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        mClient.post("http://203.0.113.10/app/doctorOnlines/getDoctorListForServedAndFollowed.json", params, new BaseJsonHttpResponseHandler<Feedback<List<SimpleDoctorResult>>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<List<SimpleDoctorResult>> response) {
                if (sampleJsonResultListener != null) {
                    if(response.getCode() == 200||response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<List<SimpleDoctorResult>> response) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(response);
                }
            }

            @Override
            protected Feedback<List<SimpleDoctorResult>> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<List<SimpleDoctorResult>> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<List<SimpleDoctorResult>>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 投诉医生
     * @param orderSn
     * @param sampleJsonResultListener
     */
    public void commitOrderAppeal(int doctorId,long orderSn,String content,String image,final HttpConstant.SampleJsonResultListener<Feedback<String>> sampleJsonResultListener) {
        // Posts doctorId, orderSn, content and an image string. Success leaves the dialog for the
        // listener; failures show the server msg when present, else the network text.
        showSweetDialog("提交中...");
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("doctorId",doctorId);
        params.put("orderSn",orderSn);
        params.put("content",content);
        params.put("image",image);
        mClient.post("http://203.0.113.10/app/users/addUserAppealWithOrderSn.json", params, new BaseJsonHttpResponseHandler<Feedback<String>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    if(response.getCode() == 200) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                        if(response.getMsg()!=null)
                            changeSweetDialog(response.getMsg());
                        else
                            changeSweetDialog("网络故障，请稍后重试");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(response);
                    // the parsed response is null when the request itself failed
                    if(response!=null&&response.getMsg()!=null)
                        changeSweetDialog(response.getMsg());
                    else
                        changeSweetDialog("网络故障，请稍后重试");
                }
            }

            @Override
            protected Feedback<String> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<String> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<String>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 获取支付宝订单号
     * @param money 充值金额
     * @param sampleJsonResultListener
     */
    public void getAlipayOrder(int money, final HttpConstant.SampleJsonResultListener<Feedback<String>> sampleJsonResultListener){
        // Posts money and expects a String in data; 200 and 404 both reach onSuccess.
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("money", money);
        mClient.post("http://203.0.113.10/app/users/alipay/createOrder.json", params, new BaseJsonHttpResponseHandler<Feedback<String>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    if(response.getCode() == 200 ||  response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(response);
                }
            }

            @Override
            protected Feedback<String> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<String> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<String>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }



    public void checkAliResult(PayResult payResult,final HttpConstant.SampleJsonResultListener<Feedback<String>> sampleJsonResultListener){
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        // The PayResult JSON is logged twice, the second time with backslashes removed; the
        // parameter below uses the unmodified JSON.
        Log.d("HttpUtils",gson.toJson(payResult));
        Log.d("HttpUtils",gson.toJson(payResult).replace("\\",""));
        params.put("reqJsonDesStr", gson.toJson(payResult));
        mClient.post("http://203.0.113.10/app/users/alipay/return_url.json", params, new BaseJsonHttpResponseHandler<Feedback<String>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    if(response.getCode() == 200 ||  response.getCode() == 404) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<String> response) {
                if (sampleJsonResultListener != null) {
                    sampleJsonResultListener.onFailure(response);
                }
            }

            @Override
            protected Feedback<String> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<String> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<String>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 检测厕所版本信息
     * @param type
     * @param sampleJsonResultListener
     */
    public void getToiletVersion(int type,final HttpConstant.SampleJsonResultListener<Feedback<DeviceProcedure>> sampleJsonResultListener){
        // Shows a checking dialog. Success leaves it for the listener; any failure, coded or
        // network, turns it into a fixed version-fetch error text.
        showSweetDialog("正在检查更新");
        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("type", type);
        mClient.post("http://203.0.113.10/app/users/getDeviceProcedureVersion.json", params, new BaseJsonHttpResponseHandler<Feedback<DeviceProcedure>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<DeviceProcedure> response) {
                if (sampleJsonResultListener != null) {
                    if(response.getCode() == 200 ) {
                        sampleJsonResultListener.onSuccess(response);
                    } else {
                        changeSweetDialog("获取版本失败");
                        sampleJsonResultListener.onFailure(response);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Feedback<DeviceProcedure> response) {
                if (sampleJsonResultListener != null) {
                    changeSweetDialog("获取版本失败");
                    sampleJsonResultListener.onFailure(response);
                }
            }

            @Override
            protected Feedback<DeviceProcedure> parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Feedback<DeviceProcedure> response = gson.fromJson(rawJsonData, new TypeToken<Feedback<DeviceProcedure>>() {
                    }.getType());
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 带参数的post请求
     * @param paramMap
     * @param postUrl
     * @param httpCallBack
     * @param <T>
     */
    public <T> void postWithHead(Map<String, Object> paramMap, String postUrl, final HttpCallBack<T> httpCallBack) {

        // Builds RequestParams from the map: File values go in as file parts, and everything else
        // goes through put(String, Object). A file that cannot be opened is printed and left out,
        // and then does not count toward hasFile.
        final Gson gson = gb.create();
        Set<Map.Entry<String, Object>> sets = paramMap.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = sets.iterator();
        Map.Entry<String, Object> entry;
        RequestParams params = new RequestParams();
        boolean hasFile = false;
        while (iterator.hasNext()) {
            entry = iterator.next();
            if (entry.getValue() instanceof File) {
                try {
                    params.put(entry.getKey(), (File) entry.getValue());
                    hasFile = true;
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                params.put(entry.getKey(), entry.getValue());
            }
        }

        // Uploads get 100000 ms and plain forms 15000 ms. The value is set on the shared client,
        // so it also applies to later requests from any method until the next postWithHead changes
        // it.
        if (hasFile) {
            mClient.setTimeout(100000);
        } else {
            mClient.setTimeout(15000);
        }
        mClient.post(postUrl, params, new BaseJsonHttpResponseHandler<HttpResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, HttpResult response) {
                // Code mapping: 300 fails with null, dismisses the progress dialog and shows the
                // expired-login prompt; 302 fails with the network text; 200, 201, 204 and 319
                // succeed; 327, 330 and 331 fail with the code as text, such as 330, and dismiss
                // the dialog; any other code fails with the server msg, also shown in an error
                // dialog. A null response or callback skips all of this.
                if (httpCallBack != null && response != null) {
                    if (response.getCode() == 300) {
                        httpCallBack.onFail(null);
                        dismissSweetDialog();
                        showInvalidDialog();
                    } else if (response.getCode() == 302) {
                        httpCallBack.onFail("网络故障，请稍后重试");
                        changeSweetDialog("网络故障，请稍后重试");
                    } else if (response.getCode() == 200 || response.getCode() == 201||response.getCode() == 204 ||response.getCode() == 319) {
                        httpCallBack.onSuccess(response);

                    }else if (response.getCode() == 327||response.getCode() == 330||response.getCode() == 331) {
                        httpCallBack.onFail(String.valueOf(response.getCode()));
                        dismissSweetDialog();
                    }
                    else {
                        httpCallBack.onFail(response.getMsg());
                        changeSweetDialog(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, HttpResult response) {
                // Every transport failure reports the network text to the callback and turns the
                // progress dialog into the same message.
                httpCallBack.onFail("网络故障，请稍后重试" );
                changeSweetDialog("网络故障，请稍后重试");
            }

            @Override
            protected HttpResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    // getType reads T from the callback's class, so the callback must be a
                    // subclass that fixes T; an anonymous new HttpCallBack<List<Foo>>() {} yields
                    // List<Foo>.
                    Type type = getType(httpCallBack.getClass());
                    HttpResult response = gson.fromJson(rawJsonData, HttpResult.class);
                    // data is first read without its target type, written back to JSON, and read
                    // again as T; data holding {"name":"a"} is written back as {"name":"a"} and
                    // then becomes a T whose name is a.
                    String dataJson = gson.toJson(response.getData());
                    if (type == String.class) {
                        response.setData(gson.fromJson(dataJson, String.class));
                    } else {
                        response.setData(gson.fromJson(dataJson, type));
                    }
                    return response;
                } else {
                    return null;
                }
            }
        });
    }

    /**
     * 不带参数的post请求
     * @param postUrl
     * @param httpCallBack
     * @param <T>
     */
    public <T> void postNoHead(String postUrl, final HttpCallBack<T> httpCallBack) {

        // Same parsing as postWithHead, with no parameters and whatever timeout the client last
        // had. Its success codes are 200, 201, 204, 326 and 327, so 327 succeeds here while
        // postWithHead treats it as a failure, and 319 is not a success here.
        final Gson gson = gb.create();
        mClient.post(postUrl, new BaseJsonHttpResponseHandler<HttpResult>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, HttpResult response) {
                if (httpCallBack != null && response != null) {
                    if (response.getCode() == 300) {
                        httpCallBack.onFail(null);
                        dismissSweetDialog();
                        showInvalidDialog();
                    } else if (response.getCode() == 302) {
                        httpCallBack.onFail("网络故障，请稍后重试");
                        changeSweetDialog("网络故障，请稍后重试");
                    } else if (response.getCode() == 200 || response.getCode() == 201||response.getCode() == 204 ||response.getCode() == 326||response.getCode() == 327) {
                        httpCallBack.onSuccess(response);
                    }else {
                        httpCallBack.onFail(response.getMsg());
                        changeSweetDialog(response.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, HttpResult response) {
                // Network failures only notify the callback; no dialog is changed here.
                httpCallBack.onFail("网络故障，请稍后重试" );
            }

            @Override
            protected HttpResult parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
                if (!isFailure) {
                    Type type = getType(httpCallBack.getClass());
                    HttpResult response = gson.fromJson(rawJsonData, HttpResult.class);
                    String dataJson = gson.toJson(response.getData());
                    if (type == String.class) {
                        response.setData(gson.fromJson(dataJson, String.class));
                    } else {
                        response.setData(gson.fromJson(dataJson, type));
                    }
                    return response;
                } else {
                    return null;
                }
            }
        });
    }


    /**
     * 下载文件 异步
     */
    public void downloadFile(String downloadUrl, final HttpConstant.SampleJsonResultListener<File> sampleJsonResultListener)throws Exception {
        final String extension = ".*";
        String[] allowedContentTypes = new String[] { extension };
        // FileAsyncHttpResponseHandler built on mContext writes the response body to a temporary
        // file and hands that File to onSuccess.
        mClient.get(downloadUrl, new FileAsyncHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                try {
                    // The listener is called before the file is read back; an exception from that
                    // later read is caught and printed and never reaches the listener.
                    sampleJsonResultListener.onSuccess(file);
                    Log.d("HttpUtils","---Success");
                    FileInputStream fis = new FileInputStream(file);
                    byte[] dataBuffer = new byte[(int) file.length()];
                    fis.read(dataBuffer);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                // The listener's onFailure receives the File object the handler was writing to.
                sampleJsonResultListener.onFailure(file);
            }
        });
    }

    /**
     * 获取返回参数中的数据部分的类型
     * @return
     */
    private Type getType(Class<?> cls) {
        // The cast needs the callback's direct superclass to be generic with its argument fixed. A
        // callback class without that throws ClassCastException, which the handler turns into
        // onFailure with a null response. Only the first type argument is returned.
        ParameterizedType type = (ParameterizedType) cls
                .getGenericSuperclass();
        Type[] arguments = type.getActualTypeArguments();
        if (arguments != null && arguments.length > 0) {
            return arguments[0];
        }
        return null;
    }

    /**
     * Returns the dialog held now; a later showSweetDialog replaces it, so the returned object may
     * no longer be the one on screen.
     */
    public SweetAlertDialog getSweetDialog() {
        return mSweetDialog;
    }

    /**
     * Writes a Date as its getTime() milliseconds, so 1500000000000 ms becomes the JSON number
     * 1500000000000.
     */
    public static class DateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            return new JsonPrimitive(src.getTime());
        }
    }

    /**
     * Reads a JSON number as epoch milliseconds. A text date makes getAsLong throw
     * NumberFormatException, and a JSON object makes getAsJsonPrimitive throw
     * IllegalStateException.
     */
    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            return new Date(json.getAsJsonPrimitive().getAsLong());
        }
    }
}
