/*
 * Holds seven strings, led by an id, all set by one constructor; each has a plain getter and
 * setter and nothing is checked.
 */
package com.ralmenix.smartcommunity.network.request;

public class FaceEditRequest {

	/**
	 * Unlike FaceAddRequest, this class has faceId and no isFamily or organizationSeq field, so
	 * the two cannot share one constructor call.
	 */
	private String faceId;
	private String thumUrl;
	private String faceName;
	private String originUrl;
	private String householdSerial;
	private String md5Code;
	private String mobile;

	/**
	 * householdSerial sits fifth here, after originUrl, so argument order differs from
	 * FaceAddRequest even for the fields both classes share.
	 */
	public FaceEditRequest(String faceId, String thumUrl, String faceName, String originUrl, String householdSerial, String md5Code, String mobile) {
		this.faceId = faceId;
		this.thumUrl = thumUrl;
		this.faceName = faceName;
		this.originUrl = originUrl;
		this.householdSerial = householdSerial;
		this.md5Code = md5Code;
		this.mobile = mobile;
	}

	public String getFaceId() {
		return faceId;
	}

	public String getFaceName() {
		return faceName;
	}

	public String getHouseholdSerial() {
		return householdSerial;
	}

	public String getMd5Code() {
		return md5Code;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	public String getThumUrl() {
		return thumUrl;
	}

	public void setFaceId(String faceId) {
		this.faceId = faceId;
	}

	public void setFaceName(String faceName) {
		this.faceName = faceName;
	}

	public void setHouseholdSerial(String householdSerial) {
		this.householdSerial = householdSerial;
	}

	public void setMd5Code(String md5Code) {
		this.md5Code = md5Code;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	public void setThumUrl(String thumUrl) {
		this.thumUrl = thumUrl;
	}
}
