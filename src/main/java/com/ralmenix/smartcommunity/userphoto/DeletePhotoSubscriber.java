/*
 * Handles the result of sending an updated photo list from showPhotoList. Success sets the view's
 * refreshing flag to true and shows a message; an error sets it to false after base handling;
 * onFinal tells the view the request has finished.
 */
package com.ralmenix.smartcommunity.userphoto;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;

class DeletePhotoSubscriber extends HttpResultSubscriber<Object> {

        final UserPhotoPresenterImpl presenter;

        DeletePhotoSubscriber(UserPhotoPresenterImpl presenter) {
            this.presenter = presenter;
        }

        @Override
        protected void onError(RetrofitException e) {
            super.onError(e);
            presenter.view.showRefreshing(false);
        }

        @Override
        public void onFinal() {
            super.onFinal();
            presenter.view.onFinish();
        }

        @Override
        public void onSuccess(Object o) {
            presenter.view.showRefreshing(true);
            presenter.view.showMessage("删除成功");
        }
    }
