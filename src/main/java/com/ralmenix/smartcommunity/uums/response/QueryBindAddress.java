/*
 * Holds the result of a bound-address query: a top-level record with an account type, two URLs,
 * share data and a list of areas, where each area carries its own list of rooms. The three classes
 * are plain holders whose accessors read and write fields directly, with no checks or copying and
 * no rules between fields. Only getOrganizationSeq changes what it returns. Lists and the
 * ShareInfo object are stored and handed out by reference, so a caller that edits a returned list
 * edits this response. Every reference field stays null, each boolean false and lifePageType 0
 * until its setter runs.
 */
package com.ralmenix.smartcommunity.uums.response;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.ShareInfo;

import java.util.List;

/**
 * 查询绑定的地址返回
 */
public class QueryBindAddress extends ResponseJson {

    /**
     * Account type at the response level; each room unit has its own accountType field, and the
     * two are set separately, so neither is derived from the other.
     */
    private String accountType = null;
    /**
     * guidanceUrl and operateDirectUrl have no initializer but, as object fields, are null until
     * set, exactly like the fields written with an explicit null.
     */
    private String guidanceUrl;
    private String operateDirectUrl;
    // 区域列表
    private List<QueryBindAddressInfoListUnit> list = null;
    //分享信息
    private ShareInfo shareInfo = null;

    public String getAccountType() {
        return accountType;
    }

    public String getGuidanceUrl() {
        return guidanceUrl;
    }

    /**
     * Returns the stored list itself, not a copy, or null when setList was never called, so
     * callers must check for null before iterating.
     */
    public List<QueryBindAddressInfoListUnit> getList() {
        return list;
    }

    public String getOperateDirectUrl() {
        return operateDirectUrl;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setGuidanceUrl(String guidanceUrl) {
        this.guidanceUrl = guidanceUrl;
    }

    public void setList(List<QueryBindAddressInfoListUnit> list) {
        this.list = list;
    }

    public void setOperateDirectUrl(String operateDirectUrl) {
        this.operateDirectUrl = operateDirectUrl;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * 查询绑定地址区域数据
     */
    public static class QueryBindAddressInfoListUnit {

        // 查询绑定地址_是否长期人脸
        private String isLongTimeFace = null;
        // 查询绑定地址_是否人脸
        private String isFace = null;
        private String areaId = null;
        private String areaPhone = null;
        private String areaName = null;
        private String areaAddress = null;
        private String appOpenType = null;
        private String propertyName = null;
        private String organizationSeq = null;
        private String areaSerial = null;
        private String serviceAccount = null;
        private String lifePlateAddrLevel = null;
        private String lifePlateAddrVertical = null;
        /**
         * A primitive int, so a type that was never set reads as 0 and cannot be told apart from
         * an explicit 0, while lifePageUrl beside it stays null instead.
         */
        private int lifePageType;
        private String lifePageUrl;
        /**
         * Holds QueryBindAddressRoomListUnit objects, which are inner objects of a
         * QueryBindAddress, so code outside this class builds one through an enclosing instance,
         * as in outer.new QueryBindAddressRoomListUnit().
         */
        private List<QueryBindAddressRoomListUnit> list = null;
        /**
         * selectFlag and showFlag start false and change only through their setters; no method
         * here ties them to each other or to the room list.
         */
        private boolean selectFlag = false;
        private boolean showFlag = false;

        public String getAppOpenType() {
            return appOpenType;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaPhone() {
            return areaPhone;
        }

        public String getAreaSerial() {
            return areaSerial;
        }

        public String getIsFace() {
            return isFace;
        }

        public String getIsLongTimeFace() {
            return isLongTimeFace;
        }

        public int getLifePageType() {
            return lifePageType;
        }

        public String getLifePageUrl() {
            return lifePageUrl;
        }

        public String getLifePlateAddrLevel() {
            return lifePlateAddrLevel;
        }

        public String getLifePlateAddrVertical() {
            return lifePlateAddrVertical;
        }

        public List<QueryBindAddressRoomListUnit> getList() {
            return list;
        }

        public String getOrganizationSeq() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either case
            // comes back as "" and callers can use string methods on the result without a null
            // check; a non-empty value is returned unchanged.
            if (TextUtils.isEmpty(organizationSeq)) {
                return "";
            }
            return organizationSeq;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getServiceAccount() {
            return serviceAccount;
        }

        public boolean isSelectFlag() {
            return selectFlag;
        }

        public boolean isShowFlag() {
            return showFlag;
        }

        public void setAppOpenType(String appOpenType) {
            this.appOpenType = appOpenType;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaPhone(String areaPhone) {
            this.areaPhone = areaPhone;
        }

        public void setAreaSerial(String areaSerial) {
            this.areaSerial = areaSerial;
        }

        public void setIsFace(String isFace) {
            this.isFace = isFace;
        }

        public void setIsLongTimeFace(String isLongTimeFace) {
            this.isLongTimeFace = isLongTimeFace;
        }

        public void setLifePageType(int lifePageType) {
            this.lifePageType = lifePageType;
        }

        public void setLifePageUrl(String lifePageUrl) {
            this.lifePageUrl = lifePageUrl;
        }

        public void setLifePlateAddrLevel(String lifePlateAddrLevel) {
            this.lifePlateAddrLevel = lifePlateAddrLevel;
        }

        public void setLifePlateAddrVertical(String lifePlateAddrVertical) {
            this.lifePlateAddrVertical = lifePlateAddrVertical;
        }

        public void setList(List<QueryBindAddressRoomListUnit> list) {
            this.list = list;
        }

        /**
         * Stores the value as given, including null or ""; the switch to "" happens only when
         * reading through getOrganizationSeq.
         */
        public void setOrganizationSeq(String organizationSeq) {
            this.organizationSeq = organizationSeq;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }

        public void setServiceAccount(String serviceAccount) {
            this.serviceAccount = serviceAccount;
        }

        public void setShowFlag(boolean showFlag) {
            this.showFlag = showFlag;
        }
    }

    /**
     * 查询绑定地址的房间号
     */
    public class QueryBindAddressRoomListUnit {
        /**
         * Non-static inner class: each room unit keeps a hidden reference to its enclosing
         * QueryBindAddress, and this accountType is separate from the outer object's field of the
         * same name.
         */
        private String accountType = null;
        private String householdAddress = null;
        private String accountIdentity;
        private String householdSerial = null;
        private String dedicatedNumber = null;
        private String cardId = null;
        private String callRegex = null;// 匹配正则表达式
        private String callState = null;// 匹配状态
        /**
         * valid and validDate are both plain strings; nothing here parses them or checks that they
         * agree.
         */
        private String valid;
        private String validDate;
        private String qrcCodeData = null;
        private String areaOauthType = null;
        /**
         * Named isChecked, but its accessors are isChecked() and setChecked(boolean), the usual
         * JavaBeans pair for a boolean property called checked; it starts false.
         */
        private boolean isChecked;

        public String getAccountIdentity() {
            return accountIdentity;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAreaOauthType() {
            return areaOauthType;
        }

        /**
         * Returns the pattern text as stored; nothing in this class compiles or validates it.
         */
        public String getCallRegex() {
            return callRegex;
        }

        public String getCallState() {
            return callState;
        }

        public String getCardId() {
            return cardId;
        }

        public String getDedicatedNumber() {
            return dedicatedNumber;
        }

        public String getHouseholdAddress() {
            return householdAddress;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public String getQrcCodeData() {
            return qrcCodeData;
        }

        public String getValid() {
            return valid;
        }

        public String getValidDate() {
            return validDate;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setAccountIdentity(String accountIdentity) {
            this.accountIdentity = accountIdentity;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setAreaOauthType(String areaOauthType) {
            this.areaOauthType = areaOauthType;
        }

        public void setCallRegex(String callRegex) {
            this.callRegex = callRegex;
        }

        public void setCallState(String callState) {
            this.callState = callState;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public void setDedicatedNumber(String dedicatedNumber) {
            this.dedicatedNumber = dedicatedNumber;
        }

        public void setHouseholdAddress(String householdAddress) {
            this.householdAddress = householdAddress;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }

        public void setQrcCodeData(String qrcCodeData) {
            this.qrcCodeData = qrcCodeData;
        }

        public void setValid(String valid) {
            this.valid = valid;
        }

        public void setValidDate(String validDate) {
            this.validDate = validDate;
        }
    }
}
