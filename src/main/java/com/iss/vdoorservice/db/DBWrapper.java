/*
 * Keeps one lazily created instance that forwards call-record updates and door-number checks to
 * DataManager.
 */
package com.iss.vdoorservice.db;

import com.iss.vdoorservice.manager.DataManager;

public class DBWrapper {
	private final static String TAG = "DBWrapper";
	
	private static DBWrapper dbwrapper = null;;
	
	public static DBWrapper getInstance() {
		if(dbwrapper == null) {
			dbwrapper = new DBWrapper();
		}
		return dbwrapper;
	}
	
	/**
	 * Passes an empty string as DataManager's fifth argument.
	 */
	public void updateCallRecord(int callType, String peerNo, String startTime, String callDuration) {
		DataManager.getInstance().updateCallRecord(callType, peerNo, startTime, callDuration, "");
	}
	
	public boolean isDoorNum(String peerNo) {
		return DataManager.getInstance().isDoorNum(peerNo);
	}
	
	/**
	 * Always returns null, so callers must handle a missing name.
	 */
	public String getDoorName(String peerNo) {
		return null;
	}
}
