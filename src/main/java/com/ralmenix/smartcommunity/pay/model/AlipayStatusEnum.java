package com.ralmenix.smartcommunity.pay.model;

/**
 * 支付宝交易状态，名称即服务器返回的 trade_state
 */
public enum AlipayStatusEnum {
    WAIT_BUYER_PAY("交易创建，等待买家付款"),
    TRADE_CLOSED("未付款交易超时关闭，或支付完成后全额退款"),
    TRADE_SUCCESS("支付成功"),
    TRADE_FINISHED("交易结束，不可退款");

    private final String result;

    AlipayStatusEnum(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
