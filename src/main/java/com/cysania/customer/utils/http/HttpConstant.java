/*
 * Collects the endpoint strings and DES key bytes that the HTTP layer reads, plus a listener type
 * for simple JSON results. Most endpoints are Url_Server or Url_mallRoot with a path appended, so
 * each resolves to one fixed string at compile time; a few are written out in full instead.
 * Interface fields are implicitly public, static and final, so none can be reassigned. The two key
 * arrays are computed by DESCipher calls, once, when the interface is first initialised.
 */
package com.cysania.customer.utils.http;

import com.cysania.customer.utils.security.DESCipher;

/**
 * Implementing classes can name these fields without the HttpConstant prefix; every other class
 * must qualify them.
 */
public interface HttpConstant {
	/**
	 * Log tag fixed to the interface name, for callers that log alongside these endpoints.
	 */
	public static final String LOG_TAG = "HttpConstant";

	/**
	 * Callback for simple JSON calls; unlike HttpCallBack, whose onFail gets only a message
	 * string, both outcomes here receive a value of the same type T.
	 */
	public interface SampleJsonResultListener<T> {
		public void onSuccess(T result);

		/**
		 * Failure also hands back a T, so a caller gets a result on either path and tells the
		 * cases apart only by which method runs.
		 */
		public void onFailure(T result);
	}

	// 微信获取access_token的URL
	public static String Url_WXAccessToken = "https://api.weixin.qq.com/sns/oauth2/access_token?";

	// 暗码加密Key
	public static String key = "DES_WRITE_KEY_PLACEHOLDER";
	/**
	 * Both key arrays pass the bytes of a string, encoded with the platform default charset,
	 * through DESCipher.getKey. They are not compile-time constants, so the first read of either
	 * runs that call during interface initialisation, and an exception thrown there surfaces as an
	 * initialisation error.
	 */
	public final static byte[] Des_W_Key = DESCipher.getKey(key.getBytes());
	// 暗码解密Key
	public final static byte[] Des_R_Key = DESCipher.getKey("DES_READ_KEY_PLACEHOLDER".getBytes());

	/**
	 * Url_Server ends with a slash, so every path appended to it starts without one. Because these
	 * concatenations are constant expressions, the compiler inlines the resulting strings into the
	 * classes that use them, so changing this host means recompiling those classes too.
	 */
	public static final String Url_Server = "http://203.0.113.10/cysania/";
	/**
	 * Same host and path prefix as Url_Server but on port 8090; no other constant in this
	 * interface is built on it.
	 */
	public static final String Url_ImageServer = "http://203.0.113.10:8090/cysania/";

	/**
	 * This and the next two are written out in full with the same prefix as Url_Server rather than
	 * built from it, so editing Url_Server leaves them unchanged.
	 */
	public static final String News_Info = "http://203.0.113.10/cysania/users/news.json";
	public static final String Url_ProductStatement = "http://203.0.113.10/cysania/users/getHelpExplain.json";
	public static final String Url_AboutUs = "http://203.0.113.10/cysania/users/getDeclaration.json";
	/**
	 * Points at the same host as Url_mallRoot but spells it out, so a change to Url_mallRoot does
	 * not reach this constant or the next one.
	 */
	public static final String Url_Promotions = "http://shop.example/mobile/goods_list.php?type=promote";
	public static final String Url_New_Listing = "http://shop.example/mobile/goods_list.php?type=new";

	/**
	 * Each of these four appends its own users/ path to Url_Server, one each for pregnancy,
	 * ovulation, heart rate and urine readings.
	 */
	public static final String Url_PregnancyAllDate = Url_Server + "users/getPregnancyAllData.json";
	public static final String Url_OvulationAllDate = Url_Server + "users/getOvulationAllData.json";
	public static final String Url_HeartrateAllDate = Url_Server + "users/getHeartrateAllData.json";
	public static final String Url_UrineAllDate = Url_Server + "users/getUrineAllData.json";

	// 保存尿检数据
	public static final String Url_SaveUrineData = Url_Server + "users/saveUrineData.json";
	// 保存排卵期检测数据
	public static final String Url_SaveOvulationData = Url_Server + "users/saveOvulationData.json";
	// 保存怀孕检测数据
	public static final String Url_SavepregnancyData = Url_Server + "users/savePregnancyData.json";
	// 保存心率数据
	public static final String Url_SaveHeartrateData = Url_Server + "users/saveHeartrateData.json";

	// 用户登录
	public static final String Url_Login = Url_Server + "users/login.json";
	// 用户退出登录
	public static final String Url_logout = Url_Server + "users/logout.json";
	// 获取手机验证码
	public static final String Url_sendValidateCode = Url_Server + "users/sendValidateCode.json";
	// 获取手机验证码
	public static final String Url_getBindPhoneCode = Url_Server + "users/sendPhoneValidateCode.json";
	// 注册帐号
	public static final String Url_Register = Url_Server + "users/register.json";
	// 校验登录名
	public static final String Url_verificationLoginName = Url_Server + "users/verificationLoginName.json";
	// 编辑用户信息
	public static final String Url_verificationCode = Url_Server + "users/verificationCode.json";// 编辑验证码
	/**
	 * Both this and Url_verificationCode use users/ paths; this one targets modifyUser.json, the
	 * endpoint its trailing comment ties to editing user details.
	 */
	public static final String Url_modifyUser = Url_Server + "users/modifyUser.json";// 编辑用户信息
	/**
	 * The constant name has no suffix, but its path ends in modifyBinding2.json, so searching
	 * server routes by the constant name will not find it.
	 */
	public static final String Url_modifyBinding = Url_Server + "users/modifyBinding2.json";// 修改绑定的QQ帐号，新浪帐号，微信帐号

	// 上传用户头像
	public static final String Url_uploadAvatar = Url_Server + "users/uploadAvatar.json";// 上传用户头像

	/**
	 * Reads user details, going by its trailing comment, where Url_modifyUser edits them.
	 */
	public static final String Url_getUserData = Url_Server + "users/getUserData.json";// 获取用户信息
	// 带绑定手机的注册
	public static final String Url_bindPhone = Url_Server + "users/bindPhone.json";
	public static final String Url_checkUser = Url_Server + "users/checkUser.json";
	// 意见建议提交
	public static final String Url_submitAdvice = Url_Server + "users/submitAdvice.json";// 意见建议提交
	// 分享语获取
	public static final String Url_getShareData = Url_Server + "users/getShareData.json";// 获取分享语

	// 更改密码
	public static final String Url_modifyPassword = Url_Server + "users/modifyPassword.json";// 更改密码
	// 找回密码
	public static final String Url_forgetPassword = Url_Server + "users/forgetPassword.json";
	// 忘记密码验证码
	public static final String Url_sendValidateCodeForget = Url_Server + "users/sendValidateCodeForget.json";// 验证码

	// 查询排卵期数据
	public static final String Url_getOvulationDataByTime = Url_Server + "users/getOvulationDataByTime.json";

	// 查询体测数据
	public static final String Url_getHeartrateDataByTime = Url_Server + "users/getHeartrateDataByTime.json";
	// 查询体重数据
	public static final String Url_getWeightDataByTime = Url_Server + "users/getWeightDataByTime.json";
	/**
	 * The save path spells Bloodpressure with a lower-case p, while the query path on the next
	 * line uses BloodPressure; copy each path exactly.
	 */
	public static final String Url_saveBloodPressureData = Url_Server + "users/saveBloodpressureData.json";// 保存血压测量数据
	/**
	 * The trailing comment mentions blood oxygen too, but this path queries blood pressure only;
	 * Url_getBloodoxygenDataByTime covers oxygen.
	 */
	public static final String Url_getBloodPressureDataByTime = Url_Server + "users/getBloodPressureDataByTime.json";// 查询血压血氧数据
	/**
	 * This and the next constant differ only in the case of the O in Oxygen, in both name and
	 * path, so the two strings are not equal.
	 */
	public static final String Url_saveBloodOxygenData = Url_Server + "users/saveBloodOxygenData.json";// 保存血氧测量数据
	public static final String Url_saveBloodoxygenData = Url_Server + "users/saveBloodoxygenData.json";
	public static final String Url_getBloodoxygenDataByTime = Url_Server + "users/getBloodOxygenDataByTime.json";// 查询血压血氧数据
	/**
	 * This and the next return filtered lists through getBloodPressureList and getBloodOxygenList,
	 * separate from the ByTime queries above.
	 */
	public static final String Url_getBloodPressureData = Url_Server + "users/getBloodPressureList.json";// APP筛选查询血压数据
	public static final String Url_getBloodoxygenData = Url_Server + "users/getBloodOxygenList.json";// APP筛选查询血氧数据
	// 保存步数数据
	public static final String Url_saveWalkData = Url_Server + "users/saveWalkData.json";
	/**
	 * Read counterpart of Url_saveWalkData, querying walk data by time.
	 */
	public static final String Url_getWalkData = Url_Server + "users/getWalkDataByTime.json";
	// 保持睡眠数据
	public static final String Url_saveSleepingData = Url_Server + "users/saveSleepData.json";
	/**
	 * Saves go to saveSleepData but reads come from getSleepingDataByTime, so the two paths do not
	 * share a stem.
	 */
	public static final String Url_getSleepingData = Url_Server + "users/getSleepingDataByTime.json";
	// APP筛选查询尿量数据
	public static final String Url_getUrineDataByTime = Url_Server + "users/getUrineDataByTime.json";
	/**
	 * Queries by time under the word Pregnant, while Url_SavepregnancyData saves under Pregnancy.
	 */
	public static final String Url_getPregnantDataByTime = Url_Server + "users/getPregnantDataByTime.json";
	public static final String Url_getHearDetectionData = Url_Server + "users/getHearDetectionData.json";
	// 获取检测报告数据
	public static final String Url_getLastDetectionData = Url_Server + "users/getLastDetectionData.json";
	// 首页获取所有数据
	public static final String Url_getAllData = Url_Server + "users/allData/getAllData.json";

	// 根据月份获取检测数据
	public static final String Url_getDateByMonth = Url_Server + "users/getDateByMonth.json";
	// 获取最新的检测数据
	public static final String Url_getLastDetectionDate = Url_Server + "users/allDetectLastData.json";
	// 权限设置
	public static final String Url_authorizePersonalDataAccess = Url_Server + "users/authorizePersonalNewDataAccess.json";
	// 获取权限设置状态
	public static final String Url_getAuthorizeState = Url_Server + "users/getAuthorizeState.json";
	// 获取绑定手机号码验证码
	public static final String Url_sendValidateCodeBindPhone = Url_Server + "users/sendValidateCode2.json";
	// 个人权限设置-获取协议
	public static final String Url_getAgreement = Url_Server + "users/getAgreement.json";

	// 获取健康评估
	public static final String Url_getHealthAssessmentData = Url_Server + "users/getHealthComment.json";

	// 获取最新及之前的一些测量数据(血压、体温)
	public static final String Url_getUrineChart = Url_Server + "users/getDetectionData.json";
	// 获取测评的结果
	public static final String Url_getCommentChart = Url_Server + "users/allHealthCommentResult.json";
	// 获取测评状态
	public static final String Url_getCommentState = Url_Server + "users/isCommented.json";
	// 获取经期数据
	public static final String Url_getMenstruationData = Url_Server + "users/Menstruation/getMenstruationData.json";
	// 保存经期测评
	public static final String Url_saveMenstruationData = Url_Server + "users/Menstruation/saveMenstruationData.json";

	// 获取尿液的标准数据
	public static final String Url_getUrineStandardData = Url_Server + "users/getStandardData.json";
	// 保存孕期测评
	public static final String Url_savePregnancyTestData = Url_Server + "users/savePregnancyTestData.json";
	// 图表折线_尿检
	public static final String Url_lineCharts = Url_Server + "users/getUserUrineData";
	// 快速问诊-获取科室列表
	public static final String Url_getDepartments = Url_Server + "doctorOnlines/getDepartments.json";
	// 快速问诊-获取科室医生列表
	public static final String Url_getDoctorListByDepartment = Url_Server + "doctorOnlines/getDoctorListByDepartment.json";
	// 获取分享健康资讯
	public static final String Url_getInformation = Url_Server + "users/getInformationNew.json";
	// 获取分享健康资讯类型
	public static final String Url_getInformationType = Url_Server + "users/getIndexBannerMallNew.json";
	// 资讯条件
	public static final String Url_InformationCondition = Url_Server + "users/informationCondition.json";
	// 获取对应类型下的三条资讯
	public static final String Url_get3Information = Url_Server + "users/findInformation.json";
	// 收藏资讯
	public static final String Url_collectionInformation = Url_Server + "users/collectionInformation.json";
	// 获取用户对应的收藏资讯
	public static final String Url_getUsercollectionInformation = Url_Server + "users/getUsercollectionInformation.json";
	// 点赞资讯
	public static final String Url_thumbInformation = Url_Server + "users/thumbInformation.json";
	// 按评价排序医生
	public static final String Url_orderByComment = Url_Server + "doctorOnlines/orderByComment.json";
	// 关注医生
	public static final String Url_addAttentionToDoctor = Url_Server + "doctorOnlines/addAttentionToDoctor.json";
	// 获取好评率最高的医生
	public static final String Url_DoctorCommentRateHighest = Url_Server + "users/DoctorCommentRateHighest.json";
	// 评论医生
	public static final String Url_commentDoctor = Url_Server + "users/commentDoctorNew.json";
	// 医生详情
	public static final String Url_DoctorInfo = Url_Server + "doctorOnlines/showDoctorDetail.json";
	// 根据ID获取医生详情
	public static final String Url_getDoctorInfoById = Url_Server + "doctorOnlines/getDoctorDetailById.json";
	// 获取医生评论列表
	public static final String Url_getDoctorCommentList = Url_Server + "doctorOnlines/getDoctorComments.json";
	// 腕带-保存心率数据
	public static final String Url_saveWristbandsHeartrateData = Url_Server + "users/saveWristbandsHeartrateData.json";
	// 腕带-获取心率数据
	public static final String Url_getWristbandsHeartrateData = Url_Server + "users/getWristbandsHeartrateList.json";
	/**
	 * By-time query for wristband heart rate, separate from the list endpoint just above it.
	 */
	public static final String Url_getWristbandsHeartrateDataByTime = Url_Server + "users/getWristbandsHeartrateDataByTime.json";
	// 健康管家-快速问诊-医院列表
	public static final String Url_listHospital = Url_Server + "users/listHospital.json";
	/**
	 * This and the next two read doctor lists under the doctorOnlines path rather than users.
	 */
	public static final String Url_getDoctorListStart = Url_Server + "doctorOnlines/getDoctorListStart.json";
	public static final String Url_getDoctorOtherStart = Url_Server + "doctorOnlines/getDoctorOtherStart.json";
	public static final String Url_getDoctorFreelist = Url_Server + "doctorOnlines/getDoctorFreelist.json";
	// 获取医院底下的专家列表
	public static final String Url_getExpertDoctorlist = Url_Server + "doctorOnlines/listDoctor.json";
	// 获取医院底下的健康管家列表
	public static final String Url_getHealthHousekeeperlist = Url_Server + "doctorOnlines/listOthers.json";
	// 标配-预约商品
	public static final String Url_goAppointment = Url_Server + "doctorOnlines/goAppointment.json";
	// 标配-私有问诊
	public static final String Url_purchasePrivate = Url_Server + "doctorOnlines/purchasePrivate.json";
	// 标配-私有问诊-轮询刷新问诊结果
	public static final String Url_effectPrivateOrder = Url_Server + "doctorOnlines/effectPrivate.json";
	// 标配-进入聊天界面-上传聊天消息
	public static final String Url_uploadMessageChat = Url_Server + "doctorOnlines/uploadMessageChat.json";
	// 标配-私有问诊-获取私有订单
	public static final String Url_getPrivateOrder = Url_Server + "users/getPrivateOrder.json";
	// 标配-私有问诊-获取私有订单列表
	public static final String Url_getPrivateOrdersList = Url_Server + "users/getPrivateOrdersList.json";
	// 标配-追加订单
	public static final String Url_appendMessage = Url_Server + "users/appendMessage.json";
	// 标配-留言式问诊
	public static final String Url_leaveMessage = Url_Server + "doctorOnlines/leaveMessage.json";
	/**
	 * Separate endpoint from Url_leaveMessage; its path is leaveMessageAndPush.json, so the two
	 * reach different server routes.
	 */
	public static final String Url_leaveMessageNew = Url_Server + "doctorOnlines/leaveMessageAndPush.json";
	/**
	 * Resolves to the same string as Url_getMessageOrderByOrderSn further down, so both constants
	 * reach one endpoint.
	 */
	public static final String Url_getMessageListByOrderSn = Url_Server + "users/getMessagesListByOrderSn.json";
	// 标配-留言式问诊-获取留言式订单
	public static final String Url_getMessageOrder = Url_Server + "users/getMessageOrder.json";
	// 标配-留言式问诊-确认已读
	public static final String Url_confirmMessageOrder = Url_Server + "users/confirmMessageOrder.json";
	// 标配-专属咨询师
	public static final String Url_getMyDoctorList = Url_Server + "doctorOnlines/getDoctorListForServedAndFollowed.json";
	// 根据订单号获取訊息
	public static final String Url_getMessageOrderByOrderSn = Url_Server + "users/getMessagesListByOrderSn.json";
	// 获取问诊列表新接口（私有和留言）
	public static final String Url_getMessageOrdersListByOrderSn = Url_Server + "users/getMessageOrdersListByOrderSn.json";
	// 获取咨询中的留言
	public static final String Url_effectMessageOrder = Url_Server + "doctorOnlines/getMessageOrderInRunning.json";
	// 评论医生，追加评语
	public static final String Url_AppendPicMessages = Url_Server + "users/appendPicMessages.json";
	// 标配-预约专属-获取预约订单
	public static final String Url_getAppointmentOrder = Url_Server + "users/getAppointmentOrder.json";
	// 标配-预约专属咨询师列表
	public static final String Url_getmyDoctor = Url_Server + "doctorOnlines/myDoctor.json";
	// 标配-预约专属-预约
	public static final String Url_appointment = Url_Server + "users/appointment.json";
	// 标配-删除预约订单
	public static final String Url_removeAppointmentOrder = Url_Server + "users/removeAppointmentOrder.json";
	/**
	 * Doctor filter query under doctorOnlines, placed among the appointment constants without a
	 * comment of its own.
	 */
	public static final String Url_doctorFilter = Url_Server + "doctorOnlines/doctorFilter.json";
	// 标配-取消预约订单
	public static final String Url_cancelAppointmentOrder = Url_Server + "users/cancelAppointmentOrder.json";
	// 標配-私有問診-取消訂單
	public static final String Url_removePrivateOrders = Url_Server + "users/removePrivateOrders.json";
	// 标配-删除留言式
	public static final String Url_removeMessageOrder = Url_Server + "users/removeMessageOrder.json";
	// 標配-取消關注
	public static final String Url_cancelAttentionToDoctor = Url_Server + "doctorOnlines/cancelAttentionToDoctor.json";

	/**
	 * Each of the qq, weixin and weibo path groups has three constants in turn: a login, a New
	 * login and a binding.
	 */
	public static final String Url_QQLogin = Url_Server + "qq/qqLogin.json";
	public static final String Url_QQLoginNew = Url_Server + "qq/qqLoginNew.json";
	/**
	 * Binding here uses a path per provider, distinct from Url_modifyBinding under users/.
	 */
	public static final String Url_QQBinding = Url_Server + "qq/qqBinding.json";
	public static final String Url_WxLogin = Url_Server + "weixin/wxLogin.json";
	public static final String Url_WxLoginNew = Url_Server + "weixin/wxLoginNew.json";
	/**
	 * The weixin binding path is weixinBinding.json, not built on the wx stem the two login paths
	 * above use.
	 */
	public static final String Url_WxBinding = Url_Server + "weixin/weixinBinding.json";
	public static final String Url_WbLogin = Url_Server + "weibo/weiboLogin.json";
	public static final String Url_WbLoginNew = Url_Server + "weibo/weiboLoginNew.json";
	public static final String Url_WbBinding = Url_Server + "weibo/weiboBinding.json";

	/**
	 * The name mentions an order, but the path is users/getService.json.
	 */
	public static final String Url_GetUserDoctorOrder = Url_Server + "users/getService.json";
	public static final String Url_GetExpenseHistoryList = Url_Server + "users/getExpenseHistoryList.json";
	public static final String Url_GetReChargeHistoryList = Url_Server + "users/getRechargeHistoryList.json";
	/**
	 * Creates an order under users/alipay/; the next constant shares that prefix.
	 */
	public static final String Url_AliPayCreateOrder = Url_Server + "users/alipay/createOrder.json";
	/**
	 * This name has no underscore after Url, unlike the others, so search for it as written.
	 */
	public static final String UrlAliPayReturnUrl = Url_Server + "users/alipay/return_url.json";
	/**
	 * Recharge through weixin lives under users/, not under the weixin/ path used for login.
	 */
	public static final String Url_weiXinPay = Url_Server + "users/weixinRecharge.json";
	public static final String Url_CancelMessageOrder = Url_Server + "users/cancelMessageOrder.json";// 取消留言式
	public static final String Url_commitOrderAppeal = Url_Server + "users/addUserAppealWithOrderSn.json";// 申诉接口

	/**
	 * Url_mallRoot has no trailing slash, so every path appended to it begins with one;
	 * Url_myOrder, for example, is this root followed by /mobile/user.php with an act query.
	 */
	public static final String Url_mallRoot = "http://shop.example";// 商城url，线上
	// 历史问诊服务
	public static final String Url_histolyService = Url_Server + "users/histolyService.json";

	// 已购买服务记录
	public static final String Url_myOrder = Url_mallRoot + "/mobile/user.php?act=order_list";
	/**
	 * Same user.php page as Url_myOrder, selected by a different act query value.
	 */
	public static final String Url_consigneeADDR = Url_mallRoot + "/mobile/user.php?act=address_list";// 收件地址信息

	// 积分商城的url
	public static final String Url_integralMall = Url_mallRoot + "/mobile/exchange.php";

	// 保存七信心率检测数据
	public static final String Url_QXsaveHeartData = Url_Server + "qixin/saveHeartrateData.json";
	// 保存七信尿检数据
	public static final String Url_QXsaveUrineData = Url_Server + "qixin/saveDetectionUrine.json";
	// 保存七信排卵期检测数据
	public static final String Url_QXsaveOvulationData = Url_Server + "qixin/saveDetectionOvulation.json";
	// 保存七信孕期期检测数据
	public static final String Url_QXsavePrgnancyData = Url_Server + "qixin/saveDetectionPregnant.json";
	// 保存检测数据
	public static final String Url_saveDmData = Url_Server + "users/saveDmData.json";
	/**
	 * This and the next three save condition-specific data under users/, each with its own path.
	 */
	public static final String Url_saveHypertensionData = Url_Server + "users/saveHypertensionData.json";
	/**
	 * The path spells saveSubhealthyData with a lower-case h, unlike the constant name.
	 */
	public static final String Url_saveSubHealthyData = Url_Server + "users/saveSubhealthyData.json";
	public static final String Url_saveCoronaryData = Url_Server + "users/saveCoronaryData.json";
	public static final String Url_saveHyperlipoidemiaData = Url_Server + "users/saveHyperlipoidemiaData.json";

	// 获取设备检测流程版本
	public static final String Url_GetToiletVersion = Url_Server + "users/getDeviceProcedureVersion.json";

}
