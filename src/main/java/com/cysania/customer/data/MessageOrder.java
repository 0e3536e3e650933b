/*
 * Pairs a list of DoctorMessage entries with one DoctorMessageOrderItem so both travel together in
 * one mutable holder; nothing here links or checks the two.
 */
package com.cysania.customer.data;

import com.cysania.customer.data.jsonresult.DoctorMessage;
import com.cysania.customer.data.jsonresult.DoctorMessageOrderItem;

import java.util.List;

public class MessageOrder {
	private List<DoctorMessage> messagesList;
	private DoctorMessageOrderItem doctorMessageOrderItem;
	public List<DoctorMessage> getMessagesList() {
		return messagesList;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getMessagesList.
	 */
	public void setMessagesList(List<DoctorMessage> messagesList) {
		this.messagesList = messagesList;
	}
	public DoctorMessageOrderItem getDoctorMessageOrderItem() {
		return doctorMessageOrderItem;
	}
	public void setDoctorMessageOrderItem(
			DoctorMessageOrderItem doctorMessageOrderItem) {
		this.doctorMessageOrderItem = doctorMessageOrderItem;
	}
	
}
