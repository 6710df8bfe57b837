/*
 * Extends ResponseJson with an obj holding one trade_state string; both stay null unless
 * deserialization fills them.
 */
package com.ralmenix.smartcommunity.pay.model;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 支付状态查询结果
 */
public class PayStatusBean extends ResponseJson {
    private PayStatus obj;

    public PayStatus getObj() {
        return obj;
    }

    public static class PayStatus {
        private String trade_state;

        public String getTrade_state() {
            return trade_state;
        }
    }
}
