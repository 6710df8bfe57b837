// Stand-in for the Mintegral (MBridge) ad SDK: the reward of a video watched to the end.
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;
    private final String rewardName;
    private final String rewardAmount;
    private final int rewardAlertStatus;

    public RewardInfo(boolean completeView, String rewardName, String rewardAmount, int rewardAlertStatus) {
        this.completeView = completeView;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
        this.rewardAlertStatus = rewardAlertStatus;
    }

    public boolean isCompleteView() {
        return completeView;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public int getRewardAlertStatus() {
        return rewardAlertStatus;
    }
}
