/*
 * Carries the result of submitting a repair request, adding four string identifiers to whatever
 * ResponseJson holds.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 提交报修结果
 */
public class AddRepairBillBean extends ResponseJson {
    /**
     * Each identifier is a string with no format check, and any that the result did not fill stays
     * null.
     */
    private String orderId;
    private String orderNo;
    private String orderType;
    private String billsId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBillsId() {
        return billsId;
    }

    public void setBillsId(String billsId) {
        this.billsId = billsId;
    }
}
