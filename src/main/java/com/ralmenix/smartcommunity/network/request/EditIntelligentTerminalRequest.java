/*
 * Holds an account, a terminal serial and a terminal name, set together by the constructor and
 * exposed through getters and setters.
 */
package com.ralmenix.smartcommunity.network.request;

public class EditIntelligentTerminalRequest {

	String userAccount;
	String terminalName;
	String terminalSerial;

	/**
	 * Takes terminalSerial before terminalName, the reverse of the field order, so callers must
	 * pass the serial second.
	 */
	public EditIntelligentTerminalRequest(String userAccount, String terminalSerial, String terminalName) {
		this.userAccount = userAccount;
		this.terminalName = terminalName;
		this.terminalSerial = terminalSerial;
	}

	public String getTerminalName() {
		return terminalName;
	}

	public String getTerminalSerial() {
		return terminalSerial;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setTerminalName(String terminalName) {
		this.terminalName = terminalName;
	}

	public void setTerminalSerial(String terminalSerial) {
		this.terminalSerial = terminalSerial;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
