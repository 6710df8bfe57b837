/*
 * Request body for a cash-out: a moneyId, a signature, and integer method and type codes. moneyId
 * has the same name and type as the field in CashOutWay, so a chosen option's id can be copied
 * here.
 */
package com.ralmenix.smartcommunity.network.request.cash;

public class CashOutRequest {
    private String moneyId;
    private String sign;
    /**
     * Both int codes default to 0 when unset, so an unset method or type is sent as 0 when
     * serialized.
     */
    private int txMethod;
    private int txType;

    public String getMoneyId() {
        return this.moneyId;
    }

    public String getSign() {
        return this.sign;
    }

    public int getTxMethod() {
        return this.txMethod;
    }

    public int getTxType() {
        return this.txType;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTxMethod(int txMethod) {
        this.txMethod = txMethod;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }
}
