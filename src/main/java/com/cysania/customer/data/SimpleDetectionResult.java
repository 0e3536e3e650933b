/*
 * Serializable summary of one detection: an id, a category, time and result strings, a ratio
 * string and an untyped extra object, all set and read with no checks.
 */
package com.cysania.customer.data;

import java.io.Serializable;

public class SimpleDetectionResult implements Serializable {
	/**
	 * Boxed Long, so it is null until setId is called, unlike category, which starts at 0.
	 */
	private Long id;
	private String result;
	private int category;
	private String detectionTime;
	private String detectionResult;
	private String normal_atio;
    /**
     * Java serialization of this class fails with NotSerializableException if the value stored
     * here is not itself serializable.
     */
    private Object object;
    public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public String getDetectionResult() {
		return detectionResult;
	}

	public void setDetectionResult(String detectionResult) {
		this.detectionResult = detectionResult;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public String getDetectionTime() {
		return detectionTime;
	}

	public void setDetectionTime(String detectionTime) {
		this.detectionTime = detectionTime;
	}

	public String getNormal_atio() {
		return normal_atio;
	}

	public void setNormal_atio(String normal_atio) {
		this.normal_atio = normal_atio;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
