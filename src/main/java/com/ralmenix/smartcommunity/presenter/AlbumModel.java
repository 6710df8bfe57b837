/*
 * Model for the user album. Each of its three methods wraps the given request in a RequestModel,
 * calls the matching AlbumApiService endpoint, applies the inherited applySchedulers transformer
 * and subscribes the caller's subscriber. Results and errors reach the caller only through that
 * subscriber. The lifecycle provider passed to the constructor goes to BasePresenter, which ends
 * each call when the activity is destroyed.
 */
package com.ralmenix.smartcommunity.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.photo.UserPhotoContract;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.apiservice.AlbumApiService;
import com.ralmenix.smartcommunity.network.request.GetUserPhotosRequst;
import com.ralmenix.smartcommunity.network.request.UpdateUserPhotosRequest;
import com.ralmenix.smartcommunity.network.request.UploadUserPhotosRequest;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.uums.response.UserPhotoList;

public class AlbumModel extends BasePresenter implements UserPhotoContract.UserPhotoModel2 {
    /**
     * Fetched once per instance from the RetrofitManager singleton, when the object is built.
     */
    private AlbumApiService albumApiService = RetrofitManager.getInstance().getAlbumService();

    public AlbumModel(LifecycleProvider<ActivityEvent> lifecycleProvider){
        super(lifecycleProvider);
    }

    @Override
    public void getUserPhotos(GetUserPhotosRequst getUserPhotosRequst, HttpResultSubscriber<UserPhotoList> subscriber) {
        albumApiService.getUserPhotos(RequestModel.create(getUserPhotosRequst))
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void updateUserPhotos(UpdateUserPhotosRequest updateUserPhotosRequest, HttpResultSubscriber<Object> subscriber) {
        // The update request goes to the updateUserImages endpoint, and its result body is typed
        // only as Object.
        albumApiService.updateUserImages(RequestModel.create(updateUserPhotosRequest))
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    @Override
    public void uploadUserPhotos(UploadUserPhotosRequest uploadUserPhotosRequest, HttpResultSubscriber<Object> subscriber) {
        albumApiService.uploadUserImages(RequestModel.create(uploadUserPhotosRequest))
                .compose(applySchedulers())
                .subscribe(subscriber);
    }
}
