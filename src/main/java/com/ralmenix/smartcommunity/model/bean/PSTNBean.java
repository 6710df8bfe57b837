/*
 * A phone number entry carried in a response, with an alias and a call-permission string. It also
 * holds selection and visibility flags for the UI.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class PSTNBean extends ResponseJson{
	private boolean isSelected;
	private boolean isShow;
	private String pstn;
	/**
	 * A string rather than a boolean, so its text must be compared by the caller.
	 */
	private String isAllowCall;
	private String aliasName;
	
	
	public String getAliasName() {
		return aliasName;
	}
	public String getIsAllowCall() {
		return isAllowCall;
	}
	public String getPstn() {
		return pstn;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public void setIsAllowCall(String isAllowCall) {
		this.isAllowCall = isAllowCall;
	}
	public void setPstn(String pstn) {
		this.pstn = pstn;
	}
	/**
	 * The setter name drops the "is" prefix, and isSelected reads the value back.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
}
