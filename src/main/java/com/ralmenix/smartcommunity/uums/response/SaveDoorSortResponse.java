/*
 * Response listing sort entries, each with a sort content string, an area serial and an update
 * time held as a long. The list is null until set and is stored by reference.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class SaveDoorSortResponse extends ResponseJson {

    private List<SaveDoorSortResponseListBean> list = null;


    public List<SaveDoorSortResponseListBean> getList() {
        return list;
    }

    public void setList(List<SaveDoorSortResponseListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry can be created without an enclosing SaveDoorSortResponse.
     */
    public static class SaveDoorSortResponseListBean{
        private String sortContent = null;
        private String areaSerial = null;
        /**
         * A primitive long defaulting to 0, so an entry with no time reads as 0 rather than null.
         */
        private long updateTime = 0;

        public String getAreaSerial() {
            return areaSerial;
        }

        public String getSortContent() {
            return sortContent;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setAreaSerial(String areaSerial) {
            this.areaSerial = areaSerial;
        }

        public void setSortContent(String sortContent) {
            this.sortContent = sortContent;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

}
