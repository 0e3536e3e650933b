package com.cysania.customer.utils.http;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.DetectionPregnant;
import com.cysania.customer.data.jsonresult.DetectionWeight;
import com.cysania.customer.data.jsonresult.DoctorMessage;
import com.cysania.customer.data.jsonresult.User;
import com.cysania.customer.data.jsonresult.UserCollectionInformation;
import com.cysania.customer.utils.DateUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.List;
import org.json.JSONObject;

public class HttpUtils {
    public static GsonBuilder gb = new GsonBuilder();
    private AsyncHttpClient mClient = new AsyncHttpClient();

    /**
     * 按时间段获取孕检历史数据
     * @param strart
     * @param end
     * @param sampleJsonResultListener
     */
    public void getPregnantDataByTimeList(String strart, String end,
                                          final HttpConstant.SampleJsonResultListener<Feedback<List<DetectionPregnant>>> sampleJsonResultListener){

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
        showSweetDialog("上传中...");

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        try {
            params.put("profile_picture", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        mClient.post(url, params, new BaseJsonHttpResponseHandler<Feedback<String>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Feedback<String> response) {

                if (sampleJsonResultListener != null) {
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

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("averageMenstrual", averageMenstrual);
        params.put("averageMenstrualPeriod", averageMenstrualPeriod);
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

        final Gson gson = gb.create();
        RequestParams params = new RequestParams();
        params.put("loginName", user.getLoginName());
        params.put("password", user.getPassword());
        params.put("nickname", user.getNickname());
        params.put("sex", user.getSex());
        params.put("phone", user.getPhone());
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

                    if (code == 200) {
                        JSONObject object1 = object.getJSONObject("data");
                        int id = object1.getInt("id");

                        Feedback<Integer> feedback = gson.fromJson(rawJsonData.toString(), new TypeToken<Feedback>() {
                        }.getType());

                        feedback.setData(id);
                        return feedback;
                    }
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
}
