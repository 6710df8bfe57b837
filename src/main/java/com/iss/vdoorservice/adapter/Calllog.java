/*
 * Plain holder for one call-log row, filled through its setters; start time, total time and the
 * mark are kept as strings just as given.
 */
package com.iss.vdoorservice.adapter;

/**
 * 一条通话记录
 */
public class Calllog {
	private int id;
	private String name, number, startTime, totalTime, calllogmark;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setTotalTime(String totalTime) {
		this.totalTime = totalTime;
	}

	public void setCalllogmark(String calllogmark) {
		this.calllogmark = calllogmark;
	}
}
