/*
 * Loads the face list for the selected room and copies masterKey, enableAdd and addMsg into
 * FaceRoomPresenter before showing the list. dismissAddDialog then uses those fields to decide
 * whether adding a face is allowed.
 */
package com.ralmenix.smartcommunity.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;

/**
 * 添加人脸时获取人脸信息
 */
class FaceInfoListSubscriber extends HttpResultSubscriber<FaceInfoListBean> {
    final FaceRoomPresenter presenter;

    FaceInfoListSubscriber(FaceRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FaceInfoListBean listBean) {
        // If this request fails, these fields are not updated and keep the values from the
        // previously loaded room.
        presenter.masterKey = listBean.getMasterKey();
        presenter.enableAdd = listBean.getEnableAdd();
        presenter.addMsg = listBean.getAddMsg();
        presenter.view.showFaceList(listBean);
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
