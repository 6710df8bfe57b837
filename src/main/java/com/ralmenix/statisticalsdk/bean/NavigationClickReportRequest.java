/*
 * Batches home-page navigation-click records: a wrapper with one list and a nested record holding
 * a navigation id, a system code preset to "2" and a creation time string.
 */
package com.ralmenix.statisticalsdk.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页导航点击Bean
 */

public class NavigationClickReportRequest {

    private List<NavigationClickReportBean> list;

    public List<NavigationClickReportBean> getList() {
        return list;
    }

    public void setList(List<NavigationClickReportBean> list) {
        this.list = list;
    }

    public static class NavigationClickReportBean {
        String navigationId;//导航id
        String system = "2";//系统
        String createTime;//创建时间

        public String getCreateTime() {
            return createTime;
        }

        public String getNavigationId() {
            return navigationId;
        }

        public String getSystem() {
            return system;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setNavigationId(String navigationId) {
            this.navigationId = navigationId;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        /**
         * Sets no timestamp, unlike the one-argument constructor: createTime stays null here until
         * setCreateTime is called.
         */
        public NavigationClickReportBean() {
        }

        /**
         * Records the construction moment in yyyy-MM-dd HH:mm:ss form, using the default time
         * zone.
         */
        public NavigationClickReportBean(String navigationId) {
            this.navigationId = navigationId;
            createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }
}
