/*
 * Holds a member's points summary: an image path, several integer counters and a list of sign-in
 * rules, each with an id, a modify time, a num and a score. Besides plain accessors,
 * getSignRulePointsList derives the scores ordered by num. It sorts the stored rule list itself,
 * so calling it changes the order later seen through getSignRule.
 */
package com.ralmenix.smartcommunity.datasource.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MemberPoints {
    private String imagePath;
    private int scoreDay;
    private int totalScoreDay;
    private int totalScore;
    private int signCount;
    private int signToday;
    private List<SignRuleBean> signRule;

    public String getImagePath() {
        return imagePath;
    }

    public int getScoreDay() {
        return scoreDay;
    }

    public int getSignCount() {
        return signCount;
    }

    public List<SignRuleBean> getSignRule() {
        return signRule;
    }

    /**
     * Builds a new list on each call, so callers can change it without touching signRule. Example:
     * rules (num 3, score 5), (num 1, score 1), (num 2, score 2) give [1, 2, 5].
     */
    public List<Integer> getSignRulePointsList() {
        List<Integer> pointsList = new ArrayList<>();
        // A null rule list yields an empty list rather than null.
        if (null != signRule) {
            // Sorts in place by ascending num and needs a mutable list. Collections.sort is
            // stable, so rules with equal num keep their received order.
            Collections.sort(signRule, (o1, o2) -> o1.getNum() - o2.getNum());
            for (int i = 0; i < signRule.size(); i++) {
                // Only the scores are copied out; num is used just for ordering and is not checked
                // for gaps or duplicates.
                pointsList.add(signRule.get(i).getScore());
            }
        }
        return pointsList;
    }

    public int getSignToday() {
        return signToday;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getTotalScoreDay() {
        return totalScoreDay;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setScoreDay(int scoreDay) {
        this.scoreDay = scoreDay;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public void setSignRule(List<SignRuleBean> signRule) {
        this.signRule = signRule;
    }

    public void setSignToday(int signToday) {
        this.signToday = signToday;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setTotalScoreDay(int totalScoreDay) {
        this.totalScoreDay = totalScoreDay;
    }

    /**
     * Static and Serializable, so a rule can be built alone and passed as a Serializable extra.
     */
    public static class SignRuleBean implements Serializable {
        /**
         * id : 2c9483ce5c4ddee1015c4def24d9007e
         * lastModifyTime : 2018-04-22 15:24:00
         * num : 2
         * score : 2
         */

        private String id;
        private String lastModifyTime;
        private int num;
        private int score;

        public String getId() {
            return id;
        }

        public String getLastModifyTime() {
            return lastModifyTime;
        }

        public int getNum() {
            return num;
        }

        public int getScore() {
            return score;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastModifyTime(String lastModifyTime) {
            this.lastModifyTime = lastModifyTime;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
