/*
 * Holds an account string and a household serial, both set by the constructor in that order, with
 * plain accessors.
 */
package com.ralmenix.smartcommunity.network.request;

public class GetQueryIntelligentTerminalsRequest {

	/**
	 * Package-private fields, so same-package code can reach them directly.
	 */
	String userAccount;
	String householdSerial;

	public GetQueryIntelligentTerminalsRequest(String userAccount, String householdSerial) {
		this.userAccount = userAccount;
		this.householdSerial = householdSerial;
	}

	public String getHouseholdSerial() {
		return householdSerial;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setHouseholdSerial(String householdSerial) {
		this.householdSerial = householdSerial;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
