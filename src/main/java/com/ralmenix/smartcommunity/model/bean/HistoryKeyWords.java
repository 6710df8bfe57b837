/*
 * Wraps a list of HistoryKeyWord entries, each pairing an account with a keywords string. The
 * field is named mMapList, but its accessors are getMapList and setMapList.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.util.List;

public class HistoryKeyWords{
    private List<HistoryKeyWord> mMapList;

    public List<HistoryKeyWord> getMapList() {
        return mMapList;
    }

    public void setMapList(List<HistoryKeyWord> mapList) {
        mMapList = mapList;
    }

    /**
     * Static nested type, so it can be created without a HistoryKeyWords instance; both fields
     * start null.
     */
    public static class HistoryKeyWord {
        private String account;
        private String keywords;

        public String getAccount() {
            return account;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }

}
