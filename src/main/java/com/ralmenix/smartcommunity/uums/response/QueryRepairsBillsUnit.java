/*
 * Holds one page of repair bills together with the property services for the user's community, on
 * top of the common fields inherited from ResponseJson. The four paging counters default to zero
 * and both lists to null, so readers must null-check the lists before iterating. RepairsBillUnit
 * holds one bill. Most of its fields are strings, including the prices and several state codes,
 * while isFee, currentState and satisfaction are ints with their own defaults.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

public class QueryRepairsBillsUnit extends ResponseJson {

    /**
     * All four paging counters stay zero unless set, so a zero here cannot tell an empty result
     * from a response that never filled them.
     */
    private int pageNum = 0;
    private int pageSize = 0;
    private int pageCount = 0;//总页数
    private int totalCount = 0;
    /**
     * Null, not empty, until setList is called, so callers iterating it must check for null first.
     */
    private List<RepairsBillUnit> list = null;//报修单列表
    /**
     * Uses the nested bean type of QueryPropertyServices, so one bean class serves both responses.
     */
    private List<QueryPropertyServices.QueryPropertyServicesBean> serviceList = null;//用户所在小区的物业服务列表


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<RepairsBillUnit> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list show through
     * getList.
     */
    public void setList(List<RepairsBillUnit> list) {
        this.list = list;
    }
    public List<QueryPropertyServices.QueryPropertyServicesBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<QueryPropertyServices.QueryPropertyServicesBean> serviceList) {
        this.serviceList = serviceList;
    }

    /**
     * Static nested, so a bill can be created without an enclosing QueryRepairsBillsUnit. The
     * prices are strings, so servicePrice, allPrice and fillupPrice must be parsed before any
     * arithmetic.
     */
    public static class RepairsBillUnit{
        private String id = null;//内容详情主键
        /**
         * The only string field that defaults to empty instead of null. getOrderNo returns "" for
         * a bill with no number, while the other string getters return null.
         */
        private String orderNo = "";//维修单号	String
        private String recordTime = null;//登记时间	String
        private String promissoryTime = null;//承诺时间	String
        private String propertyName = null;//物业名称	String
        private String serviceName = null;//服务名称	String
        private String servicePrice = null;//服务单价	String
        private String allPrice = null;//总价	String
        private String fillupPrice = null;//补缴费用	String
        /**
         * Defaults to 3 rather than 0, so code reading an unset value must not assume zero.
         */
        private int isFee = 3;//是否需要费用	int
        private String fillupState = null;//补缴状态1 补缴中 0 未补缴 2 已补缴	String
        private String fillupRemark = null;//补缴说明	String
        /**
         * Zero is the unset default and lies outside the listed states 1 to 5.
         */
        private int currentState = 0;//当前状态1 处理中 2 到场中 3 完工中 4 暂停中 5 完工
        /**
         * Uses the same code set as refoundState but is stored apart from it, so the two states
         * can differ on one bill.
         */
        private String fillupRefoundState = null;//退款状态0 未退款 1 退款中 2 已退款  String
        private String refoundState = null;//退款状态0 未退款 1 退款中 2 已退款  String
        private String orderId = null;//订单id  String
        private String orderType = null;//订单类型	String
        /**
         * Zero when unset, which is below the listed scale of 1 to 5.
         */
        private int satisfaction = 0;//服务满意度1 不满意 2 比较不满意 3 一般 4 比较满意 5 满意	int
        public String getId() {
            return id;
        }
        public String getAllPrice() {
            return allPrice;
        }

        public int getCurrentState() {
            return currentState;
        }

        public String getFillupPrice() {
            return fillupPrice;
        }

        public String getFillupRefoundState() {
            return fillupRefoundState;
        }

        public String getFillupRemark() {
            return fillupRemark;
        }

        public String getFillupState() {
            return fillupState;
        }

        public int getIsFee() {
            return isFee;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPromissoryTime() {
            return promissoryTime;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRefoundState() {
            return refoundState;
        }

        public int getSatisfaction() {
            return satisfaction;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setAllPrice(String allPrice) {
            this.allPrice = allPrice;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public void setFillupPrice(String fillupPrice) {
            this.fillupPrice = fillupPrice;
        }

        public void setFillupRefoundState(String fillupRefoundState) {
            this.fillupRefoundState = fillupRefoundState;
        }

        public void setFillupRemark(String fillupRemark) {
            this.fillupRemark = fillupRemark;
        }

        public void setFillupState(String fillupState) {
            this.fillupState = fillupState;
        }

        public void setIsFee(int isFee) {
            this.isFee = isFee;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPromissoryTime(String promissoryTime) {
            this.promissoryTime = promissoryTime;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setRefoundState(String refoundState) {
            this.refoundState = refoundState;
        }

        public void setSatisfaction(int satisfaction) {
            this.satisfaction = satisfaction;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
