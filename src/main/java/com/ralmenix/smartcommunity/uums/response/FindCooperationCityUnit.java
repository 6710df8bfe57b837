/*
 * List of the cities where the service has opened. Unlike most response beans here, each city
 * entry has setters, so callers can edit entries in place. Beside the code and the name, each
 * entry has the display fields title and haveDivider.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

/**
 * 已开通服务的城市
 */
public class FindCooperationCityUnit extends ResponseJson {
    private List<FindCooperationCityBean> citys;

    public List<FindCooperationCityBean> getCitys() {
        return citys;
    }

    public static class FindCooperationCityBean {
        private String cityCode;
        private String cityName;
        /**
         * title and haveDivider sit beside the city data, and haveDivider stays false until it is
         * set.
         */
        private String title;
        private boolean haveDivider;

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isHaveDivider() {
            return haveDivider;
        }

        public void setHaveDivider(boolean haveDivider) {
            this.haveDivider = haveDivider;
        }
    }
}
