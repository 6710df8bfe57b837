/*
 * Relays the rename request's outcome to TerminalManagePresenter: the reply goes to
 * handleEditDeleteResponse with isEdit true so the edit messages are used, an error shows a
 * save-failure message, and onFinal calls onFinish after the base class's onFinal.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;

class EditTerminalSubscriber extends HttpResultSubscriber<String> {
    final TerminalManagePresenter presenter;

    EditTerminalSubscriber(TerminalManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        presenter.handleEditDeleteResponse(s, true);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.showMessage("设备保存出错，请稍候再试");
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
