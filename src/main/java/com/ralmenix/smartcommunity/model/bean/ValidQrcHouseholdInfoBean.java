/*
 * Carries a response with one household record built from the household serial, name, contact,
 * address, managing account and a bind tip. The outer bean inherits ResponseJson, and both classes
 * are Serializable so a populated object can be passed or stored as a whole.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.io.Serializable;

public class ValidQrcHouseholdInfoBean extends ResponseJson implements Serializable{
	/**
	 * A fixed id keeps serialized forms compatible across edits to the class.
	 */
	private static final long serialVersionUID = -4415468977304874951L;

	/**
	 * Stays null when no household record has been set.
	 */
	private ValidQrcHouseholdInfo householdInfo = null;

	public ValidQrcHouseholdInfo getHouseholdInfo() {
		return householdInfo;
	}

	public void setHouseholdInfo(ValidQrcHouseholdInfo householdInfo) {
		this.householdInfo = householdInfo;
	}

	/**
	 * A non-static inner class, so each instance holds a hidden reference to its enclosing bean;
	 * serializing it also serializes that bean.
	 */
	public class ValidQrcHouseholdInfo implements Serializable {

		private static final long serialVersionUID = 1L;
		private String householdSerial = null;
		private String householdName = null;
		private String householdContact = null;
		private String householdAddress = null;
		private String manageAccount = null;
		private String bindInfoTip = null;

		public String getBindInfoTip() {
			return bindInfoTip;
		}

		public String getHouseholdAddress() {
			return householdAddress;
		}

		public String getHouseholdContact() {
			return householdContact;
		}

		public String getHouseholdName() {
			return householdName;
		}

		public String getHouseholdSerial() {
			return householdSerial;
		}

		public String getManageAccount() {
			return manageAccount;
		}

		public void setBindInfoTip(String bindInfoTip) {
			this.bindInfoTip = bindInfoTip;
		}

		public void setHouseholdAddress(String householdAddress) {
			this.householdAddress = householdAddress;
		}

		public void setHouseholdContact(String householdContact) {
			this.householdContact = householdContact;
		}

		public void setHouseholdName(String householdName) {
			this.householdName = householdName;
		}

		public void setHouseholdSerial(String householdSerial) {
			this.householdSerial = householdSerial;
		}

		public void setManageAccount(String manageAccount) {
			this.manageAccount = manageAccount;
		}

		/**
		 * An instance accessor for the static constant, so it always returns 1.
		 */
		public long getSerialVersionUID() {
			return serialVersionUID;
		}

	}
}
