/*
 * Holds one handling step of a schedule: its time, remark and state. It also offers a set of
 * Chinese state texts as constants. The three fields start null, and nothing here ties
 * scheduleState to the constants.
 */
package com.ralmenix.smartcommunity.model.bean;

public class ScheduleListUnit {
	
	/**
	 * These constants are display text. Wherever a state is matched against them by string
	 * equality, editing their wording changes that result.
	 */
	public static final String DEFINE_WAIT_PAY = "待付款";
	public static final String DEFINE_WAIT_REFUND = "等待退款";
	public static final String DEFINE_WAIT_PAY_CONFIRM = "等待退款确认";
	public static final String DEFINE_FINISH = "订单完成";
	public static final String DEFINE_CLOSE = "订单关闭";
	public static final String DEFINE_DEALING = "处理中";
	public static final String DEFINE_WAIT_DEAL = "待处理";
	public static final String DEFINE_DISTRIBUTED = "已分配";
	public static final String DEFINE_CANCAL = "取消";
	
	private String handleTime = null;
	private String handleRemark = null;
	private String scheduleState = null;
	
	public String getHandleRemark() {
		return handleRemark;
	}
	public String getHandleTime() {
		return handleTime;
	}
	public String getScheduleState() {
		return scheduleState;
	}
	public void setHandleRemark(String handleRemark) {
		this.handleRemark = handleRemark;
	}
	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}
	public void setScheduleState(String scheduleState) {
		this.scheduleState = scheduleState;
	}
	

}
