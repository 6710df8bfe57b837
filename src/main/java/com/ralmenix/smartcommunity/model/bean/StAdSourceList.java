/*
 * Models a splash-screen ad response extending ResponseJson. screenAd and screenAdSlot carry the
 * aggregate switch and its slot id. sourceList holds StAdSourceBean entries, each with an image
 * address, a stay time, a skip flag, link data and ids.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

public class StAdSourceList extends ResponseJson {

	/**
	 * This class does not enforce the screenAd rule in the comment. sourceList may be null or
	 * empty, and code reading it has to allow for both.
	 */
	private List<StAdSourceBean> sourceList;//当screenAd为1时sourceList为接口返回包中的sourceList  ， 当screenAd为0时sourceList为空
	private int screenAd; //聚合开屏广告， 0否 ， 1是   默认0
	private String screenAdSlot; //聚合开屏广告位ID

	public List<StAdSourceBean> getSourceList() {
		return sourceList;
	}

	public void setSourceList(List<StAdSourceBean> sourceList) {
		this.sourceList = sourceList;
	}

	public int getScreenAd() {
		return screenAd;
	}

	public void setScreenAd(int screenAd) {
		this.screenAd = screenAd;
	}

	public String getScreenAdSlot() {
		return screenAdSlot;
	}

	public void setScreenAdSlot(String screenAdSlot) {
		this.screenAdSlot = screenAdSlot;
	}

	@Override
	public String toString() {
		// screenAd and screenAdSlot are appended after the closing brace with no '='. With
		// screenAd 1 and slot "s", the text ends "} screenAd1 screenAdSlots".
		return "StAdSourceList{" +
				"StAdSourceList=" + sourceList +
				'}'+" screenAd"+screenAd+" screenAdSlot"+screenAdSlot;
	}

	public  static class StAdSourceBean {

		private String sourceUrl;// 图片url
		/**
		 * The int fields default to 0. Read through the field comments, an unset entry means: no
		 * skip, no link, and an image that cannot be clicked. The unit of stayTime is not fixed
		 * here.
		 */
		public int stayTime;// 广告停留时间
		public int forceClick;// 是否跳过直接发起请求，1跳过，0不跳过
		private int hasUrl;//是否有链接，0无链接，1有链接
		private int urlType;//链接类型 0广告图片不能点击，1跳转外部链接，2跳转内部链接，3跳转内部圈子
		public String url;//:跳转地址
		/**
		 * reqId and url are public and also have accessors, and both paths touch the same field.
		 */
		public String reqId;
		private String sourceId;

		public int getForceClick() {
			return forceClick;
		}

		public int getHasUrl() {
			return hasUrl;
		}

		public String getReqId() {
			return reqId;
		}

		public String getSourceId() {
			return sourceId;
		}

		public String getSourceUrl() {
			return sourceUrl;
		}

		public int getStayTime() {
			return stayTime;
		}

		public String getUrl() {
			return url;
		}

		public int getUrlType() {
			return urlType;
		}

		public void setForceClick(int forceClick) {
			this.forceClick = forceClick;
		}

		public void setHasUrl(int hasUrl) {
			this.hasUrl = hasUrl;
		}

		public void setReqId(String reqId) {
			this.reqId = reqId;
		}

		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}

		public void setSourceUrl(String sourceUrl) {
			this.sourceUrl = sourceUrl;
		}

		public void setStayTime(int stayTime) {
			this.stayTime = stayTime;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setUrlType(int urlType) {
			this.urlType = urlType;
		}
	}
}
