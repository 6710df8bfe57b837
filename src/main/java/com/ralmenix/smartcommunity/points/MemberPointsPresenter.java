/*
 * Shows member points and task states, and reacts to taps on tasks, sign-in and the floating
 * entry. start first shows the cached points, then requests either points or signDays, plus daily
 * tasks, new member tasks and the floating activity. Each subscriber reports back through
 * showPoints or straight to the package-visible view. memberPoints holds the latest non-null
 * points, from the cache or from a reply, and onCloseFloat reads it.
 */
package com.ralmenix.smartcommunity.points;

import com.ralmenix.smartcommunity.datasource.model.FloatingActivityInfo;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;

/**
 * 会员积分的UI对接类
 */
public class MemberPointsPresenter implements PointsTaskContract.Presenter {

    /**
     * Package-visible so the subscribers in this package can reach the view and the data source.
     */
    PointsTaskContract.View2 view;
    PointsTaskContract.Model dataSource;

    private MemberPoints memberPoints;
    /**
     * Null until something outside this class sets it; onSignIn does nothing while it is null.
     */
    FloatingActivityInfo.DataMapBean activityBean;

    /** 积分明细页 */
    private static final String INTEGRAL_DETAIL_URL = "integral/integral_detail.htm?totalScore=%s";

    public MemberPointsPresenter(PointsTaskContract.View2 view, PointsTaskContract.Model dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void detach() {
        dataSource.onComplete();
    }

    @Override
    public void onTaskClick(String taskId) {
        // Task ids are matched as exact strings; several ids share one view action, and an unknown
        // id does nothing.
        switch (taskId) {
            case "020001":
                view.showDailyTip();
                break;

            case "010002":
                view.openPersonalInformation();
                break;

            case "010004":
                view.showDailyTip();
                break;

            case "010003":
                view.showDailyTip();
                break;

            case "010008":
                view.showNewMemberTip();
                break;

            case "010005":
                view.showNewMemberTip();
                break;

            case "010006":
                view.showNewMemberTip();
                break;

            case "010007":
                view.showNewMemberTip();
                break;

            case "020002":
                view.showFloatingEntry();
                break;

            case "020007":
                view.showTipMessage();
                break;

            case "020003":
                view.showTipMessage();
                break;

            case "020005":
                view.showEmptyState();
                break;

            case "020006":
                view.showSignDone();
                break;

            case "020008":
                view.showSignDone();
                break;

            case "020004":
                view.showSignDone();
                break;

            default:
                break;
        }
    }

    @Override
    public void onSignIn() {
        if (activityBean != null) {
            int taskType = activityBean.getUrlType();
            // Only URL type 2 opens a result page, using the activity's URL and name; type 1 and
            // any other value leave the view unchanged.
            switch (taskType) {
                case 1:
                    break;

                case 2:
                    view.showTaskResult(activityBean.getUrl(), activityBean.getName());
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onCloseFloat() {
        // Without any points, from the cache or from a reply, there is no score to put in the
        // link, so nothing opens.
        if (memberPoints == null) {
            return;
        }
        // 打开积分明细页
        String url = String.format(INTEGRAL_DETAIL_URL, memberPoints.getTotalScore());
        // With a total score of 120, the formatted link is
        // integral/integral_detail.htm?totalScore=120.
        view.showPointsDetail(url);
    }

    @Override
    public void start() {
        // 优先展示本地化会员积分数据
        loadPoints();
        // 判断是否应该查询签到任务次数
        if (memberPoints == null || memberPoints.getSignToday() != 0) {
            // Points are fetched directly when nothing is cached or the cached getSignToday value
            // is not 0. A cached value of 0 first fetches signDays; SignInResultSubscriber then
            // fetches the points and shows that count.
            dataSource.getMemberPoints(new MemberPointsSubscriber(this));
        } else {
            dataSource.getTaskCount(new SignInResultSubscriber(this));
        }
        // 加载日常任务的完成情况
        dataSource.getDailyTask(new DailyTaskSubscriber(this));
        // 加载新手任务的完成情况
        dataSource.getNewMemberTask(new NewMemberTaskSubscriber(this));
        // 加载悬浮活动的相关信息
        dataSource.getFloatingActivity(new FloatingActivitySubscriber(this));
    }

    private void loadPoints() {
        // The cached value is stored even when it is null, so a later reply is needed before
        // onCloseFloat can act.
        memberPoints = dataSource.getCachedPoints();
        // 显示会员积分内容
        showPoints(memberPoints);
    }

    /**
     * 显示会员积分内容
     */
    final void showPoints(MemberPoints memberPoints) {
        // A null result keeps the points already held and leaves the view as it is.
        if (memberPoints != null) {
            this.memberPoints = memberPoints;
            // 显示签到天数
            view.showTaskProgress(memberPoints.getSignCount(), memberPoints.getSignRulePointsList());
            // 显示总积分
            view.showProgress(memberPoints.getTotalScore());
            // 显示当日获得的积分
            view.showPoints(memberPoints.getScoreDay(), memberPoints.getTotalScoreDay());
        }
    }

}
