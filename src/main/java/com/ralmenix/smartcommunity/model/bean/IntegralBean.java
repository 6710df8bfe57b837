/*
 * Records one points action: an action code and name, an integer score, and a score type.
 */
package com.ralmenix.smartcommunity.model.bean;

public class IntegralBean {
    
    public static final int TYPE_GAIN = 1;
    public static final int TYPE_COMSUME = 2;
    
    private String appActionCode;
    private String appActionName;
    /**
     * This field has no sign rule; scoreType alone tells gain from consumption.
     */
    private int score;
    /**
     * Starts at 0, matching neither TYPE_GAIN (1) nor TYPE_COMSUME (2) until set; the setter
     * accepts any integer.
     */
    private int scoreType; // 1-获得，2-消退
    
    public String getAppActionCode() {
        return appActionCode;
    }

    public String getAppActionName() {
        return appActionName;
    }

    public int getScore() {
        return score;
    }
    
    public int getScoreType() {
        return scoreType;
    }

    public void setAppActionCode(String appActionCode) {
        this.appActionCode = appActionCode;
    }

    public void setAppActionName(String appActionName) {
        this.appActionName = appActionName;
    }

    public void setScore(int score) {
        this.score = score;
    }
    
    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

}
