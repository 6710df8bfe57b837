/*
 * Holds one state change, tagged in type with one of eight constants from 1 to 8. It has public
 * fields and no accessors or logic. Which fields matter for a given type is not fixed in this
 * class.
 */
package com.ralmenix.smartcommunity.model.bean;

public class SyncState {

	public static final int SUBJECT_COLLECT = 1;
	public static final int SUBJECT_ZAN = 2;
	public static final int BLOG_ZAN = 3;
	public static final int BLOG_DEL = 4;
	public static final int LOGISTICS_SAVE = 5;
	public static final int FOLLOW_CHANGE = 6;
	public static final int SUBJECT_PL_NUM = 7;
	public static final int BLOG_PL_NUM = 8;

	public String id;
	/**
	 * type is a plain int, so values outside 1 to 8 are accepted without any check.
	 */
	public int type;
	public String state;
	public int followOrNot; //1已关注，0未关注，2被关注，3互相关注
	public String orderNo; 
	public String safeguardNo;
	public String targetUrl;
	public String returnMessage; //new结构a，返回时为return
	public String info;
	public int chooseType;
}
