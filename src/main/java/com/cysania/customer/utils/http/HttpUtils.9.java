package com.cysania.customer.utils.http;
import android.content.Context;
import android.util.Log;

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
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.DeviceProcedure;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.data.jsonresult.Walk;
import com.cysania.customer.data.jsonresult.WristbandsHeartrate;
import com.cysania.customer.utils.alipay.PayResult;
import com.cysania.customer.view.sweetAlertDialog.SweetAlertDialog;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpUtils {

    public static GsonBuilder gb = new GsonBuilder();

    private AsyncHttpClient mClient = new AsyncHttpClient();

    private SweetAlertDialog mSweetDialog;
    private Context mContext;

    /**
     * 获取步数
     * @param startTime
     * @param endTime
     * @param sampleJsonResultListener
     */
    public void getWalkData(String startTime, String endTime, final HttpConstant.SampleJsonResultListener<Feedback<List<Walk>>> sampleJsonResultListener) {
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

        if (hasFile) {
            mClient.setTimeout(100000);
        } else {
            mClient.setTimeout(15000);
        }
        mClient.post(postUrl, params, new BaseJsonHttpResponseHandler<HttpResult>() {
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
                httpCallBack.onFail("网络故障，请稍后重试" );
                changeSweetDialog("网络故障，请稍后重试");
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
     * 不带参数的post请求
     * @param postUrl
     * @param httpCallBack
     * @param <T>
     */
    public <T> void postNoHead(String postUrl, final HttpCallBack<T> httpCallBack) {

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
        mClient.get(downloadUrl, new FileAsyncHttpResponseHandler(mContext) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                try {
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
                sampleJsonResultListener.onFailure(file);
            }
        });
    }

    /**
     * 获取返回参数中的数据部分的类型
     * @return
     */
    private Type getType(Class<?> cls) {
        ParameterizedType type = (ParameterizedType) cls
                .getGenericSuperclass();
        Type[] arguments = type.getActualTypeArguments();
        if (arguments != null && arguments.length > 0) {
            return arguments[0];
        }
        return null;
    }

    public SweetAlertDialog getSweetDialog() {
        return mSweetDialog;
    }


    public static class DateSerializer implements JsonSerializer<Date> {
        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.getTime()); // 存Long类型的时间
        }
    }

    public static class DateDeserializer implements JsonDeserializer<Date> {
        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            return new Date(json.getAsJsonPrimitive().getAsLong());// 只用Long类型的数据也能解析
        }
    }

}
