package com.cysania.customer.utils.http;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.BloodOxygenData;
import com.cysania.customer.data.jsonresult.BloodPressure;
import com.cysania.customer.data.jsonresult.DetectionHeartrate;
import com.cysania.customer.data.jsonresult.DoctorIndex;
import com.cysania.customer.data.jsonresult.DoctorMessageOrderItem;
import com.cysania.customer.data.jsonresult.DoctorPrivateOrderItem;
import com.cysania.customer.data.jsonresult.HealthComment;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.data.jsonresult.LastDate;

import cz.msebera.android.httpclient.Header;
import java.util.List;

public class HttpUtils {

    private AsyncHttpClient mClient = new AsyncHttpClient();

    private Context mContext;

    public static GsonBuilder gb = new GsonBuilder();


    /**
     * 存储心率数据
     *
     * @param item
     * @param sampleJsonResultListener
     */
    public void saveHeartrateData(LSItemBase.XDLSItem item, final HttpConstant.SampleJsonResultListener<Feedback<DetectionHeartrate>> sampleJsonResultListener) {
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

}
