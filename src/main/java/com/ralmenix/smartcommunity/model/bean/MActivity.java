/*
 * Holds one activity in public fields. Flags arrive as strings, and three helpers turn them into
 * booleans.
 */
package com.ralmenix.smartcommunity.model.bean;

public class MActivity {

    public String activityId;
    public String activityTitle;
    public String category;
    public String indexPic;
    public int urlType;
    public String isElection;
    public String isVote;

    public String realAmount;
    public String activityUrl;

    public String voteNum; // 活动票数
    public String electionNum; // 活动选举人数
    public String price; // 活动参与费用

    /**
     * True only for the exact string "1"; null, "0" or any other text gives false.
     */
    public boolean isElection(){
        return "1".equals(isElection);
    }

    public boolean isVote(){
        return "1".equals(isVote);
    }

    /**
     * True only when category is exactly "4"; a null category gives false.
     */
    public boolean isLikeAds() {
        return "4".equals(category);
    }
}
