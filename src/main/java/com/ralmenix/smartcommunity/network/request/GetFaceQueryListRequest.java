/*
 * Wraps a single household serial string, set by the constructor and readable or replaceable
 * through its getter and setter.
 */
package com.ralmenix.smartcommunity.network.request;

public class GetFaceQueryListRequest {

	String householdSerial;

	public GetFaceQueryListRequest(String householdSerial) {
		this.householdSerial = householdSerial;
	}

	public String getHouseholdSerial() {
		return householdSerial;
	}

	public void setHouseholdSerial(String householdSerial) {
		this.householdSerial = householdSerial;
	}
}
