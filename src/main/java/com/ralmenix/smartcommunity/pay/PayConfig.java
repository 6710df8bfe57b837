package com.ralmenix.smartcommunity.pay;

/**
 * 当前待支付订单。支付中心(payPending = true)把结果交回 PayCenterActivity；网页发起的支付
 * (payPending = false)用这几个值作为查询和结果页地址。
 */
public class PayConfig {
    public static String pendingOrderId;
    public static String pendingAllPrice;
    public static String pendingServiceName;
    public static String pendingOrderType;
    public static boolean payPending = false;
}
