/*
 * Holds one request to bind a talkback device. It records who applied, what they asked for, the
 * household serial and address, the user type, a review status and a list of result entries. The
 * STATUS constants name the four outcomes, from no action taken to partly approved. As a
 * Serializable bean, it can be serialized as a whole only when its list and that list's elements
 * can be serialized.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.io.Serializable;
import java.util.List;

public class XMPPBindTalkbackMessageBean implements Serializable {

	/**
	 * A fixed id keeps serialized forms compatible across edits to the class.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Outcome codes, running from -1 for no action through 0 refused and 1 fully approved to 2
	 * partly approved.
	 */
	public static final int STATUS_DEFAULT = -1;	//未操作
	public static final int STATUS_NOK = 0;			//拒绝
	public static final int STATUS_OK = 1;			//全部同意
	public static final int STATUS_OK_AND_NOK = 2;	//部分同意
	
	
	/**
	 * A final instance field, so each object carries its own copy and serialization includes it.
	 */
	private final String TAG = XMPPBindTalkbackMessageBean.class.getSimpleName();

	/**
	 * 用户手机号
	 */
	private String applyAccount;
	private String applyContent;
	private String applyDate;
	private String applyType;
	/**
	 * 门口机序列号
	 */
	private String householdSerial;
	
	private String id;

	private String householdAccount;

	/**
	 * 楼栋subAccount
	 */
	private String householdAddress;

	public String getHouseholdAddress() {
		return householdAddress;
	}

	public void setHouseholdAddress(String householdAddress) {
		this.householdAddress = householdAddress;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 用户类型 finMaster管理员 finSlave subAccount
	 */
	private String userType;

	/**
	 * 主账号审核状态
	 * */
	private int statue;

	/**
	 * Null until set; the element type is the nested class named in the declaration.
	 */
	private List<DistributeSubAccountHouseUnit.DistributeSubAccountHouseFailUnit> successInfos = null;

	public void setApplyAccount(String applyAccount) {
		this.applyAccount = applyAccount;
	}

	public void setApplyContent(String applyContent) {
		this.applyContent = applyContent;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public void setApplyType(String applyType) {
		this.applyType = applyType;
	}

	public void setHouseholdAccount(String householdAccount) {
		this.householdAccount = householdAccount;
	}

	public void setHouseholdSerial(String householdSerial) {
		this.householdSerial = householdSerial;
	}

	public void setStatue(int statue) {
		this.statue = statue;
	}

	public void setSuccessInfos(
			List<DistributeSubAccountHouseUnit.DistributeSubAccountHouseFailUnit> successInfos) {
		this.successInfos = successInfos;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getApplyAccount() {
		return applyAccount;
	}

	public String getApplyContent() {
		return applyContent;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public String getApplyType() {
		return applyType;
	}

	public String getHouseholdAccount() {
		return householdAccount;
	}

	public String getHouseholdSerial() {
		return householdSerial;
	}

	public int getStatue() {
		return statue;
	}

	public List<DistributeSubAccountHouseUnit.DistributeSubAccountHouseFailUnit> getSuccessInfos() {
		return successInfos;
	}

	public String getUserType() {
		return userType;
	}

}
