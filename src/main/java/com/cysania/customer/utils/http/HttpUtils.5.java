package com.cysania.customer.utils.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.AllDetectionData;
import com.cysania.customer.data.jsonresult.Department;
import com.cysania.customer.data.jsonresult.DetectionLine;
import com.cysania.customer.data.jsonresult.DetectionOvulation;
import com.cysania.customer.data.jsonresult.DetectionUrine;
import com.cysania.customer.data.jsonresult.Hospital;
import com.cysania.customer.data.jsonresult.InformationState;
import com.cysania.customer.data.jsonresult.LastDetectionData;
import com.cysania.customer.data.jsonresult.LastDetectionTwoData;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.data.jsonresult.UserThumbInformation;
import com.cysania.customer.utils.security.Des;

import cz.msebera.android.httpclient.Header;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtils {

    public static GsonBuilder gb = new GsonBuilder();
    private AsyncHttpClient mClient = new AsyncHttpClient();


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
                                String urineString = (String) jsonArray.get(i);
                                DetectionUrine urine = mGson.fromJson(Des.decode(urineString),
                                        new TypeToken<DetectionUrine>() {
                                        }.getType());
                                urines.add(urine);
                            }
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
}
