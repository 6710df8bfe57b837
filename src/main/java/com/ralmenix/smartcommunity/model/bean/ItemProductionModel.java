/*
 * Describes one product entry on top of ResponseJson: id, name, original and current prices as
 * doubles, a thumbnail logo, fufen as a string, a detail link, a type string and an integer sort
 * number. An instance can be filled field by field after the no-arg constructor, or all at once
 * through the nine-argument one.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class ItemProductionModel extends ResponseJson {

	private String id;
	private String name;
	private double originalPrice;
	private double currentPrice;
	private String thumLogo;
	private String fufen;
	private String detailLink;
	private String type;
	/**
	 * Integer sort key; this class does no ordering itself.
	 */
	private int sortNo;
	public double getCurrentPrice() {
		return currentPrice;
	}
	public String getDetailLink() {
		return detailLink;
	}
	public  String getFufen() {
		return fufen;
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public double getOriginalPrice() {
		return originalPrice;
	}
	public int getSortNo() {
		return sortNo;
	}
	public String getThumLogo() {
		return thumLogo;
	}
	public String getType() {
		return type;
	}
	public void setCurrentPrice(double currentPrice) {
		this.currentPrice = currentPrice;
	}
	public void setDetailLink(String detailLink) {
		this.detailLink = detailLink;
	}
	public void setFufen(String fufen) {
		this.fufen = fufen;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}
	public void setSortNo(int sortNo) {
		this.sortNo = sortNo;
	}
	public void setThumLogo(String thumLogo) {
		this.thumLogo = thumLogo;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Leaves the strings null, both prices at 0.0 and sortNo at 0.
	 */
	public ItemProductionModel() {
		super();
	}
	/**
	 * Arguments run id, name, originalPrice, currentPrice, thumLogo, fufen, detailLink, type,
	 * sortNo. The two price doubles are adjacent, so swapping them still compiles.
	 */
	public ItemProductionModel(String id, String name, double originalPrice,
			double currentPrice, String thumLogo, String fufen,
			String detailLink, String type, int sortNo) {
		super();
		this.id = id;
		this.name = name;
		this.originalPrice = originalPrice;
		this.currentPrice = currentPrice;
		this.thumLogo = thumLogo;
		this.fufen = fufen;
		this.detailLink = detailLink;
		this.type = type;
		this.sortNo = sortNo;
	}
}
