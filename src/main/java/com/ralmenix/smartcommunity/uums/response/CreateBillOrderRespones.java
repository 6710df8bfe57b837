/*
 * Payment order created from a bill, identified by both an order id and an order number, both
 * read-only.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 账单生成的支付订单
 */
public class CreateBillOrderRespones extends ResponseJson {
    private String orderId;
    private String orderNo;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
