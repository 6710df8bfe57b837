/*
 * Wraps a list of UserPhotoBean items.
 */
package com.ralmenix.smartcommunity.network.request;

import com.ralmenix.smartcommunity.model.bean.UserPhotoBean;

import java.util.List;

public class UpdateUserPhotosRequest {

	List<UserPhotoBean> dataList;

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getDataList.
	 */
	public UpdateUserPhotosRequest(List<UserPhotoBean> dataList) {
		this.dataList = dataList;
	}

	public List<UserPhotoBean> getDataList() {
		return dataList;
	}

	public void setDataList(List<UserPhotoBean> dataList) {
		this.dataList = dataList;
	}
}
