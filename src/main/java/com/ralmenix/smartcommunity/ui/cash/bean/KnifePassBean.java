/*
 * Extends KnifeBaseBean with one integer rewardAmount, which reads as 0 when unset.
 */
package com.ralmenix.smartcommunity.ui.cash.bean;

public class KnifePassBean extends KnifeBaseBean {
    private int rewardAmount;

    public int getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
