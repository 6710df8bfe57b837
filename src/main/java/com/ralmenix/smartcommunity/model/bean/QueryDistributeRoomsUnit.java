/*
 * Models a response that groups rooms by area. The outer object extends ResponseJson and holds a
 * list of BindRoomsInfo, and each BindRoomsInfo carries an area serial, an area name and its own
 * list of BindRooms. BindRooms keeps a local isChecked flag beside the household fields, so a
 * selection state travels with the same objects as the data.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.io.Serializable;
import java.util.List;

public class QueryDistributeRoomsUnit extends ResponseJson implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private List<BindRoomsInfo> bindRoomsInfo;
	
	public List<BindRoomsInfo> getBindRoomsInfo() {
		return bindRoomsInfo;
	}

    public void setBindRoomsInfo(List<BindRoomsInfo> bindRoomsInfo) {
        this.bindRoomsInfo = bindRoomsInfo;
    }

    /**
     * BindRoomsInfo is a non-static inner class, so each instance holds a hidden reference to an
     * enclosing QueryDistributeRoomsUnit. Creating one elsewhere needs outer.new BindRoomsInfo(),
     * unlike the static BindRooms.
     */
    public class BindRoomsInfo implements Serializable{
			
		private static final long serialVersionUID = 1L;
		private List<BindRooms> bindRooms;
		private String areaSerial;
		private String areaName;

		public String getAreaName() {
			return areaName;
		}

		public String getAreaSerial() {
			return areaSerial;
		}

        public List<BindRooms> getBindRooms() {
            return bindRooms;
        }

        public void setAreaName(String areaName) {
			this.areaName = areaName;
		}

		public void setAreaSerial(String areaSerial) {
			this.areaSerial = areaSerial;
		}
		public void setBindRooms(List<BindRooms> bindRooms) {
            this.bindRooms = bindRooms;
        }
    }
	
	/**
	 * BindRooms declares no serialVersionUID, unlike the two other types here. The runtime
	 * therefore derives one from the class structure, and any change to its fields changes that
	 * value.
	 */
	public static class BindRooms implements Serializable{
		
		/**
		 * isChecked starts false. It is read through isChecked() and written through setChecked,
		 * the usual boolean accessor pair.
		 */
		private boolean isChecked;
		private String appOpenType;
		private String householdAddress;
		private String householdCode;
		private String householdSerial;
		/**
		 * valid is a String, not a boolean, so whatever values it holds are compared as text.
		 */
		private String valid;
		
		public String getAppOpenType() {
			return appOpenType;
		}
		
		public String getHouseholdAddress() {
			return householdAddress;
		}
		
		public String getHouseholdCode() {
			return householdCode;
		}

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public String getValid() {
			return valid;
		}
		
		public boolean isChecked() {
			return isChecked;
		}
		
		public void setAppOpenType(String appOpenType) {
			this.appOpenType = appOpenType;
		}
		
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}
		
		public void setHouseholdAddress(String householdAddress) {
			this.householdAddress = householdAddress;
		}
		
		public void setHouseholdCode(String householdCode) {
			this.householdCode = householdCode;
		}

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }

        public void setValid(String valid) {
			this.valid = valid;
		}
	}
	
	

}
