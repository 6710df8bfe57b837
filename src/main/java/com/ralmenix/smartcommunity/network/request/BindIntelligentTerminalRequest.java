/*
 * Plain holder for six string values, all set at once through the constructor and then read or
 * replaced one by one through getters and setters; it has no other logic.
 */
package com.ralmenix.smartcommunity.network.request;

public class BindIntelligentTerminalRequest {

	/**
	 * Fields are package-private, not private, so classes in the same package can read or write
	 * them without the accessors.
	 */
	String userAccount;
	String terminalSerial;
	String terminalName;
	String householdSerial;
	String terminalBigType;
	String terminalSubType;

	/**
	 * Arguments are stored exactly as given, with no null or empty checks; the argument order
	 * matches the field order.
	 */
	public BindIntelligentTerminalRequest(String userAccount, String terminalSerial, String terminalName, String householdSerial, String terminalBigType, String terminalSubType) {
		this.userAccount = userAccount;
		this.terminalSerial = terminalSerial;
		this.terminalName = terminalName;
		this.householdSerial = householdSerial;
		this.terminalBigType = terminalBigType;
		this.terminalSubType = terminalSubType;
	}

	public String getHouseholdSerial() {
		return householdSerial;
	}

	public String getTerminalBigType() {
		return terminalBigType;
	}

	public String getTerminalName() {
		return terminalName;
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

	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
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
