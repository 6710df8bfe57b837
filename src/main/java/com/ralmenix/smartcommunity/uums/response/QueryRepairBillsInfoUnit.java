/*
 * Holds a repair bill's detail: an outer wrapper with one detail object covering bill, contact,
 * service, fee and order fields, a timeline, an array of schedule states and a list of follow-up
 * payment entries. All accessors store and return values as given, with no parsing, checks or
 * copying. Prices come partly as a double and partly as strings, and states partly as ints and
 * partly as strings. The detail and entry classes are inner classes, so each instance belongs to
 * an enclosing wrapper object.
 */
package com.ralmenix.smartcommunity.uums.response;

import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;

import java.io.Serializable;
import java.util.List;

/**
 * 报修详情
 */
public class QueryRepairBillsInfoUnit extends ResponseJson{
    /**
     * Null until setDetail runs; a QueryRepairBillDetail is built through an instance of this
     * wrapper because its class is not static.
     */
    private QueryRepairBillDetail detail;

    public QueryRepairBillDetail getDetail() {
        return detail;
    }

    public void setDetail(QueryRepairBillDetail detail) {
        this.detail = detail;
    }

    //维修单详细信息
    public class QueryRepairBillDetail {
        // 报修单ID
        private String id = null;
        // 报修单号
        private String billsNo = null;
        // 是否收费
        private int isFee = 0;
        // 当前状态
        private int currentState = 0;
        //追缴状态
        private String fillupState = null;
        //返缴状态
        private String fillupRefoundState = null;
        //退款状态
        private String refoundState = null;
        // 报修时间
        private String recordTime = null;
        // 联系人名字
        private String peopleName = null;
        // 联系人电话
        private String phone = null;
        // 联系人地址
        private String addr = null;
        // 服务具体内容
        private String serviceRemark = null;
        // 报修文件列表
        private List<FileListUnit> fileList = null;
        // 物业公司名称
        private String propertyName = null;
        // 服务名称
        private String serviceName = null;
        // 所需费用
        private double allPrice = 0.0;
        //服务费用
        private String servicePrice = null;
        //追缴费用
        private String fillupPrice = null;
        // 订单ID
        private String orderId = null;
        // 订单号
        private String orderNo = null;
        //订单类型
        private String orderType = null;
        // 服务日期
        private String promissoryTime = null;
        // 时间轴列表
        private List<ScheduleListUnit> scheduleList = null;
        //追缴列表
        private List<FillupListUnit> fillupList = null;

        /**
         * Stays null until set; nothing here checks that its length or contents line up with
         * scheduleList or currentState.
         */
        private int[] scheduleState = null;

        // 满意度
        private int satisfaction = 0;

        //评价内容
        private String evaluateRemark = null;


        public String getAddr() {
            return addr;
        }

        /**
         * Returns the double as stored; an unset bill reads 0.0, which cannot be told apart from a
         * zero total, and the string prices servicePrice and fillupPrice are never added into it.
         */
        public double getAllPrice() {
            return allPrice;
        }

        public String getBillsNo() {
            return billsNo;
        }

        public int getCurrentState() {
            return currentState;
        }

        public String getEvaluateRemark() {
            return evaluateRemark;
        }

        public List<FileListUnit> getFileList() {
            return fileList;
        }

        public List<FillupListUnit> getFillupList() {
            return fillupList;
        }

        public String getFillupPrice() {
            return fillupPrice;
        }

        public String getFillupRefoundState() {
            return fillupRefoundState;
        }

        /**
         * fillupState, fillupRefoundState and refoundState are independent strings; no method
         * keeps them consistent with each other or with the int currentState.
         */
        public String getFillupState() {
            return fillupState;
        }

        public String getId() {
            return id;
        }

        /**
         * Reads 0 both when unset and when set to 0; setIsFee stores any int without limiting its
         * range.
         */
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

        public String getPeopleName() {
            return peopleName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPromissoryTime() {
            return promissoryTime;
        }

        public String getPropertyName() {
            return propertyName;
        }

        /**
         * Kept as text, like promissoryTime; no date parsing happens in this class.
         */
        public String getRecordTime() {
            return recordTime;
        }

        public String getRefoundState() {
            return refoundState;
        }

        /**
         * Unlike the complaint detail, this satisfaction is set from an int with no label mapping,
         * so it holds whatever the caller passes and reads 0 until then.
         */
        public int getSatisfaction() {
            return satisfaction;
        }

        public List<ScheduleListUnit> getScheduleList() {
            return scheduleList;
        }

        /**
         * Returns the array itself, so writing into the result changes this object's state.
         */
        public int[] getScheduleState() {
            return scheduleState;
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public String getServiceRemark() {
            return serviceRemark;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setAllPrice(double allPrice) {
            this.allPrice = allPrice;
        }

        public void setBillsNo(String billsNo) {
            this.billsNo = billsNo;
        }

        public void setCurrentState(int currentState) {
            this.currentState = currentState;
        }

        public void setEvaluateRemark(String evaluateRemark) {
            this.evaluateRemark = evaluateRemark;
        }

        public void setFileList(List<FileListUnit> fileList) {
            this.fileList = fileList;
        }

        public void setFillupList(List<FillupListUnit> fillupList) {
            this.fillupList = fillupList;
        }

        public void setFillupPrice(String fillupPrice) {
            this.fillupPrice = fillupPrice;
        }

        public void setFillupRefoundState(String fillupRefoundState) {
            this.fillupRefoundState = fillupRefoundState;
        }

        public void setFillupState(String fillupState) {
            this.fillupState = fillupState;
        }

        public void setId(String id) {
            this.id = id;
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

        public void setPeopleName(String peopleName) {
            this.peopleName = peopleName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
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

        public void setScheduleList(List<ScheduleListUnit> scheduleList) {
            this.scheduleList = scheduleList;
        }

        /**
         * Keeps the caller's array reference without copying, so later writes to that array show
         * up here.
         */
        public void setScheduleState(int[] scheduleState) {
            this.scheduleState = scheduleState;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setServiceRemark(String serviceRemark) {
            this.serviceRemark = serviceRemark;
        }
    }

    /**
     * 追缴列表单元
     */
    public class FillupListUnit implements Serializable {
        /**
         * Fixes the serialization identity, so Java serialization keeps reading older streams
         * across compatible field changes; changing the number makes instances written earlier
         * unreadable.
         */
        private static final long serialVersionUID = 6812376116089620990L;
        /**
         * These four fields have no access modifier, so code in the same package can read or write
         * them directly, bypassing the accessors. As an inner class, each entry also keeps a
         * hidden reference to its enclosing QueryRepairBillsInfoUnit, and Java serialization
         * writes that reference along with the fields.
         */
        String recordTime = null;
        String name = null;
        String title = null;
        String remark = null;

        public String getName() {
            return name;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
