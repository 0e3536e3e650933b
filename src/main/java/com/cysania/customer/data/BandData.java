/*
 * Mutable bean for one band reading: time and result strings plus an int type, each stored and
 * returned unchanged by its accessor.
 */
package com.cysania.customer.data;

public class BandData {
	private String detection_time;
	private String detection_result;
	/**
	 * Primitive, so it reads 0 until setType runs and is never null.
	 */
	private int type;
	public String getDetection_time() {
		return detection_time;
	}

	public void setDetection_time(String detection_time) {
		this.detection_time = detection_time;
	}

	public String getDetection_result() {
		return detection_result;
	}

	public void setDetection_result(String detection_result) {
		this.detection_result = detection_result;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
