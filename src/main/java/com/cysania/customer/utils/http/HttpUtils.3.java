package com.cysania.customer.utils.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.MessageOrder;
import com.cysania.customer.data.jsonresult.AllInformation;
import com.cysania.customer.data.jsonresult.DoctorAppointmentOrderItemDoctor;
import com.cysania.customer.data.jsonresult.DoctorIndex;
import com.cysania.customer.data.jsonresult.DoctorMessage;
import com.cysania.customer.data.jsonresult.DoctorMessageOrderItem;
import com.cysania.customer.data.jsonresult.Information;
import com.cysania.customer.data.jsonresult.InformationDetail;

import cz.msebera.android.httpclient.Header;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtils {

	public static GsonBuilder gb = new GsonBuilder();

	private AsyncHttpClient mClient = new AsyncHttpClient();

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
                    protected Feedback<InformationDetail> parseResponse(String s,
                                                               boolean b)
                            throws Throwable {
                        if (!b) {
                            JSONObject jsonObject = new JSONObject(s);
                            Feedback<InformationDetail> response=new Feedback();
                            if (jsonObject.getInt("code")!= 200){
                                response.setCode(jsonObject.getInt("code"));
                                response.setMsg(jsonObject.getString("msg"));
                            }else {
                                response.setCode(jsonObject.getInt("code"));
                                response.setMsg(jsonObject.getString("msg"));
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
                                response.setData(new InformationDetail(datass, collectIdListList, thumbIdListLists));
                            }
                            return response;
                        }
                        return null;
                    }
                });
    }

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
                    protected Feedback<AllInformation> parseResponse(String s,
                                                                 boolean b)
                            throws Throwable {
                        if (!b) {
                            Type type = new TypeToken<Feedback<AllInformation>>() {
                            }.getType();
                            Feedback<AllInformation> response = gson
                                    .fromJson(s, type);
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
					protected Feedback<List<DoctorMessageOrderItem>> parseResponse(String s,
																boolean b)
							throws Throwable {
						closeLoading();
						if (!b) {
							Type type = new TypeToken<Feedback<List<DoctorMessageOrderItem>>>() {
							}.getType();
							Feedback<List<DoctorMessageOrderItem>> response = gson
									.fromJson(s, type);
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
					protected Feedback<List<DoctorMessage>> parseResponse(String s,
														 boolean b)
							throws Throwable {
						if (!b) {
							Type type = new TypeToken<Feedback<List<DoctorMessage>>>() {}.getType();
							Feedback<List<DoctorMessage>> response = gson.fromJson(s, type);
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
			protected Feedback<MessageOrder> parseResponse(String s,
												 boolean b)
					throws Throwable {
				if (!b) {
					Type type = new TypeToken<Feedback<MessageOrder>>() {}.getType();
					Feedback<MessageOrder> response = gson.fromJson(s, type);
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
					protected Feedback<DoctorMessage> parseResponse(String s,
																 boolean b)
							throws Throwable {
						closeLoading();
						if (!b) {
							Type type = new TypeToken<Feedback<DoctorMessage>>() {
							}.getType();
							Feedback<DoctorMessage> response = gson
									.fromJson(s, type);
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
					protected Feedback parseResponse(String s,
														 boolean b)
							throws Throwable {
						if (!b) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(s, type);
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
					protected Feedback parseResponse(String s,
																 boolean b)
							throws Throwable {
						if (!b) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(s, type);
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
					protected Feedback parseResponse(String s,
																 boolean b)
							throws Throwable {
						if (!b) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(s, type);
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
					protected Feedback<Integer> parseResponse(String s,
																 boolean b)
							throws Throwable {
						closeLoading();
						if (!b) {
							Type type = new TypeToken<Feedback<Integer>>() {
							}.getType();
							Feedback<Integer> response = gson
									.fromJson(s, type);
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
					protected Feedback<List<DoctorAppointmentOrderItemDoctor>> parseResponse(String s,
																			  boolean b)
							throws Throwable {
						closeLoading();
						if (!b) {
							Type type = new TypeToken<Feedback<List<DoctorAppointmentOrderItemDoctor>>>() {
							}.getType();
							Feedback<List<DoctorAppointmentOrderItemDoctor>> response = gson
									.fromJson(s, type);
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
					protected Feedback<DoctorIndex> parseResponse(String s,
																 boolean b)
							throws Throwable {
						closeLoading();
						if (!b) {
							Type type = new TypeToken<Feedback<DoctorIndex>>() {
							}.getType();
							Feedback<DoctorIndex> response = gson
									.fromJson(s, type);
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
					protected Feedback parseResponse(String s,
														boolean b)
							throws Throwable {
						closeLoading();
						if (!b) {
							Type type = new TypeToken<Feedback>() {
							}.getType();
							Feedback response = gson
									.fromJson(s, type);
							return response;
						}
						return null;
					}
				});
	}


}
