/*
 * One neighbour entry with account, area text, a flag, nickname and avatar path. All of these are
 * strings that start null and pass through plain getters and setters.
 */
package com.ralmenix.smartcommunity.model.bean;

public class NewNeighbourModel {
	private String userAccount;
	private String areaInfo;
	/**
	 * Stored as received, with no allowed values checked here.
	 */
	private String flag;
	private String nickName;
	private String imagePath;

	public String getAreaInfo() {
		return areaInfo;
	}

	public String getFlag() {
		return flag;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public void setAreaInfo(String areaInfo) {
		this.areaInfo = areaInfo;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}
}
