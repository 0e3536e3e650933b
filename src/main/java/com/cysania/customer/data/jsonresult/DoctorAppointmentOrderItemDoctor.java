/*
 * Serializable record of one appointment order combined with display details of its doctor. Order
 * fields such as orderSn, orderType, pay, the flags, status and appointment date sit beside doctor
 * fields such as realname, title, department and avatar, plus the appointment hospital and
 * address. All fields are boxed or reference types, so each starts null, and every accessor just
 * stores or returns its value.
 */
package com.cysania.customer.data.jsonresult;

import java.io.Serializable;
import java.util.Date;

public class DoctorAppointmentOrderItemDoctor implements Serializable {

	/**
	 * id is an Integer while orderSn is a Long, so the two are not interchangeable without
	 * conversion.
	 */
	private Integer id;
	private Long orderSn;
	private Integer orderType;
	private Integer doctorId;
	private Integer userId;
    private Integer pay;
    private Date createTime;
    /**
     * progressFlag, isConfirm, status and commentStatus are plain Integers with no range or
     * transitions enforced here; unboxing any of them while null throws NullPointerException.
     */
    private Integer progressFlag;
    private Integer isConfirm;
    private Integer status;
    private Integer commentStatus;
    /**
     * A mutable java.util.Date; the getter returns the stored instance, so changes made through it
     * alter this order.
     */
    private Date appointmentDate;
    /**
     * A String, not a number or Date, so comparing two slots needs the caller to parse them.
     */
    private String timeStamp;//预约时间段
    private String appointmentAddress;

    private String realname;  // 获取医生的名字
    /**
     * An Integer code; this class does not map it to any text.
     */
    private Integer title;   //医生的头衔
    private String department;   // 医生所属的部门
    private String doctorAvatar;   // 医生的头像
    private String appointmentHospital;//预约医院

	public String getAppointmentHospital() {
		return appointmentHospital;
	}

	public void setAppointmentHospital(String appointmentHospital) {
		this.appointmentHospital = appointmentHospital;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setOrderSn(Long orderSn) {
		this.orderSn = orderSn;
	}

	public Long getOrderSn() {
		return orderSn;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setDoctorId(Integer doctorId) {
		this.doctorId = doctorId;
	}

	public Integer getDoctorId() {
		return doctorId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setPay(Integer pay) {
		this.pay = pay;
	}

	public Integer getPay() {
		return pay;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setProgressFlag(Integer progressFlag) {
		this.progressFlag = progressFlag;
	}

	public Integer getProgressFlag() {
		return progressFlag;
	}

	public void setIsConfirm(Integer isConfirm) {
		this.isConfirm = isConfirm;
	}

	public Integer getIsConfirm() {
		return isConfirm;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStatus() {
		return status;
	}

	public void setCommentStatus(Integer commentStatus) {
		this.commentStatus = commentStatus;
	}

	public Integer getCommentStatus() {
		return commentStatus;
	}


	public void setAppointmentDate(Date appointmentDate) {
		this.appointmentDate = appointmentDate;
	}

	public Date getAppointmentDate() {
		return appointmentDate;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setAppointmentAddress(String appointmentAddress) {
		this.appointmentAddress = appointmentAddress;
	}

	public String getAppointmentAddress() {
		return appointmentAddress;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getRealname() {
		return realname;
	}

	public void setTitle(Integer title) {
		this.title = title;
	}

	public Integer getTitle() {
		return title;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDepartment() {
		return department;
	}

	public void setDoctorAvatar(String doctorAvatar) {
		this.doctorAvatar = doctorAvatar;
	}

	public String getDoctorAvatar() {
		return doctorAvatar;
	}

}
