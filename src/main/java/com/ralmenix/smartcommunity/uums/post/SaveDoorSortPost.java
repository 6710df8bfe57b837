/*
 * Request body for saving the order of door locks. It holds an account and a list of entries, each
 * pairing a lock serial with its sort content, and all fields start as null.
 */
package com.ralmenix.smartcommunity.uums.post;

import java.util.List;

/**
 * 设置门锁排序 request类
 */

public class SaveDoorSortPost {
    private String account = null;
    /**
     * Stays null until setList is called, because nothing here defaults it to an empty list.
     */
    private List<SaveDoorSortPostListBean> list = null;

    public String getAccount() {
        return account;
    }

    public List<SaveDoorSortPostListBean> getList() {
        return list;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setList(List<SaveDoorSortPostListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry can be created without a SaveDoorSortPost instance.
     */
    public static class SaveDoorSortPostListBean {
        /**
         *areaSerial : 门锁的序列号
         *sortContent : 门锁排序内容
         */
        private String areaSerial = null;
        private String sortContent = null;

        public String getAreaSerial() {
            return areaSerial;
        }

        public String getSortContent() {
            return sortContent;
        }

        public void setAreaSerial(String areaSerial) {
            this.areaSerial = areaSerial;
        }

        public void setSortContent(String sortContent) {
            this.sortContent = sortContent;
        }
    }
}
