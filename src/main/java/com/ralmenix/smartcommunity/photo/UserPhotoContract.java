/*
 * Declares the album feature's three contracts. The model sends photo list, update and upload
 * requests and reports each result through an HttpResultSubscriber. The view shows refresh and
 * progress state and a loaded UserPhotoList. The presenter takes photo lists, photo metadata and
 * photo files. AlbumModel implements the model interface.
 */
package com.ralmenix.smartcommunity.photo;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.model.bean.UserPhotoBean;
import com.ralmenix.smartcommunity.network.request.GetUserPhotosRequst;
import com.ralmenix.smartcommunity.network.request.UpdateUserPhotosRequest;
import com.ralmenix.smartcommunity.network.request.UploadUserPhotosRequest;
import com.ralmenix.smartcommunity.uums.response.UserPhotoList;

import java.io.File;
import java.util.List;

public class UserPhotoContract {
    /**
     * Model层接口
     */
    public interface UserPhotoModel2 {
        /**
         * Results arrive asynchronously through the subscriber, and the method itself returns
         * nothing.
         */
        void getUserPhotos(GetUserPhotosRequst getUserPhotosRequst, HttpResultSubscriber<UserPhotoList> subscriber);
        void updateUserPhotos(UpdateUserPhotosRequest updateUserPhotosRequest, HttpResultSubscriber<Object> subscriber);
        void uploadUserPhotos(UploadUserPhotosRequest uploadUserPhotosRequest, HttpResultSubscriber<Object> subscriber);
    }

    /**
     * View层接口
     */
    public interface AlbumView extends BaseContract.View2 {
        void showRefreshing(boolean refreshing);
        void showProgress(boolean show);
        void showUserPhotos(UserPhotoList userPhotoList);
    }

    /**
     * Presenter层接口
     */
    public interface AlbumPresenter extends BaseContract.Presenter {
        void showPhotoListAt(List<UserPhotoBean> photoList, int currentPosition);
        void showPhotoList(List<UserPhotoBean> photoList);
        void updatePhotoInfo(String userId, String userImageTitle, int isPublic);
        void uploadPhotoFile(File photo);
    }

}
