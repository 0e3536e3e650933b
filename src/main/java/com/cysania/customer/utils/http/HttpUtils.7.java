package com.cysania.customer.utils.http;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.DetectionHeartrate;
import com.cysania.customer.data.jsonresult.DetectionOvulation;
import com.cysania.customer.data.jsonresult.DetectionPregnant;
import com.cysania.customer.data.jsonresult.DetectionRGB;
import com.cysania.customer.data.jsonresult.DetectionUrine;
import com.cysania.customer.data.jsonresult.LSItemBase;
import com.cysania.customer.data.jsonresult.Share;
import com.cysania.customer.utils.security.Des;

import cz.msebera.android.httpclient.Header;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtils {
	public static GsonBuilder gb = new GsonBuilder();
	private AsyncHttpClient mClient = new AsyncHttpClient();
	private Context mContext;

	// 取消关注
	public void cancelAttentionDoctor(int doctorId,
			final HttpConstant.SampleJsonResultListener<Feedback> sampleJsonResultListener) {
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
								JSONObject jsonShareData = jsonShareArray.getJSONObject(0);
								Share share = new Share();
								share = gson.fromJson(jsonShareData.toString(), Share.class);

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

}
