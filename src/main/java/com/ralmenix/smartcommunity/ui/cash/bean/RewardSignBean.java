/*
 * Holds one sign-in reward entry as two plain ints. flag values other than 0 and 1 are not
 * rejected.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

/**
 * 签到奖励
 **/
public class RewardSignBean {

    private int flag; // 是否已经签到 0=未签到、1=已签到
    private int xbNum; // 享币奖励数量

    public int getFlag() {
        return flag;
    }

    public int getXbNum() {
        return xbNum;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setXbNum(int xbNum) {
        this.xbNum = xbNum;
    }

}
