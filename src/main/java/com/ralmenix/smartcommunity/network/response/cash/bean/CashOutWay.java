/*
 * One cash-out amount option, with money, moneyId and saleXbNum taken from the data plus a
 * transient type that is set locally.
 */
package com.ralmenix.smartcommunity.network.response.cash.bean;

public class CashOutWay {
    private Double money;
    private String moneyId;
    private Integer saleXbNum;
    /**
     * Skipped by Java serialization and by Gson's default settings, so it is 0 until setType
     * assigns it.
     */
    private transient int type;

    public Double getMoney() {
        return this.money;
    }

    public String getMoneyId() {
        return this.moneyId;
    }

    public Integer getSaleXbNum() {
        return this.saleXbNum;
    }

    public int getType() {
        return this.type;
    }

    public void setMoney(Double money) {
        this.money = money;
    }

    public void setMoneyId(String moneyId) {
        this.moneyId = moneyId;
    }

    public void setSaleXbNum(Integer saleXbNum) {
        this.saleXbNum = saleXbNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
