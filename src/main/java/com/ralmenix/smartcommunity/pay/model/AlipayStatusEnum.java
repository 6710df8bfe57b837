/*
 * Pairs each trade state name with the text that getResult returns for display.
 */
package com.ralmenix.smartcommunity.pay.model;

/**
 * 支付宝交易状态与显示的文字
 */
public enum AlipayStatusEnum {
    WAIT_BUYER_PAY("交易创建，等待买家付款"),
    TRADE_CLOSED("交易关闭"),
    TRADE_SUCCESS("支付成功"),
    TRADE_FINISHED("交易结束");

    private final String result;

    AlipayStatusEnum(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
