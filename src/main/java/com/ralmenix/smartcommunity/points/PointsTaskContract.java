package com.ralmenix.smartcommunity.points;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.datasource.model.DailyTask;
import com.ralmenix.smartcommunity.datasource.model.FloatingActivityInfo;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;
import com.ralmenix.smartcommunity.rxbus.EventObject;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * This contract covers the points page: tasks, sign-in, the points bar and the floating entry.
 */
public interface PointsTaskContract {

    /**
     * showProgress takes an int and showTaskCount an Integer, both task counts. showTaskProgress
     * takes the bar maximum plus a list of tick intervals. showTaskResult takes the awarded points
     * as a String, not a number.
     */
    interface View2 extends BaseContract.View2 {
        /**
         * 显示进度
         *
         * @param currentTaskCount 当前任务数
         */
        void showProgress(int currentTaskCount);

        /**
         * 打开积分明细页
         *
         * @param url   积分明细页地址
         */
        void showPointsDetail(String url);

        /**
         * 显示加载进度框
         */
        void showLoading();

        /**
         * 显示新手任务提醒点
         */
        void showNewMemberTip();

        /**
         * 跳转到首页对应任务
         */
        void showTipMessage();

        /**
         * 打开个人资料页
         */
        void openPersonalInformation();

        /**
         * 显示提示信息
         *
         * @param msg 提示信息
         */
        void showToast(String msg);

        /**
         * 显示每日任务提醒点
         */
        void showDailyTip();

        /**
         * @param integer 当前完成的任务数目
         */
        void showTaskCount(Integer integer);

        /**
         * 显示签到成功
         */
        void showSignDone();

        /**
         * 显示任务列表
         */
        void showTaskList();

        /**
         * 显示积分进度条
         *
         * @param progressBarMax      积分进度条最大值
         * @param progressBarInterval 进度条刻度区间
         */
        void showTaskProgress(int progressBarMax, List<Integer> progressBarInterval);

        /**
         * 显示积分以及等级
         *
         * @param grade  等级
         * @param points 积分
         */
        void showPoints(int grade, int points);


        /**
         * 显示任务列表无任务时的空页面
         */
        void showEmptyState();


        /**
         * 显示每日签到任务
         *
         * @param dailyTask 每日签到任务
         */
        void showDailyTask(DailyTask dailyTask);

        /**
         * 显示新手任务
         *
         * @param newMemberTask 新手任务
         */
        void showNewMemberTask(NewMemberTask newMemberTask);

        /**
         * 显示悬浮窗入口
         */
        void showFloatingEntry();

        /**
         * 显示任务结果
         *
         * @param data                   赠送积分
         * @param showPointReceivedLabel 显示积分赠送标签
         */
        void showTaskResult(String data, String showPointReceivedLabel);
    }

    /**
     * onTaskClick receives modelByImgLink from the floating entry, and onCloseFloat closes that
     * same entry.
     */
    interface Presenter extends BaseContract.Presenter {

        /**
         * 点击悬浮窗入口进入任务列表
         */
        void onTaskClick(String modelByImgLink);

        /**
         * 请求签到
         */
        void onSignIn();

        /**
         * 请求关闭悬浮窗
         */
        void onCloseFloat();
    }

    /**
     * Most reads answer through an HttpResultSubscriber. subscribeDailyTask and
     * subscribeNewMemberTask instead take an RxJava Consumer of EventObject, so one subscription
     * may be called more than once. getCachedPoints returns its value directly.
     */
    interface Model extends BaseContract.Callback {

        /**
         * 获取任务完成情况
         *
         * @param newMemberSubscriber 请求回调
         */
        void getNewMemberTask(HttpResultSubscriber<NewMemberTask> newMemberSubscriber);


        /**
         * 获取每日任务完成情况
         *
         * @param dailyTaskSubscriber 请求回调
         */
        void getDailyTask(HttpResultSubscriber<DailyTask> dailyTaskSubscriber);

        /**
         * 加载积分详情
         *
         * @param memberPointsSubscriber 请求回调
         */
        void getMemberPoints(HttpResultSubscriber<MemberPoints> memberPointsSubscriber);


        /**
         * 用户签到事件
         *
         * @param dailyTaskConsumer 请求回调
         */
        void subscribeDailyTask(Consumer<EventObject<DailyTask>> dailyTaskConsumer);

        /**
         * 新手任务订阅接口
         *
         * @param newMemberTaskConsumer 请求回调
         */
        void subscribeNewMemberTask(Consumer<EventObject<NewMemberTask>> newMemberTaskConsumer);

        /**
         * 请求完成积分任务数目
         *
         * @param taskCountSubscriber 请求回调
         */
        void getTaskCount(HttpResultSubscriber<Integer> taskCountSubscriber);

        /**
         * 获取缓存积分
         */
        MemberPoints getCachedPoints();

        /**
         * 获取悬浮窗信息
         *
         * @param subscriber 请求回调
         */
        void getFloatingActivity(HttpResultSubscriber<FloatingActivityInfo.DataMapBean> subscriber);
    }
}
