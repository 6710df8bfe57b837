/*
 * Data for a floating activity banner: a DataMapBean with a name, a picture URL, a link URL and an
 * int link type.
 */
package com.ralmenix.smartcommunity.datasource.model;

/**
 * 悬浮层活动
 */
public class FloatingActivityInfo {
    private DataMapBean dataMap;

    public DataMapBean getDataMap() {
        return dataMap;
    }

    public static class DataMapBean {
        private String name;
        private String picUrl;
        private String url;
        private int urlType;

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The only setter in the class; the other fields can be read but not changed from outside.
         */
        public void setUrl(String url) {
            this.url = url;
        }

        public int getUrlType() {
            return urlType;
        }
    }
}
