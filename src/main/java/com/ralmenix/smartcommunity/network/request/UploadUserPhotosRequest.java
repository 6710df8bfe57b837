/*
 * Holds two path strings and an int sort number, all set by the constructor and exposed through
 * getters and setters.
 */
package com.ralmenix.smartcommunity.network.request;

public class UploadUserPhotosRequest {

	String picPath;
	String picThumpath;
	/**
	 * Any int is accepted; nothing here checks its range or uniqueness across requests.
	 */
	int sortNum;

	public UploadUserPhotosRequest(String picPath, String picThumpath, int sortNum) {
		this.picPath = picPath;
		this.picThumpath = picThumpath;
		this.sortNum = sortNum;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPicThumpath() {
		return picThumpath;
	}

	public int getSortNum() {
		return sortNum;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setPicThumpath(String picThumpath) {
		this.picThumpath = picThumpath;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}
}
