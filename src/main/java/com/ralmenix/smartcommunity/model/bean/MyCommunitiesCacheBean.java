/*
 * Holds the list of bound community addresses as one object so that it can be stored and restored
 * whole. The getter returns the stored list itself.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import java.util.List;

public class MyCommunitiesCacheBean {
	private List<QueryBindAddress.QueryBindAddressInfoListUnit> communityList;

	public List<QueryBindAddress.QueryBindAddressInfoListUnit> getCommunityList() {
		return communityList;
	}

	public void setCommunityList(
			List<QueryBindAddress.QueryBindAddressInfoListUnit> communityList) {
		this.communityList = communityList;
	}

}
