/*
 * Holds one pushed message about an order or a posted item, with an id, order number, texts,
 * links, a cover picture and a type string. chooseType records the choice made on the message: it
 * starts at CHOOSETYPE_DEFAULT and is set to CHOOSETYPE_SUCESS. The YY_TYPE constants give the
 * values that yyType is compared against.
 */
package com.ralmenix.smartcommunity.model.bean;

public class XMPPLogisticsContent{

	
	private String messageId;
	
	private String orderNo;
	
	private String introduce;
	
	private String url;
	
	private String yyTitle;
	
	private String yyTime;
	
	private String yyCoverPic;
	
	/**
	 * Held as a string so that it can match the string constants YY_TYPE_IN_LINE, YY_TYPE_OUT_LINE
	 * and YY_TYPE_OUT_NO_JUMP.
	 */
	private String yyType;
	
	private String targetUrl;
	
	private String yyContent;
	
	/**
	 * Starts at -1, the same as CHOOSETYPE_DEFAULT, so a new object counts as not yet chosen.
	 */
	private int chooseType= -1;
	public final static int CHOOSETYPE_DEFAULT= -1;
	public static final int CHOOSETYPE_SUCESS = 1;


	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getYyTitle() {
		return yyTitle;
	}

	public void setYyTitle(String yyTitle) {
		this.yyTitle = yyTitle;
	}

	public String getYyTime() {
		return yyTime;
	}

	public void setYyTime(String yyTime) {
		this.yyTime = yyTime;
	}

	public String getYyCoverPic() {
		return yyCoverPic;
	}

	public void setYyCoverPic(String yyCoverPic) {
		this.yyCoverPic = yyCoverPic;
	}

	public String getYyType() {
		return yyType;
	}

	public void setYyType(String yyType) {
		this.yyType = yyType;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getYyContent() {
		return yyContent;
	}

	public void setYyContent(String yyContent) {
		this.yyContent = yyContent;
	}

	/**
	 * Static accessors exist only for the first two type constants; YY_TYPE_OUT_NO_JUMP is reached
	 * through the field directly.
	 */
	public static String getYyTypeInLine() {
		return YY_TYPE_IN_LINE;
	}

	public static String getYyTypeOutLine() {
		return YY_TYPE_OUT_LINE;
	}

	public int getChooseType() {
		return chooseType;
	}

	public void setChooseType(int chooseType) {
		this.chooseType = chooseType;
	}

	/**
	 * These compile-time constants can be used before their declaration, and they are inlined into
	 * code that reads them.
	 */
	public final static String YY_TYPE_IN_LINE ="1";
	public final static String YY_TYPE_OUT_LINE ="2";
	public final static String YY_TYPE_OUT_NO_JUMP ="3";
	
}
