/*
 * One subject entry with like, collect and pin flags held as "1"/"0" strings and counts held as
 * strings. addZan and delZan change only the like count, and they change it in place.
 */
package com.ralmenix.smartcommunity.model.bean;

public class MSubject {

    public String specialId;
    public String specialTitle;
    public String secondTitle;
    public String picture1Path;//封面图
    public String isUp;// 0 未点赞 1已点赞，
    public String isCollect;// 0 未收藏 1已收藏
    public String isStick;//0 没有置顶 1已置顶
    public String stickTime;
    public String createTime;

    public String upNum;//点赞数
    public String plNum;//评论数


    /**
     * A null or unparsable count is read as 0, so it becomes "1".
     */
    public void addZan() {
        int newUpNum = 0;
        try {
            newUpNum = Integer.parseInt(upNum);
        } catch (Exception e) {
            // do nothing
        }
        ++newUpNum;
        upNum = String.valueOf(newUpNum);
    }

    public void delZan() {
        int newUpNum = 0;
        try {
            newUpNum = Integer.parseInt(upNum);
        } catch (Exception e) {
            // do nothing
        }

        --newUpNum;

        // Clamped at zero, so "0" or an unparsable value ends as "0".
        upNum = String.valueOf(newUpNum < 0 ? 0 : newUpNum);
    }


    /**
     * Anything other than exactly "1", null included, reads as false.
     */
    public boolean isCollect() {
        return "1".equals(isCollect);
    }

    public boolean isZan() {
        return "1".equals(isUp);
    }
}
