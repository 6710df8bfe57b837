/*
 * Receives the new member task state requested in MemberPointsPresenter.start and passes it to the
 * presenter's view. A null result is dropped, and errors get only the base class handling.
 */
package com.ralmenix.smartcommunity.points;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;

/**
 * 新手任务完成的订阅者
 */
class NewMemberTaskSubscriber extends HttpResultSubscriber<NewMemberTask> {

    final MemberPointsPresenter presenter;

    NewMemberTaskSubscriber(MemberPointsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(NewMemberTask data) {
        if (data != null) {
            presenter.view.showNewMemberTask(data);
        }
    }

}
