package com.cysania.customer.utils.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.CommentItem;
import com.cysania.customer.data.jsonresult.DoctorDateTime;
import com.cysania.customer.data.jsonresult.DoctorDetail;
import com.cysania.customer.data.jsonresult.DoctorPrivateOrder;
import com.cysania.customer.data.jsonresult.Userk;
import com.cysania.customer.utils.http.HttpConstant.SampleJsonResultListener;

import cz.msebera.android.httpclient.Header;
import java.util.List;

public class HttpUtils {
	private AsyncHttpClient mClient = new AsyncHttpClient();

	public static GsonBuilder gb = new GsonBuilder();

	public void getHearDetectionData(int id, final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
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
		showSweetDialog("提交中...");
		final Gson gson = gb.create();
		RequestParams params = new RequestParams();
		params.put("doctorId", doctorId);
		params.put("price", price);
		params.put("orderType", orderType);
		params.put("content", content);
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
			String identityCard, String userName,
			final SampleJsonResultListener<Feedback> sampleJsonResultListener) {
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
}
