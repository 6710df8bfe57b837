/*
 * Two strings with only the default constructor; both stay null until their setters are called.
 */
package com.ralmenix.smartcommunity.network.request;

public class FloatingActivityRequest {

	private String organizationSeq;
	private String positionCode;

	public String getOrganizationSeq() {
		return organizationSeq;
	}

	public String getPositionCode() {
		return positionCode;
	}

	public void setOrganizationSeq(String organizationSeq) {
		this.organizationSeq = organizationSeq;
	}

	public void setPositionCode(String positionCode) {
		this.positionCode = positionCode;
	}
}
