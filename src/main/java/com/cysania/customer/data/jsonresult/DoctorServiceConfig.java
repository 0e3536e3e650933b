/*
 * Mutable, serializable holder for one doctor-linked service setting: an id, the doctor id, a
 * service type, a price with its price type, a creation time and a title. Each value is read and
 * written through a plain getter and setter pair with no checks, so callers fill it field by field
 * and pass it on whole.
 */
package com.cysania.customer.data.jsonresult;

import java.io.Serializable;
import java.util.Date;

public class DoctorServiceConfig implements Serializable {

    /**
     * Boxed Integer fields start as null, so any value never set reads back as null rather than
     * zero.
     */
    private Integer id;
    private Integer doctorId;
    private Integer serviceType;
    private Integer price;
    private Integer priceType;
    private Date createTime;
    private Integer title;

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getId() {
        return id;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Integer getTitle() {
        return title;
    }

    public void setTitle(Integer title) {
        this.title = title;
    }
}
