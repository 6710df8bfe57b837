/*
 * Relays the delete request's outcome to TerminalManagePresenter: the reply goes to
 * handleEditDeleteResponse with isEdit false so the delete messages are used, an error shows a
 * delete-failure message, and onFinal calls onFinish after the base class's onFinal.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;

class DeleteTerminalSubscriber extends HttpResultSubscriber<String> {
    final TerminalManagePresenter presenter;

    DeleteTerminalSubscriber(TerminalManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        presenter.handleEditDeleteResponse(s, false);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.showMessage("设备删除出错，请稍候再试");
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
