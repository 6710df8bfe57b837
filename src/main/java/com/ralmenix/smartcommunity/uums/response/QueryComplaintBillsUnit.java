/*
 * One page of complaint bills, with pageNum, pageSize and totalCount read alongside the list; none
 * of these values is computed or checked here.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

/**
 * 分页的投诉单
 */
public class QueryComplaintBillsUnit extends ResponseJson {
    private int pageNum;
    private int pageSize;
    private int totalCount;
    private List<ComplaintBillListUnit> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ComplaintBillListUnit> getList() {
        return list;
    }

    public static class ComplaintBillListUnit {
        /**
         * An int code, unlike the string fields beside it; this class does not define what its
         * values mean.
         */
        private int currentState;
        private String id;
        private String recordTime;
        private String serviceRemark;

        public int getCurrentState() {
            return currentState;
        }

        public String getId() {
            return id;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getServiceRemark() {
            return serviceRemark;
        }
    }
}
