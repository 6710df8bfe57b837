package com.ralmenix.smartcommunity.pay.model;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * 订单支付状态查询结果，obj.trade_state 是支付平台的交易状态(如 SUCCESS、TRADE_SUCCESS)
 */
public class PayStatusBean extends ResponseJson {

    private PayStatus obj;

    public PayStatus getObj() {
        return obj;
    }

    public void setObj(PayStatus obj) {
        this.obj = obj;
    }

    public static class PayStatus {
        private String trade_state;

        public String getTrade_state() {
            return trade_state;
        }

        public void setTrade_state(String trade_state) {
            this.trade_state = trade_state;
        }
    }
}
