/*
 * Receives the daily task state requested in MemberPointsPresenter.start and passes it to the
 * presenter's view. A null result is dropped, and errors get only the base class handling.
 */
package com.ralmenix.smartcommunity.points;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.datasource.model.DailyTask;

/**
 * 每日任务完成的订阅者
 */
class DailyTaskSubscriber extends HttpResultSubscriber<DailyTask> {

    final MemberPointsPresenter presenter;

    DailyTaskSubscriber(MemberPointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DailyTask data) {
        if (data != null) {
            presenter.view.showDailyTask(data);
        }
    }

}
