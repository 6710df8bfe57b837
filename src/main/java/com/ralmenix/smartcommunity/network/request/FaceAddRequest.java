/*
 * Carries eight values, seven strings and one int flag, all supplied by a single constructor; each
 * has a getter and setter, and no value is validated or derived.
 */
package com.ralmenix.smartcommunity.network.request;

public class FaceAddRequest {

	private String householdSerial;
	private String thumUrl;
	private String faceName;
	/**
	 * An int, not a boolean, so any integer is accepted; the code here assigns no meaning to
	 * particular values.
	 */
	private int isFamily;
	private String originUrl;
	private String organizationSeq;
	/**
	 * Stored as given; nothing in this class computes it or checks it against the URLs.
	 */
	private String md5Code;
	private String mobile;

	/**
	 * Parameter order must be followed exactly, since swapping any two neighbouring string
	 * arguments would still compile without error.
	 */
	public FaceAddRequest(String householdSerial, String thumUrl, String faceName, int isFamily, String originUrl, String organizationSeq, String md5Code, String mobile) {
		this.householdSerial = householdSerial;
		this.thumUrl = thumUrl;
		this.faceName = faceName;
		this.isFamily = isFamily;
		this.originUrl = originUrl;
		this.organizationSeq = organizationSeq;
		this.md5Code = md5Code;
		this.mobile = mobile;
	}

	public String getFaceName() {
		return faceName;
	}

	public String getHouseholdSerial() {
		return householdSerial;
	}

	public int getIsFamily() {
		return isFamily;
	}

	public String getMd5Code() {
		return md5Code;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOrganizationSeq() {
		return organizationSeq;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	public String getThumUrl() {
		return thumUrl;
	}

	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}

	public void setHouseholdSerial(String householdSerial) {
		this.householdSerial = householdSerial;
	}

	public void setIsFamily(int isFamily) {
		this.isFamily = isFamily;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOrganizationSeq(String organizationSeq) {
		this.organizationSeq = organizationSeq;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	public void setThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
}
