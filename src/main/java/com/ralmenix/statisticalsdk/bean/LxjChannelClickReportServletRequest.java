/*
 * Batches channel-click records: a wrapper with one list and a nested record holding a channel id,
 * a system code preset to "2" and a creation timestamp. Both constructors stamp createTime with
 * the current local time, so a record always has a time unless the setter replaces it.
 */
package com.ralmenix.statisticalsdk.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 频道点击
 */

public class LxjChannelClickReportServletRequest {

    private List<LxjChannelClickReportServletBean> list;

    public List<LxjChannelClickReportServletBean> getList() {
        return list;
    }

    public void setList(List<LxjChannelClickReportServletBean> list) {
        this.list = list;
    }

    public static class LxjChannelClickReportServletBean {
        String lxjChannelId;//渠道id
        String system = "2";//系统
        String createTime;//创建时间

        public String getCreateTime() {
            return createTime;
        }

        public String getLxjChannelId() {
            return lxjChannelId;
        }

        public String getSystem() {
            return system;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLxjChannelId(String lxjChannelId) {
            this.lxjChannelId = lxjChannelId;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        /**
         * Stamps the time as yyyy-MM-dd HH:mm:ss; lxjChannelId stays null until setLxjChannelId is
         * called.
         */
        public LxjChannelClickReportServletBean() {
            createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }

        /**
         * Gives the same timestamp as the no-argument form, plus the channel id; any string, null
         * included, is accepted.
         */
        public LxjChannelClickReportServletBean(String lxjChannelId) {
            this.lxjChannelId = lxjChannelId;
            createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        }
    }
}
