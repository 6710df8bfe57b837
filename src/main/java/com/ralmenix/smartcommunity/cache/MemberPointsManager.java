/*
 * Keeps one shared copy of the member's points record and its daily and newcomer task lists, and
 * updates them in place as points change. applyIntegral adjusts the score and then marks the
 * matching tasks in both lists. Each task update, and each reset, is announced on the shared
 * DataSubject under its own tag. Data arrives through the setters, and methods skip any field that
 * is null, except markSignedToday.
 */
package com.ralmenix.smartcommunity.cache;

import com.ralmenix.smartcommunity.datasource.model.DailyTask;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;
import com.ralmenix.smartcommunity.model.bean.IntegralBean;
import com.ralmenix.smartcommunity.rxbus.DataSubject;
import com.ralmenix.smartcommunity.rxbus.EventObject;

import java.util.List;

public class MemberPointsManager implements Resettable{

    private MemberPoints memberPoints;
    private DataSubject dataSubject = new DataSubject();
    private DailyTask dailyTask;
    private NewMemberTask newMemberTask;

    /**
     * Holder idiom: the JVM creates the instance lazily and thread-safely the first time
     * getInstance loads this class.
     */
    private static class MemberPointsHolder {
        private static MemberPointsManager instance = new MemberPointsManager();
    }

    public void setMemberPoints(MemberPoints memberPoints) {
        this.memberPoints = memberPoints;
    }

    public MemberPoints getMemberPoints() {
        return memberPoints;
    }

    public DataSubject getDataSubject() {
        return dataSubject;
    }

    /**
     * Needs memberPoints set beforehand; unlike the task updates, it posts no event.
     */
    public void markSignedToday() {
        memberPoints.setSignToday(1);
        memberPoints.setSignCount(memberPoints.getSignCount() + 1);
    }

    @Override
    public void reset() {
        memberPoints = null;
        dailyTask = null;
        newMemberTask = null;
        // This is posted after the fields are nulled, so listeners receive a null payload showing
        // that the points were cleared.
        dataSubject.post(EventObject.create(memberPoints, "member_points_update"));
    }

    public void applyIntegral(IntegralBean integral) {
        //scoreType为1时增加积分，否则减少积分
        addScore(integral.getScoreType() == 1 ? 1 * integral.getScore() : -1 * integral.getScore());
        completeDailyTask(integral.getAppActionCode());

        completeNewMemberTask(integral.getAppActionCode());
    }

    /**
     * Flags only the first entry whose code matches, ignoring case. The event is posted whenever a
     * list is loaded, even if nothing matched.
     */
    public void completeNewMemberTask(String appActionCode) {
        if (newMemberTask != null) {
            List<NewMemberTask.NewbieListBean> newbieList = newMemberTask.getNewbieList();
            if (newbieList.size() > 0) {

                for (int i = 0; i < newbieList.size(); i++) {
                    NewMemberTask.NewbieListBean bean = newbieList.get(i);
                    if (bean.getAppActionCode().equalsIgnoreCase(appActionCode)) {
                        bean.setCompleteStatus(1);
                        break;
                    }
                }
            }
            dataSubject.post(EventObject.create(newMemberTask, "new_member_task_update"));
        }
    }



    public void addScore(int point) {
        if (memberPoints != null) {
            memberPoints.setScoreDay(memberPoints.getScoreDay() + point);
            memberPoints.setTotalScore(memberPoints.getTotalScore() + point);
        }
    }

    public void setDailyTask(DailyTask dailyTask) {
        this.dailyTask = dailyTask;
    }

    public void setNewMemberTask(NewMemberTask newMemberTask) {
        this.newMemberTask = newMemberTask;
    }

    /**
     * A match raises the completion count, for example from 2 to 3, so repeated actions add up
     * instead of only setting a flag.
     */
    public void completeDailyTask(String appActionCode) {
        if (dailyTask != null) {
            List<DailyTask.EverydayListBean> everydayList = dailyTask.getEverydayList();
            if (everydayList.size() > 0) {
                for (int i = 0; i < everydayList.size(); i++) {
                    DailyTask.EverydayListBean bean = everydayList.get(i);
                    if (bean.getAppActionCode().equalsIgnoreCase(appActionCode)) {
                        bean.setCompleteNum(bean.getCompleteNum() + 1);
                        break;
                    }
                }
            }
            dataSubject.post(EventObject.create(dailyTask, "daily_task_update"));
        }
    }

    public static MemberPointsManager getInstance() {
        return MemberPointsHolder.instance;
    }
}
