/*
 * Holds a list of newcomer task entries, each with an action code, a name, a completion status and
 * a per-completion score, with plain accessors. The list stays null until set.
 */
package com.ralmenix.smartcommunity.datasource.model;

import java.io.Serializable;
import java.util.List;

public class NewMemberTask {


    private List<NewbieListBean> newbieList;

    public List<NewbieListBean> getNewbieList() {
        return newbieList;
    }

    public void setNewbieList(List<NewbieListBean> newbieList) {
        this.newbieList = newbieList;
    }

    /**
     * Same shape as DailyTask.EverydayListBean without the completed and daily counts. It is
     * static and Serializable, so an entry can be passed alone as a Serializable extra.
     */
    public static class NewbieListBean implements Serializable{
        /**
         * appActionCode : 1
         * appActionName : 平台工单
         * completeStatus : 1
         * onceScore : 1
         */

        private String appActionCode;
        private String appActionName;
        /**
         * The int fields start at 0 until set, and no allowed range is checked.
         */
        private int completeStatus;
        private int onceScore;

        public String getAppActionCode() {
            return appActionCode;
        }

        public String getAppActionName() {
            return appActionName;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public int getOnceScore() {
            return onceScore;
        }

        public void setAppActionCode(String appActionCode) {
            this.appActionCode = appActionCode;
        }

        public void setAppActionName(String appActionName) {
            this.appActionName = appActionName;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public void setOnceScore(int onceScore) {
            this.onceScore = onceScore;
        }
    }
}
