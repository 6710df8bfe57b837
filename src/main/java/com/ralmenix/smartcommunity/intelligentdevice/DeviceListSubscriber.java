/*
 * Receives the device-list reply requested by DeviceListPresenter.refreshList: success passes the
 * whole bean to showTerminalList, an error shows a retry message, and onFinal calls onFinish after
 * the base class's onFinal, closing the showLoading that refreshList opened.
 */
package com.ralmenix.smartcommunity.intelligentdevice;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.IntelligentDeviceListBean;

class DeviceListSubscriber extends HttpResultSubscriber<IntelligentDeviceListBean> {
    final DeviceListPresenter presenter;

    DeviceListSubscriber(DeviceListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IntelligentDeviceListBean receiveBean) {
        presenter.view.showTerminalList(receiveBean);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.showMessage("数据获取异常，请稍候再试");
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
