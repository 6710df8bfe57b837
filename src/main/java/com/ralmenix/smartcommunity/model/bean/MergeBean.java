/*
 * Holds a fee entry together with a count, colour, view id and an across flag. One filled
 * constructor sets the across flag. The other sets the view id and colour and leaves the flag
 * false. Fields that neither constructor sets stay at zero or false.
 */
package com.ralmenix.smartcommunity.model.bean;

public class MergeBean {
   private FeeBean feeBean = null;
   private int count = 0;
   private int color = 0;
   private int viewId = 0;
   private boolean acrossFlag = false;
   
   
public boolean getAcrossFlag() {
	return acrossFlag;
}
public void setAcrossFlag(boolean acrossFlag) {
	this.acrossFlag = acrossFlag;
}
public int getColor() {
	return color;
}
public int getCount() {
	return count;
}
public FeeBean getFeeBean() {
	return feeBean;
}
public int getViewId() {
	return viewId;
}
public void setColor(int color) {
	this.color = color;
}
public void setCount(int count) {
	this.count = count;
}
public void setFeeBean(FeeBean feeBean) {
	this.feeBean = feeBean;
}
public void setViewId(int viewId) {
	this.viewId = viewId;
}
public MergeBean() {
	super();
}
public MergeBean(FeeBean feeBean, int count, boolean acrossFlag) {
	super();
	this.feeBean = feeBean;
	this.count = count;
	this.acrossFlag = acrossFlag;
	this.color = 0;
	this.viewId = 0;
}

/**
 * acrossFlag keeps its default of false with this constructor.
 */
public MergeBean(int viewId, FeeBean feeBean, int count, int color) {
	super();
	this.feeBean = feeBean;
	this.count = count;
	this.color = color;
	this.viewId = viewId;
}
   
   
}
