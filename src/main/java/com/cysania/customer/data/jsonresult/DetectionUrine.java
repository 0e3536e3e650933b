/*
 * Serializable record of one urine test as a mutable bean. Eleven items, leu, nit, ubg, pro, ph,
 * bld, sg, ket, bil, glu and vc, each come as three Strings: a value, a Result and a Standard, so
 * even the ph and sg values are text here. An id, user id, category, paperSn, source text, two
 * dates and a status surround them. Every accessor stores or returns its field as given, so
 * nothing ties a value to its result or standard.
 */
package com.cysania.customer.data.jsonresult;

import java.io.Serializable;
import java.util.Date;

/**
 * 尿检
 */
public class DetectionUrine implements Serializable {
	/**
	 * Boxed Long; a new instance has a null id, and unboxing it into a long throws
	 * NullPointerException.
	 */
	private Long id;

	/**
	 * userId is an Integer while id is a Long; both start as null.
	 */
	private Integer userId;

    /**
     * A String here, free text with no check on its content.
     */
    private String category;
    
    /**
     * Like every item value in this class it is a String, so any numeric comparison needs the
     * caller to parse it first.
     */
    private String leu;

    /**
     * leuResult and leuStandard are independent Strings; setting the value does not update either
     * of them.
     */
    private String leuResult;

    /**
     * Standards here are Strings, whereas DetectionBody keeps its standards as Integer.
     */
    private String leuStandard;

    private String nit;

    private String nitResult;

    private String nitStandard;

    private String ubg;

    private String ubgResult;

    private String ubgStandard;

    private String pro;

    private String proResult;

    private String proStandard;

    /**
     * Also a String, so a value like 6.5 stays as the text it was given, with no rounding or
     * parsing.
     */
    private String ph;

    private String phResult;

    private String phStandard;

    private String bld;

    private String bldResult;

    private String bldStandard;

    /**
     * Same String rule; a value such as 1.020 keeps its trailing zero because it is never turned
     * into a number.
     */
    private String sg;

    private String sgResult;

    private String sgStandard;

    private String ket;

    private String ketResult;

    private String ketStandard;

    private String bil;

    private String bilResult;

    private String bilStandard;

    private String glu;

    private String gluResult;

    private String gluStandard;

    private String vc;

    private String vcResult;

    /**
     * Last of the eleven item groups; the fields after it describe the whole test, not one item.
     */
    private String vcStandard;
    
    /**
     * Stored and returned as given; nothing here checks its format or uniqueness.
     */
    private String paperSn;

    /**
     * Kept as one String and not parsed by this class.
     */
    private String sourceData;

    /**
     * groupDate and createTime are mutable java.util.Date objects; Java serialization writes them
     * along with the rest of this record.
     */
    private Date groupDate;

    private Date createTime;

    /**
     * Boxed Integer with no range set here, so null and any int value are accepted.
     */
    private Integer status;

    public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLeu() {
        return leu;
    }

    public void setLeu(String leu) {
        this.leu = leu;
    }

    public String getLeuResult() {
        return leuResult;
    }

    public void setLeuResult(String leuResult) {
        this.leuResult = leuResult;
    }

    public String getLeuStandard() {
        return leuStandard;
    }

    public void setLeuStandard(String leuStandard) {
        this.leuStandard = leuStandard;
    }

    public String getNit() {
        return nit;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public String getNitResult() {
        return nitResult;
    }

    public void setNitResult(String nitResult) {
        this.nitResult = nitResult;
    }

    public String getNitStandard() {
        return nitStandard;
    }

    public void setNitStandard(String nitStandard) {
        this.nitStandard = nitStandard;
    }

    public String getUbg() {
        return ubg;
    }

    public void setUbg(String ubg) {
        this.ubg = ubg;
    }

    public String getUbgResult() {
        return ubgResult;
    }

    public void setUbgResult(String ubgResult) {
        this.ubgResult = ubgResult;
    }

    public String getUbgStandard() {
        return ubgStandard;
    }

    public void setUbgStandard(String ubgStandard) {
        this.ubgStandard = ubgStandard;
    }

    public String getPro() {
        return pro;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public String getProResult() {
        return proResult;
    }

    public void setProResult(String proResult) {
        this.proResult = proResult;
    }

    public String getProStandard() {
        return proStandard;
    }

    public void setProStandard(String proStandard) {
        this.proStandard = proStandard;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getPhResult() {
        return phResult;
    }

    public void setPhResult(String phResult) {
        this.phResult = phResult;
    }

    public String getPhStandard() {
        return phStandard;
    }

    public void setPhStandard(String phStandard) {
        this.phStandard = phStandard;
    }

    public String getBld() {
        return bld;
    }

    public void setBld(String bld) {
        this.bld = bld;
    }

    public String getBldResult() {
        return bldResult;
    }

    public void setBldResult(String bldResult) {
        this.bldResult = bldResult;
    }

    public String getBldStandard() {
        return bldStandard;
    }

    public void setBldStandard(String bldStandard) {
        this.bldStandard = bldStandard;
    }

    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public String getSgResult() {
        return sgResult;
    }

    public void setSgResult(String sgResult) {
        this.sgResult = sgResult;
    }

    public String getSgStandard() {
        return sgStandard;
    }

    public void setSgStandard(String sgStandard) {
        this.sgStandard = sgStandard;
    }

    public String getKet() {
        return ket;
    }

    public void setKet(String ket) {
        this.ket = ket;
    }

    public String getKetResult() {
        return ketResult;
    }

    public void setKetResult(String ketResult) {
        this.ketResult = ketResult;
    }

    public String getKetStandard() {
        return ketStandard;
    }

    public void setKetStandard(String ketStandard) {
        this.ketStandard = ketStandard;
    }

    public String getBil() {
        return bil;
    }

    public void setBil(String bil) {
        this.bil = bil;
    }

    public String getBilResult() {
        return bilResult;
    }

    public void setBilResult(String bilResult) {
        this.bilResult = bilResult;
    }

    public String getBilStandard() {
        return bilStandard;
    }

    public void setBilStandard(String bilStandard) {
        this.bilStandard = bilStandard;
    }

    public String getGlu() {
        return glu;
    }

    public void setGlu(String glu) {
        this.glu = glu;
    }

    public String getGluResult() {
        return gluResult;
    }

    public void setGluResult(String gluResult) {
        this.gluResult = gluResult;
    }

    public String getGluStandard() {
        return gluStandard;
    }

    public void setGluStandard(String gluStandard) {
        this.gluStandard = gluStandard;
    }

    public String getVc() {
        return vc;
    }

    public void setVc(String vc) {
        this.vc = vc;
    }

    public String getVcResult() {
        return vcResult;
    }

    public void setVcResult(String vcResult) {
        this.vcResult = vcResult;
    }

    public String getVcStandard() {
        return vcStandard;
    }

    public void setVcStandard(String vcStandard) {
        this.vcStandard = vcStandard;
    }

    public String getPaperSn() {
        return paperSn;
    }

    public void setPaperSn(String paperSn) {
        this.paperSn = paperSn;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public Date getGroupDate() {
        return groupDate;
    }

    /**
     * Keeps the caller's Date itself, so mutating that Date later changes this record's groupDate
     * too.
     */
    public void setGroupDate(Date groupDate) {
        this.groupDate = groupDate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

	
}
