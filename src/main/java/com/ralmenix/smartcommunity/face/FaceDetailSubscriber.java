/*
 * Receives a face's details for FaceEditPresenter and shows them with a label for the face type.
 * It then hands the URLs, household serial and MD5 code to storeDetail, so a later saveFaceRemark
 * can resend them.
 */
package com.ralmenix.smartcommunity.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.FaceDetailBean;

/**
 * 获取人脸详情
 */
class FaceDetailSubscriber extends HttpResultSubscriber<FaceDetailBean> {
    final String faceId;
    final FaceEditPresenter presenter;

    FaceDetailSubscriber(FaceEditPresenter presenter, String faceId) {
        this.presenter = presenter;
        this.faceId = faceId;
    }

    @Override
    public void onSuccess(FaceDetailBean faceDetailBean) {
        presenter.view.showFaceDetail(faceDetailBean);
        // Only types 1, 2 and 3 get a tip label. Any other value shows no tip, but its data is
        // still stored below.
        if (1 == faceDetailBean.getFaceType()) {
            presenter.view.showDetailTip("主号");
        } else if (2 == faceDetailBean.getFaceType()) {
            presenter.view.showDetailTip("分号");
        } else if (3 == faceDetailBean.getFaceType()) {
            presenter.view.showDetailTip("家属/租客");
        }
        // faceId comes from the request rather than the response, and the presenter's faceId field
        // is only set once this detail load succeeds.
        presenter.storeDetail(faceId, faceDetailBean.getThumUrl(), faceDetailBean.getImgUrl(), faceDetailBean.getHouseholdSerial(), faceDetailBean.getMd5Code());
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
