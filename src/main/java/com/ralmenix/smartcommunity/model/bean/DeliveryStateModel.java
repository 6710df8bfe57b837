/*
 * Holds one delivery tracking step: the time it was recorded and its text. The no-argument
 * constructor leaves both fields null.
 */
package com.ralmenix.smartcommunity.model.bean;

/**
 * description:查询快递物流信息Bean
 */
public class DeliveryStateModel {

    /**
     * 快递物流信息查询到的时间
     */
    private String acceptTime;

    /**
     * 快递物流信息内容
     */
    private String acceptStation;

    public DeliveryStateModel() {
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    /**
     * Takes the time first and the station text second; both are strings, so swapped arguments
     * still compile and go unnoticed.
     */
    public DeliveryStateModel(String acceptTime, String acceptStation) {
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
    }
}
