/*
 * Mutable static state for the whole process; PayCenterActivity sets it on create and clears only
 * payPending on destroy.
 */
package com.ralmenix.smartcommunity.pay;

/**
 * 当前支付的状态：payPending为true时在支付中心内支付；否则是网页发起的支付，结束后打开网页传来的页面
 */
public class PayConfig {
    public static boolean payPending;
    public static String pendingOrderId;
    public static String pendingAllPrice;
    public static String pendingServiceName;
    public static String pendingOrderType;
}
