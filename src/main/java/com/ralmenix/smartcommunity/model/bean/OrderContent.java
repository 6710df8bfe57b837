/*
 * One neighbour-meetup message, plus constants for its kind and link target. The kind is an int
 * and the link type is a string, so the two must be compared differently. Getters and setters
 * store values without checks.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * 
 * @Description: 友邻友约信实体
 */
public class OrderContent {
	/**
	 * Compare these with getYyType() as ints.
	 */
	public static final int YYTPE_TEXT = 1;
	public static final int YYTPE_LINK = 2;
	/**
	 * Compare these with getUrlType() as strings, using equals and not ==.
	 */
	public static final String UKL_TYPE_OUTLINK = "1"; // 外链
	public static final String URL_TYPE_INLINK = "2"; // 内链
	//类型 1.文本消息 yyContent yyTitle yyCoverPic  2.链接消息 yyTitle targetUrl
	//内链外链 url为跳转url urlType:1.外链 2.内链
	
	private String targetUrl;          //跳转URL
	private String url;                //链接地址
	private String urlType;            //1 代表外链 2代表内链
	private String introduce;          //简介
	private String yyTitle;         //友邻友约标题
	private String yyCoverPic;      //友邻友约封面图片地址
	private String yyContent;       //友邻友约内容
	private String yyTime;  //友邻友约发布时间
	/**
	 * Defaults to 0, which matches neither type constant until it is set.
	 */
	private int yyType;  //友邻友约的类型:1.文本消息 2.链接消息
	private String messageId; //友邻友约的消息id
	
	public String getIntroduce() {
		return introduce;
	}
	public String getMessageId() {
		return messageId;
	}
	public String getTargetUrl() {
		return targetUrl;
	}
	public String getUrl() {
		return url;
	}
	public String getUrlType() {
		return urlType;
	}
	public String getYyContent() {
		return yyContent;
	}
	public String getYyCoverPic() {
		return yyCoverPic;
	}
	public String getYyTime() {
		return yyTime;
	}
	public String getYyTitle() {
		return yyTitle;
	}
	public int getYyType() {
		return yyType;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}
	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}
	public void setYyContent(String yyContent) {
		this.yyContent = yyContent;
	}
	public void setYyCoverPic(String yyCoverPic) {
		this.yyCoverPic = yyCoverPic;
	}
	public void setYyTime(String yyTime) {
		this.yyTime = yyTime;
	}
	public void setYyTitle(String yyTitle) {
		this.yyTitle = yyTitle;
	}
	public void setYyType(int yyType) {
		this.yyType = yyType;
	}
	
	
}
