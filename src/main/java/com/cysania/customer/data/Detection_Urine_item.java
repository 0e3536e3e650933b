/*
 * Mutable, serializable bean carrying one urine test item as three independent strings, a name, a
 * result and a real result, each stored and returned unchanged.
 */
package com.cysania.customer.data;

import java.io.Serializable;

/**
 * Accessor names keep the underscores, so JavaBeans introspection sees properties such as
 * detection_real_result.
 */
public class Detection_Urine_item implements Serializable {
	private String detection_name;
	private String detection_result;
	private String detection_real_result;

	public String getDetection_name() {
		return detection_name;
	}

	public void setDetection_name(String detection_name) {
		this.detection_name = detection_name;
	}

	public String getDetection_result() {
		return detection_result;
	}

	public void setDetection_result(String detection_result) {
		this.detection_result = detection_result;
	}

	public String getDetection_real_result() {
		return detection_real_result;
	}

	public void setDetection_real_result(String detection_real_result) {
		this.detection_real_result = detection_real_result;
	}

}
