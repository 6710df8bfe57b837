/*
 * A serializable record of one room or community the user belongs to. It covers area details,
 * property contacts, account type and validity, visitor-call settings and authentication mode,
 * plus two UI flags for selection and display. Every field is private, is a string except the two
 * boolean flags, and starts null or false. Fields are reached only through plain getters and
 * setters that do no checks, so any value, null included, is stored as given.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.io.Serializable;

/**
 * Implements Serializable so rooms and lists of rooms can be written with Java serialization.
 * Every instance field is a String or a boolean, and both of those serialize.
 */
public class MyRoom implements Serializable{
	/**
	 * Kept as a string, so callers compare its text rather than a boolean.
	 */
	private String isFace =null;
	private String areaId  = null;
	private String areaName = null;
	private String areaAddress = null;
	private String propertyName = null;// 物业公司名称
	private String areaPhone = null;// 相应的公告电话
	private String appOpenType = null; // 判断app跳转方式 值：“PM” 物业缴费
										// “LCZX”服务中心 “WYTD”已在底下判断
	private String organizationSeq = null;
	private String areaSerial = null;
	private String serviceAccount = null;// 物业账户
	private String lifePlateAddrLevel = null;// 生活板块跳转此值不为空
	private String lifePlateAddrVertical = null;// 生活板块跳转此值不为空
	/**
	 * Only the string is stored here, and no value outside those listed is rejected.
	 */
	private String accountType = null;// 1、正常、 2、查看过了、 3、租户待审核或已审核为租户
	private String validDate = null;// 业主才有的查看天数
	/**
	 * Stored as given, with no check against validDate in this class.
	 */
	private String valid = null;
	private String householdAddress = null;// 业主才有的 复用为右侧园区
	private String householdSerial = null;// 业主才有的 复用为一些小区标志
	private String dedicatedNumber = null;// 业主才有的 相应的专用号码

	private String cardId = null;// 用于判断registered状态下是否显示注册号码

	/**
	 * Held only as text, and nothing in this class compiles or applies it as a pattern.
	 */
	private String callRegex = null;// 用于判断对应访客来电

	private String callState = null;// 用于判断是否开启访客来电对应功能 1 为继续走原有网络模式 2为走新增的Follow-me模式

	private String qrcCodeData = null;// 用于Follow-me 串号类型1 加密字符串 2字符串

	private String areaOauthType = null;// 新增软件认证相应模式的字符 软件认证类型
	private String accountIdentity = null;
	/**
	 * UI state that starts false and is written out with the rest when serialized.
	 */
	private boolean selectFlag = false;
	/**
	 * UI state that starts false and is likewise written out with the rest.
	 */
	private boolean showFlag = false;
	/**
	 * Fixed version id, so data written earlier still loads while the fields stay compatible.
	 * Changing it makes previously serialized rooms fail to read back.
	 */
	private static final long serialVersionUID = -7921245085802034378L;
	
	public String getAccountIdentity() {
		return accountIdentity;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAppOpenType() {
		return appOpenType;
	}

	public String getAreaAddress() {
		return areaAddress;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAreaOauthType() {
		return areaOauthType;
	}

	public String getAreaPhone() {
		return areaPhone;
	}

	public String getAreaSerial() {
		return areaSerial;
	}

	public String getCallRegex() {
		return callRegex;
	}

	public String getCallState() {
		return callState;
	}

	public String getCardId() {
		return cardId;
	}

	public String getDedicatedNumber() {
		return dedicatedNumber;
	}

	public String getHouseholdAddress() {
		return householdAddress;
	}
	
	public String getHouseholdSerial() {
		return householdSerial;
	}

	/**
	 * Returns the raw string, so callers must do their own comparison.
	 */
	public String getIsFace() {
		return isFace;
	}

	public String getLifePlateAddrLevel() {
		return lifePlateAddrLevel;
	}

	public String getLifePlateAddrVertical() {
		return lifePlateAddrVertical;
	}

	public String getOrganizationSeq() {
		return organizationSeq;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getQrcCodeData() {
		return qrcCodeData;
	}

	public String getServiceAccount() {
		return serviceAccount;
	}

	

	public String getValid() {
		return valid;
	}

	public String getValidDate() {
		return validDate;
	}

	/**
	 * Reads the selection flag set through setSelectFlag.
	 */
	public boolean isSelectFlag() {
		return selectFlag;
	}

	public boolean isShowFlag() {
		return showFlag;
	}

	public void setAccountIdentity(String accountIdentity) {
		this.accountIdentity = accountIdentity;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAppOpenType(String appOpenType) {
		this.appOpenType = appOpenType;
	}

	public void setAreaAddress(String areaAddress) {
		this.areaAddress = areaAddress;
	}
	
public void setLifePlateAddrVertical(String lifePlateAddrVertical) {
		this.lifePlateAddrVertical = lifePlateAddrVertical;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setAreaOauthType(String areaOauthType) {
		this.areaOauthType = areaOauthType;
	}

	public void setAreaPhone(String areaPhone) {
		this.areaPhone = areaPhone;
	}

	public void setAreaSerial(String areaSerial) {
		this.areaSerial = areaSerial;
	}

	public void setCallRegex(String callRegex) {
		this.callRegex = callRegex;
	}

	public void setCallState(String callState) {
		this.callState = callState;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setDedicatedNumber(String dedicatedNumber) {
		this.dedicatedNumber = dedicatedNumber;
	}

	public void setHouseholdAddress(String householdAddress) {
		this.householdAddress = householdAddress;
	}
	public void setHouseholdSerial(String householdSerial) {
		this.householdSerial = householdSerial;
	}

	public void setIsFace(String isFace) {
		this.isFace = isFace;
	}

	public void setLifePlateAddrLevel(String lifePlateAddrLevel) {
		this.lifePlateAddrLevel = lifePlateAddrLevel;
	}

	public void setOrganizationSeq(String organizationSeq) {
		this.organizationSeq = organizationSeq;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public void setQrcCodeData(String qrcCodeData) {
		this.qrcCodeData = qrcCodeData;
	}

	public void setSelectFlag(boolean selectFlag) {
		this.selectFlag = selectFlag;
	}

	public void setServiceAccount(String serviceAccount) {
		this.serviceAccount = serviceAccount;
	}

	public void setShowFlag(boolean showFlag) {
		this.showFlag = showFlag;
	}

	

	public void setValid(String valid) {
		this.valid = valid;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	/**
	 * Exposes the serialization version constant as a static value.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
}
