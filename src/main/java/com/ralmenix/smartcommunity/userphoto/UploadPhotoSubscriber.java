package com.ralmenix.smartcommunity.userphoto;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;

/**
 * Handles the photo-info upload from updatePhotoInfo. Success shows progress true; an error shows
 * its message and hides progress. It has no onFinal override, so it never calls view.onFinish
 * itself.
 */
class UploadPhotoSubscriber extends HttpResultSubscriber<Object> {
        final UserPhotoPresenterImpl presenter;

        UploadPhotoSubscriber(UserPhotoPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onError(RetrofitException e) {
            super.onError(e);
            presenter.view.showMessage(e.getMessage());
            presenter.view.showProgress(false);
        }

        @Override
        public void onSuccess(Object o) {
            presenter.view.showProgress(true);
        }
    }
