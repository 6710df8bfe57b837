/*
 * Carries one evaluation: an id, a remark and a satisfaction level that is stored as an integer
 * code but read and written as a label. setSatisfaction turns each of the five label constants
 * into a code from 1 to 5, and getSatisfaction turns the code back, so setting a known label and
 * reading it returns the same label.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

public class EvaluateBean extends ResponseJson {
    
    // 评价满意度
    public static final String DEFINE_VERY_SATISFACTION = "非常满意"; 
    public static final String DEFINE_SATISFACTION = "满意";
    public static final String DEFINE_SATISFACTION_NORMAL = "一般"; 
    public static final String DEFINE_UNSATISFACTION = "不满意"; 
    public static final String DEFINE_VERY_UNSATISFACTION = "非常不满意";
    
    private String id = null;
    /**
     * Starts at 0 and becomes -1 for an unmatched label; both lie outside 1 to 5 and so read back
     * as "未知".
     */
    private int satisfaction = 0;
    private String evaluateRemark = null;
    
    public String getEvaluateRemark() {
        return evaluateRemark;
    }

    public String getId() {
        return id;
    }

    public String getSatisfaction() {
        // Codes 1 to 5 give the labels in constant order, e.g. 3 gives "一般"; 0, -1 or any other
        // value falls to the default.
        switch (satisfaction) {
            case 1:
                return DEFINE_VERY_SATISFACTION;
            case 2:
                return DEFINE_SATISFACTION;
            case 3:
                return DEFINE_SATISFACTION_NORMAL;
            case 4:
                return DEFINE_UNSATISFACTION;
            case 5:
                return DEFINE_VERY_UNSATISFACTION;
            default:
                return "未知";
        }
    }

    public void setEvaluateRemark(String evaluateRemark) {
        this.evaluateRemark = evaluateRemark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSatisfaction(String satisfaction) {
        // Exact, case-sensitive match against each constant in turn, e.g. "满意" stores 2; null or
        // any other text stores -1.
        if (DEFINE_VERY_SATISFACTION.equals(satisfaction)) {
            this.satisfaction = 1;
        } else if (DEFINE_SATISFACTION.equals(satisfaction)) {
            this.satisfaction = 2;
        } else if (DEFINE_SATISFACTION_NORMAL.equals(satisfaction)) {
            this.satisfaction = 3;
        } else if (DEFINE_UNSATISFACTION.equals(satisfaction)) {
            this.satisfaction = 4;
        } else if (DEFINE_VERY_UNSATISFACTION.equals(satisfaction)) {
            this.satisfaction = 5;
        } else {
            this.satisfaction = -1;
        }
    }
    
}
