/*
 * Holds one string set by the constructor; it has no accessors, so only reflection can read it.
 */
package com.ralmenix.smartcommunity.network.request;

public class ShoppingcartAndBasketCountRequest {

	private String areaOrgSeq;

	public ShoppingcartAndBasketCountRequest(String areaOrgSeq) {
		this.areaOrgSeq = areaOrgSeq;
	}
}
