/*
 * Groups an int code and message with four payload slots, a list of DetectionUrine, a list of
 * DetectionWeight, a list of DetectionHeartrate and one HealthCommentResult, each set
 * independently with nothing requiring any of them to be filled.
 */
package com.cysania.customer.data.jsonresult;

import java.util.List;

/**
 * 历史数据
 */
public class DetectionLine {
	private String msg;
	/**
	 * Primitive int, so it reads 0 until setCode runs; no value is checked here.
	 */
	private int code;
	private List<DetectionUrine> data;
	private List<DetectionWeight> data1;
	private List<DetectionHeartrate> data2;
	private HealthCommentResult data3;
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public List<DetectionUrine> getData() {
		return data;
	}

	public void setData(List<DetectionUrine> data) {
		this.data = data;
	}

	public List<DetectionWeight> getData1() {
		return data1;
	}

	public void setData1(List<DetectionWeight> data1) {
		this.data1 = data1;
	}

	public List<DetectionHeartrate> getData2() {
		return data2;
	}

	public void setData2(List<DetectionHeartrate> data2) {
		this.data2 = data2;
	}

	public HealthCommentResult getData3() {
		return data3;
	}

	public void setData3(HealthCommentResult data3) {
		this.data3 = data3;
	}
}
