/*
 * Wraps one alert log entry in a single nested RecordContent object, whose fields hold the alarm
 * time, text, device name, household serial, extra info, a read flag and a user account. The outer
 * class has no logic of its own beyond holding that object.
 */
package com.ralmenix.smartcommunity.model.bean;

public class UrgentLogRecord {

	/**
	 * Static, so it can be created without an outer UrgentLogRecord instance.
	 */
	public static class RecordContent {
		String alarmTime;
		String content;
		String deviceName;
		String householdSerial;
		String info;
		/**
		 * An int rather than a boolean, defaulting to 0 until set; the values it takes are not
		 * defined here.
		 */
		int read;
		String userAccount;

		public String getAlarmTime() {
			return alarmTime;
		}

		public String getContent() {
			return content;
		}

		public String getDeviceName() {
			return deviceName;
		}

		public String getHouseholdSerial() {
			return householdSerial;
		}

		public String getInfo() {
			return info;
		}

		public int getRead() {
			return read;
		}

		public String getUserAccount() {
			return userAccount;
		}

		public void setAlarmTime(String alarmTime) {
			this.alarmTime = alarmTime;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setDeviceName(String deviceName) {
			this.deviceName = deviceName;
		}

		public void setHouseholdSerial(String householdSerial) {
			this.householdSerial = householdSerial;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public void setRead(int read) {
			this.read = read;
		}

		public void setUserAccount(String userAccount) {
			this.userAccount = userAccount;
		}

	}

	/**
	 * Null until setContent is called.
	 */
	private RecordContent content;

	public RecordContent getContent() {
		return content;
	}

	public void setContent(RecordContent content) {
		this.content = content;
	}
}
