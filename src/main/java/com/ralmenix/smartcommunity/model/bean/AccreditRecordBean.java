/*
 * Extends ResponseJson with a list of households, each holding its own voice authorization
 * records. Data nests from list to HouseHoldAccreditRecord (address and serial), then to
 * VoiceOauths (begin, end and operate dates, name, phone, validity state), then to
 * VoiceOpenInfoBean (image, link, title, share text, detail). Dates and states stay plain strings,
 * and nothing here parses or checks them. VoiceOauths also has an isShow flag that does not appear
 * in the sample keys and changes only through setShow.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

public class AccreditRecordBean extends ResponseJson{

    /**
     * One entry per household; null until setList is called.
     */
    private List<HouseHoldAccreditRecord> list;

    public List<HouseHoldAccreditRecord> getList() {
        return list;
    }

    public void setList(List<HouseHoldAccreditRecord> list) {
        this.list = list;
    }

    /**
     * Inner, not static like VoiceOauths, so creating one directly with new needs an enclosing
     * AccreditRecordBean instance.
     */
    public class HouseHoldAccreditRecord{
        private String householdAddress;
        private String householdSerial;
        /**
         * Each household keeps its own authorization list, which stays null until setVoiceOauths
         * is called.
         */
        private List<VoiceOauths> voiceOauths;

        public String getHouseholdAddress() {
            return householdAddress;
        }

        public String getHouseholdSerial() {
            return householdSerial;
        }

        public List<VoiceOauths> getVoiceOauths() {
            return voiceOauths;
        }

        public void setHouseholdAddress(String householdAddress) {
            this.householdAddress = householdAddress;
        }

        public void setHouseholdSerial(String householdSerial) {
            this.householdSerial = householdSerial;
        }

        public void setVoiceOauths(List<VoiceOauths> voiceOauths) {
            this.voiceOauths = voiceOauths;
        }
    }

    /**
     * Static nested, so a VoiceOauths can be created without an AccreditRecordBean; the
     * VoiceOpenInfoBean nested inside it is inner and does need an enclosing VoiceOauths.
     */
    public static class VoiceOauths {
        /**
         * beginOauthDate : 2016-06-21 16:10:30
         * endOauthDate : 2017-06-22 16:10:30
         * operateDate : 2016-06-21 16:10:30
         * voiceValidState : 0
         * voiceOpenInfo : {"imageUrl":"http://f.hiphotos.baidu.com/baike/w%3D268/sign=66b53d1f8e13632762caca538f8ba77f/64380cd7912397dd7a519ad95182b2b7d0a2871b.jpg","targerLink":"http://m.baidu.com/s?from=844b&word=%E7%99%BE%E5%BA%A6","title":"百度地址","shareContent":"百度百度","invitationDetail":"百度"}
         */
        private boolean isShow;

        /**
         * The begin, end and operate dates are strings in the sample's fixed-width year-month-day
         * hour-minute-second shape; comparing them as text orders them correctly only while every
         * value keeps that exact shape.
         */
        private String beginOauthDate;
        private String endOauthDate;
        private String name;
        private String operateDate;
        private String phone;
        /**
         * Nested object that stays null until setVoiceOpenInfo is called, so readers must
         * null-check before reading its fields.
         */
        private VoiceOpenInfoBean voiceOpenInfo;
        /**
         * Kept as a string like the sample's 0, so comparisons must use "0" and not an int.
         */
        private String voiceValidState;

        /**
         * isShow defaults to false; following the boolean bean pattern, the getter keeps the "is"
         * prefix while the setter is setShow.
         */
        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public String getBeginOauthDate() {
            return beginOauthDate;
        }

        public void setBeginOauthDate(String beginOauthDate) {
            this.beginOauthDate = beginOauthDate;
        }

        public String getEndOauthDate() {
            return endOauthDate;
        }

        public void setEndOauthDate(String endOauthDate) {
            this.endOauthDate = endOauthDate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public VoiceOpenInfoBean getVoiceOpenInfo() {
            return voiceOpenInfo;
        }

        public void setVoiceOpenInfo(VoiceOpenInfoBean voiceOpenInfo) {
            this.voiceOpenInfo = voiceOpenInfo;
        }

        public String getVoiceValidState() {
            return voiceValidState;
        }

        public void setVoiceValidState(String voiceValidState) {
            this.voiceValidState = voiceValidState;
        }

        /**
         * Inner class of VoiceOauths; all five fields are free strings with no format or null
         * checks.
         */
        public class VoiceOpenInfoBean {
            /**
             * imageUrl : http://f.hiphotos.baidu.com/baike/w%3D268/sign=66b53d1f8e13632762caca538f8ba77f/64380cd7912397dd7a519ad95182b2b7d0a2871b.jpg
             * targerLink : http://m.baidu.com/s?from=844b&word=%E7%99%BE%E5%BA%A6
             * title : 百度地址
             * shareContent : 百度百度
             * invitationDetail : 百度
             */
            private String imageUrl;
            private String invitationDetail;
            private String shareContent;
            /**
             * The field and its accessors use the spelling targerLink, matching the sample key;
             * renaming only the accessors would change the bean property name that key maps to.
             */
            private String targerLink;
            private String title;

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getInvitationDetail() {
                return invitationDetail;
            }

            public void setInvitationDetail(String invitationDetail) {
                this.invitationDetail = invitationDetail;
            }

            public String getShareContent() {
                return shareContent;
            }

            public void setShareContent(String shareContent) {
                this.shareContent = shareContent;
            }

            public String getTargerLink() {
                return targerLink;
            }

            public void setTargerLink(String targerLink) {
                this.targerLink = targerLink;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
