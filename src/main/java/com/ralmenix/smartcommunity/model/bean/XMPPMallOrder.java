/*
 * Holds a pushed shop-order notice as three strings, a mark, a title and a push time, with plain
 * accessors.
 */
package com.ralmenix.smartcommunity.model.bean;

public class XMPPMallOrder {  
	
	/**
	 * Package-private, so classes in this package can read these fields without the getters.
	 */
	String msgMark;
	String title;
	String pushTime;
	
	public String getMsgMark() {
		return msgMark;
	}
	public void setMsgMark(String msgMark) {
		this.msgMark = msgMark;
	}
	public String getPushTime() {
		return pushTime;
	}
	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
