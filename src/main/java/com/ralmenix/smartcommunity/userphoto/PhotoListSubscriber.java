/*
 * Handles the photo-list fetch started by UserPhotoPresenterImpl.start. Success passes the list to
 * the view, an error shows its message after base handling, and onFinal tells the view loading has
 * finished.
 */
package com.ralmenix.smartcommunity.userphoto;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.uums.response.UserPhotoList;

class PhotoListSubscriber extends HttpResultSubscriber<UserPhotoList> {
    final UserPhotoPresenterImpl presenter;

    PhotoListSubscriber(UserPhotoPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(UserPhotoList userPhotoList) {
        presenter.view.showUserPhotos(userPhotoList);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        presenter.view.showMessage(e.getMessage());
    }

    @Override
    public void onFinal() {
        super.onFinal();
        presenter.view.onFinish();
    }
}
