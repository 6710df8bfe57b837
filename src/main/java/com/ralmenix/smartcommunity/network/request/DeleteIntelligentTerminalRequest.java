/*
 * Holds five strings naming an account, a household and a terminal with its two type values; the
 * constructor fills all of them and accessors read or replace each one.
 */
package com.ralmenix.smartcommunity.network.request;

public class DeleteIntelligentTerminalRequest {

	String userAccount;
	String householdSerial;
	String terminalSerial;
	String terminalBigType;
	String terminalSubType;

	/**
	 * Unlike BindIntelligentTerminalRequest, householdSerial comes before terminalSerial here, so
	 * positional calls must follow this order; no value is checked.
	 */
	public DeleteIntelligentTerminalRequest(String userAccount, String householdSerial, String terminalSerial, String terminalBigType, String terminalSubType) {
		this.userAccount = userAccount;
		this.householdSerial = householdSerial;
		this.terminalSerial = terminalSerial;
		this.terminalBigType = terminalBigType;
		this.terminalSubType = terminalSubType;
	}

	public String getHouseholdSerial() {
		return householdSerial;
	}

	public String getTerminalBigType() {
		return terminalBigType;
	}

	public String getTerminalSerial() {
		return terminalSerial;
	}

	public String getTerminalSubType() {
		return terminalSubType;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setHouseholdSerial(String householdSerial) {
		this.householdSerial = householdSerial;
	}

	public void setTerminalBigType(String terminalBigType) {
		this.terminalBigType = terminalBigType;
	}

	public void setTerminalSerial(String terminalSerial) {
		this.terminalSerial = terminalSerial;
	}

	public void setTerminalSubType(String terminalSubType) {
		this.terminalSubType = terminalSubType;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
