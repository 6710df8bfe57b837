/*
 * Cash-out page data: two lists of amount options (CashOutWay), a list of payout methods
 * (CashOutMethod), and two numeric totals. The getters return the stored lists themselves, so a
 * caller that changes a returned list changes this object's state.
 */
package com.ralmenix.smartcommunity.network.response.cash.bean;

import java.util.List;

public class CashOutData {
    private List<CashOutWay> commonTxList;
    private List<CashOutWay> ksTxList;
    private List<CashOutMethod> txMethodList;
    /**
     * Boxed, so both totals are null when absent from the data; unboxing either directly throws
     * NullPointerException.
     */
    private Double xbAboutMoney;
    private Integer xbNum;

    public List<CashOutWay> getCommonTxList() {
        return this.commonTxList;
    }

    public List<CashOutWay> getKsTxList() {
        return this.ksTxList;
    }

    public List<CashOutMethod> getTxMethodList() {
        return this.txMethodList;
    }

    public Double getXbAboutMoney() {
        return this.xbAboutMoney;
    }

    public Integer getXbNum() {
        return this.xbNum;
    }

    public void setCommonTxList(List<CashOutWay> commonTxList) {
        this.commonTxList = commonTxList;
    }

    public void setKsTxList(List<CashOutWay> ksTxList) {
        this.ksTxList = ksTxList;
    }

    public void setTxMethodList(List<CashOutMethod> txMethodList) {
        this.txMethodList = txMethodList;
    }

    public void setXbAboutMoney(Double xbAboutMoney) {
        this.xbAboutMoney = xbAboutMoney;
    }

    public void setXbNum(Integer xbNum) {
        this.xbNum = xbNum;
    }
}
