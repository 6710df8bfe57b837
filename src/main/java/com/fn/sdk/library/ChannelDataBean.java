/*
 * Holds one channel's configuration as a flat set of public fields, filled from an init-response
 * item by the static factory. Callers may read or write the fields directly or through the
 * accessors. The factory and setters do no validation, so any value, including null, passes
 * through unchanged.
 */
package com.fn.sdk.library;

import com.fn.sdk.httpapi.databean.initsdk.InitRequestResponse;

public class ChannelDataBean {
  public String appId;
  public String adsId;
  public String thirdUrl;
  public String channelNumber;
  public String thirdChannel;
  /**
   * Primitive int, so it reads 0 when never set, unlike the String fields, which start as null.
   */
  public int thirdNum;
  public String thirdAppKey;
  public String thirdSecret;
  public String thirdAdsId;
  public String thirdAppid;
  /**
   * Not copied by fromInitResponse; it stays null until setRequestId is called.
   */
  public String requestId;

  /**
   * Copies each item value into the matching field through its setter, renaming where the item's
   * getters differ: getAds_id feeds adsId and getThirdAppId feeds thirdAppid. A null item throws
   * NullPointerException on the first getter call.
   */
  public static ChannelDataBean fromInitResponse(InitRequestResponse.ItemInitSdk item){
    ChannelDataBean channelDataBean=new ChannelDataBean();
    channelDataBean.setAppId(item.getAppId());
    channelDataBean.setChannelNumber(item.getChannelNumber());
    channelDataBean.setThirdAppKey(item.getThirdAppKey());
    channelDataBean.setThirdChannel(item.getThirdChannel());
    channelDataBean.setThirdSecret(item.getThirdSecret());
    channelDataBean.setThirdNum(item.getThirdNum());
    channelDataBean.setThirdUrl(item.getThirdUrl());
    channelDataBean.setThirdAppid(item.getThirdAppId());
    channelDataBean.setThirdAdsId(item.getThirdAdsId());
    channelDataBean.setThirdAdsId(item.getThirdAdsId());
    channelDataBean.setAdsId(item.getAds_id());
    return channelDataBean;
  }


  public String getAdsId() {
    return adsId;
  }

  public void setThirdNum(int thirdNum) {
    this.thirdNum = thirdNum;
  }

  public void setAdsId(String adsId) {
    this.adsId = adsId;
  }

  public String getChannelNumber() {
    return channelNumber;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public String getRequestId() {
    return requestId;
  }

  public void setChannelNumber(String channelNumber) {
    this.channelNumber = channelNumber;
  }

  public String getThirdAdsId() {
    return thirdAdsId;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public String getThirdAppKey() {
    return thirdAppKey;
  }

  public void setThirdAdsId(String thirdAdsId) {
    this.thirdAdsId = thirdAdsId;
  }

  public String getThirdAppid() {
    return thirdAppid;
  }

  public void setThirdAppKey(String thirdAppKey) {
    this.thirdAppKey = thirdAppKey;
  }

  public String getThirdSecret() {
    return thirdSecret;
  }

  public void setThirdAppid(String thirdAppId) {
    this.thirdAppid = thirdAppId;
  }

  public void setThirdChannel(String thirdChannel) {
    this.thirdChannel = thirdChannel;
  }

  public void setThirdSecret(String thirdSecret) {
    this.thirdSecret = thirdSecret;
  }

  public void setThirdUrl(String thirdUrl) {
    this.thirdUrl = thirdUrl;
  }

  /**
   * Built by string concatenation, so any unset String field prints as the text null, and thirdNum
   * prints its int value, for example thirdNum=0 when it was never set.
   */
  @Override
  public String toString() {
    return "ChannelDataBean{" +
        "appId='" + appId + '\'' +
        ", adsId='" + adsId + '\'' +
        ", thirdUrl='" + thirdUrl + '\'' +
        ", channelNumber='" + channelNumber + '\'' +
        ", thirdChannel='" + thirdChannel + '\'' +
        ", thirdNum=" + thirdNum +
        ", thirdAppKey='" + thirdAppKey + '\'' +
        ", thirdSecret='" + thirdSecret + '\'' +
        ", thirdAdsId='" + thirdAdsId + '\'' +
        ", thirdAppid='" + thirdAppid + '\'' +
        ", requestId='" + requestId + '\'' +
        '}';
  }
}
