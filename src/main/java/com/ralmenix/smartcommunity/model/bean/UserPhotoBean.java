/*
 * Holds one user photo's id, remote and thumbnail paths, sort position, a local file path and an
 * upload progress value, using plain getters and setters.
 */
package com.ralmenix.smartcommunity.model.bean;

public class UserPhotoBean {

	public String getId() {
		return id;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPicThumpath() {
		return picThumpath;
	}

	public int getProgress() {
		return progress;
	}

	public int getSortNum() {
		return sortNum;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setPicThumpath(String picThumpath) {
		this.picThumpath = picThumpath;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public void setSortNum(int sortNum) {
		this.sortNum = sortNum;
	}

	private String id;

	private String picPath;

	private String picThumpath;

	private int sortNum;

	/**
	 * Starts at 100 so that a photo built without progress updates reads as complete; callers
	 * lower it while a transfer runs.
	 */
	private int progress = 100;

	private String localPath;

}
