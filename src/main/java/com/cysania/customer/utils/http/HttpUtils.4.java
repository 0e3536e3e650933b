package com.cysania.customer.utils.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.cysania.customer.data.Feedback;
import com.cysania.customer.data.jsonresult.DateCountDetuil;
import com.cysania.customer.data.jsonresult.DetectionMenstruation;
import com.cysania.customer.data.jsonresult.DoctorPrivateOrderItem;
import com.cysania.customer.data.jsonresult.SimpleDoctorResult;
import com.cysania.customer.data.jsonresult.UserAccount;
import com.cysania.customer.data.jsonresult.WeixinPayData;

import cz.msebera.android.httpclient.Header;
import java.util.List;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class HttpUtils {

	public static GsonBuilder gb = new GsonBuilder();
	private AsyncHttpClient mClient = new AsyncHttpClient();
	
	/**
	 * 微信支付
	 * @param price
	 * @param userId
	 * @param sampleJsonResultListener
	 */
	public void weiXinPay(String price,int userId,final HttpConstant.SampleJsonResultListener<Feedback<WeixinPayData>> sampleJsonResultListener){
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
	
}
