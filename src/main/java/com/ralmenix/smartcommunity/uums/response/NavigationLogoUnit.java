/*
 * Holds a list of AndroidParamBean entries, each describing one navigation item by its display
 * name, target page title, order number, Android class and package, jump and logo links, link type
 * and message count. The list is reached through getAndroidParametersList and
 * setAndroidParametersList, whose names differ from the field name androidParam.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class NavigationLogoUnit extends ResponseJson {
   /**
    * Anything that binds by field name sees androidParam, while bean-property access sees
    * androidParametersList, so renaming either one separates the two views.
    */
   private List<AndroidParamBean> androidParam = null;

    public List<AndroidParamBean> getAndroidParametersList() {
        return androidParam;
    }

    public void setAndroidParametersList(List<AndroidParamBean> androidParameters) {
        this.androidParam = androidParameters;
    }

    /**
     * Because this class is static nested, entries can be built without an outer
     * NavigationLogoUnit.
     */
    public static class AndroidParamBean {
        /**
         * name : 物业报修
         * targetPageTitle : 物业故障申报
         * androidOrderNo : 1
         * androidDownLoad : 0
         * androidClass : Malfunction
         * androidPackage : com.ralmenix.componentuser
         * androidJumpUrl : null
         * androidLogoUrl :
         * androidLinkType : 0
         * propertyMessageCount : 0
         */

        private String name = null;
        private String targetPageTitle = null;
        /**
         * androidOrderNo is a string, so sorting by it is textual unless it is parsed first; for
         * example, "10" sorts before "2".
         */
        private String androidOrderNo = null;
        /**
         * androidDownLoad is also a string code, "0" in the sample above.
         */
        private String androidDownLoad = null;
        private String androidClass = null;
        private String androidPackage = null;
        private String androidJumpUrl = null;
        private String androidLogoUrl = null;
        /**
         * androidLinkType is the only int field here and defaults to 0, so a value that was never
         * set cannot be told apart from an explicit 0.
         */
        private int androidLinkType = 0;
        /**
         * propertyMessageCount starts as the string "0" rather than null, so
         * getPropertyMessageCount returns "0" until it is set, though
         * setPropertyMessageCount(null) can still make it null.
         */
        private String propertyMessageCount = "0";

        public String getAndroidClass() {
            return androidClass;
        }

        public String getAndroidDownLoad() {
            return androidDownLoad;
        }

        public String getAndroidJumpUrl() {
            return androidJumpUrl;
        }

        public int getAndroidLinkType() {
            return androidLinkType;
        }

        public String getAndroidLogoUrl() {
            return androidLogoUrl;
        }

        public String getAndroidOrderNo() {
            return androidOrderNo;
        }

        public String getAndroidPackage() {
            return androidPackage;
        }

        public String getName() {
            return name;
        }

        public String getPropertyMessageCount() {
            return propertyMessageCount;
        }

        public String getTargetPageTitle() {
            return targetPageTitle;
        }

        public void setAndroidClass(String androidClass) {
            this.androidClass = androidClass;
        }

        public void setAndroidDownLoad(String androidDownLoad) {
            this.androidDownLoad = androidDownLoad;
        }

        public void setAndroidJumpUrl(String androidJumpUrl) {
            this.androidJumpUrl = androidJumpUrl;
        }

        public void setAndroidLinkType(int androidLinkType) {
            this.androidLinkType = androidLinkType;
        }

        public void setAndroidLogoUrl(String androidLogoUrl) {
            this.androidLogoUrl = androidLogoUrl;
        }

        public void setAndroidOrderNo(String androidOrderNo) {
            this.androidOrderNo = androidOrderNo;
        }

        public void setAndroidPackage(String androidPackage) {
            this.androidPackage = androidPackage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPropertyMessageCount(String propertyMessageCount) {
            this.propertyMessageCount = propertyMessageCount;
        }

        public void setTargetPageTitle(String targetPageTitle) {
            this.targetPageTitle = targetPageTitle;
        }
    }
}
