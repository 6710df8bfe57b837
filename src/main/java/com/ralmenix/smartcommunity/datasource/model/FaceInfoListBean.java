/*
 * Holds a face list response: a message string, two integer flags named enableAdd and masterKey,
 * and a list of FaceInfo entries. Each entry has an id, a name, a type, a household serial, an
 * organization sequence, a thumbnail URL, a time string and a review status code. Getters and
 * setters do no checking, and the list stays null until set.
 */
package com.ralmenix.smartcommunity.datasource.model;

import java.util.List;

public class FaceInfoListBean {
    private String addMsg;
    /**
     * enableAdd and masterKey are plain ints that default to 0; this class gives them no meaning
     * and checks no range.
     */
    private int enableAdd;
    private int masterKey;
    /**
     * Returned and stored as the same reference, so a caller's later changes to the list show
     * through getFaceInfoList.
     */
    private List<FaceInfo> faceInfoList;

    public String getAddMsg() {
        return addMsg;
    }

    public int getEnableAdd() {
        return enableAdd;
    }

    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public int getMasterKey() {
        return masterKey;
    }

    public void setAddMsg(String addMsg) {
        this.addMsg = addMsg;
    }

    public void setEnableAdd(int enableAdd) {
        this.enableAdd = enableAdd;
    }

    public void setFaceInfoList(List<FaceInfo> faceInfoList) {
        this.faceInfoList = faceInfoList;
    }

    public void setMasterKey(int masterKey) {
        this.masterKey = masterKey;
    }

    /**
     * Not static, so each FaceInfo holds a reference to an enclosing FaceInfoListBean, and code
     * outside the class must create one as outer.new FaceInfo().
     */
    public class FaceInfo {

        /**
         * faceId : 71baf6db395d40dd81a85d5db6a2951c
         * faceName : 123
         * householdSerial : 3470310464832019602
         * organizationSeq : 123456631
         * thumUrl : /outsideaccess/get/echo?id=/hori/faceLib/2ebc37d7ea72482480ca729ffb28de18.png
         * time : 1510305875419
         * checkStatus : 1
         */

        private String faceId;
        private String faceName;
        /**
         * A String here, while FaceDetailBean keeps faceType as an int.
         */
        private String faceType;
        private String householdSerial;
        private String organizationSeq;
        private String thumUrl;
        /**
         * The time is kept as text; the sample above is digits, but nothing here parses it.
         */
        private String time;
        /**
         * 2：新增中
         * 1：申请中
         * 0：审核成功
         * -1：审核未通过
         */
        private int checkStatus;

        public int getCheckStatus() {
            return checkStatus;
        }

        public String getFaceId() {
            return faceId;
        }

        public String getFaceName() {
            return faceName;
        }

        public String getFaceType() {
            return faceType;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public String getOrganizationSeq() {
            return organizationSeq;
        }

        public String getThumUrl() {
            return thumUrl;
        }

        public String getTime() {
            return time;
        }

        public void setCheckStatus(int checkStatus) {
            this.checkStatus = checkStatus;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public void setFaceName(String faceName) {
            this.faceName = faceName;
        }

        public void setFaceType(String faceType) {
            this.faceType = faceType;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }

        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public void setThumUrl(String thumUrl) {
            this.thumUrl = thumUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
