/*
 * Holds the signed-in user's identifiers, phone, password and account type, and derives from that
 * type whether the account is the main one.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.io.Serializable;

/**
 * 登录用户
 */
public class LoginUser implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	private String account;
	private String phone;
	private String userAccount;
	private String password;
	/** "1": 主账号 */
	private String accountType;
	private String userId;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Null-safe: "1" gives true, while null, "0" or any other value gives false.
	 */
	public boolean isMainAccount() {
		return "1".equals(accountType);
	}
}
