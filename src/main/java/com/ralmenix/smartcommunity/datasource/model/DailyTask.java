/*
 * Holds a list of daily task entries, each with an action code and name, a completed count, a
 * completion status, a daily count and a per-completion score, and only plain accessors. The list
 * stays null until set. Only the entry class is Serializable, so an entry, but not the whole
 * DailyTask, can be passed as a Serializable extra.
 */
package com.ralmenix.smartcommunity.datasource.model;

import java.io.Serializable;
import java.util.List;

public class DailyTask {

    private List<EverydayListBean> everydayList;

    public List<EverydayListBean> getEverydayList() {
        return everydayList;
    }

    public void setEverydayList(List<EverydayListBean> everydayList) {
        this.everydayList = everydayList;
    }

    /**
     * Static, so an entry can be created without a DailyTask instance.
     */
    public static class EverydayListBean implements Serializable{
        /**
         * appActionCode : DK_APP_4ba1ccfddb7f4e34be9e1f060ccdb12d
         * appActionName : 平台工单
         * completeNum : 0

         * completeStatus : 1     1完成
         * dailyNum : 10
         * onceScore : 1
         *
         */

        private String appActionCode;
        private String appActionName;
        /**
         * The int fields start at 0 until set, and no range is checked.
         */
        private int completeNum;
        private int completeStatus;
        /**
         * The class does not relate completeNum to dailyNum or keep completeNum at or below it;
         * any progress figure is left to callers.
         */
        private int dailyNum;
        /**
         * The score for one completion, stored as given; no total is computed here.
         */
        private int onceScore;

        public String getAppActionCode() {
            return appActionCode;
        }

        public String getAppActionName() {
            return appActionName;
        }

        public int getCompleteNum() {
            return completeNum;
        }

        public int getCompleteStatus() {
            return completeStatus;
        }

        public int getDailyNum() {
            return dailyNum;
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

        public void setCompleteNum(int completeNum) {
            this.completeNum = completeNum;
        }

        public void setCompleteStatus(int completeStatus) {
            this.completeStatus = completeStatus;
        }

        public void setDailyNum(int dailyNum) {
            this.dailyNum = dailyNum;
        }

        public void setOnceScore(int onceScore) {
            this.onceScore = onceScore;
        }
    }
}
