/*
 * Defines the contract for adding a face record. The model uploads the image as a multipart part
 * and yields a FaceValidateBean, the type that the view's showValidateResult accepts. It sends the
 * form as a FaceAddRequest, answered with a CommonModel, and the view offers success and failure
 * outcomes.
 */
package com.ralmenix.smartcommunity.contract.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.network.request.FaceAddRequest;
import com.ralmenix.smartcommunity.network.response.CommonModel;

import okhttp3.MultipartBody;

public interface FaceContract {

    /**
     * Redeclares hideLoading with the same signature that View2 already has, so one implementation
     * satisfies both; here it is also expected to close the page after an add succeeds.
     */
    interface FaceAddView extends ExtendedContract.ExtendedView {

        void showAddSuccess();

        void showAddFailure();

        void showValidateResult(FaceValidateBean data);

        /**
         * 添加成功后关闭页面
         */
        void hideLoading();
    }

    /**
     * setFaceType takes the type as a String with a list index, while submitFaceInfo takes the
     * type as an int, so a selection made with setFaceType must be turned into an int before
     * submitFaceInfo can carry it.
     */
    interface FaceAddPresenter extends ExtendedContract.ExtendedPresenter {

        /**
         * 设置选中类型
         *
         * @param type
         * @param index
         */
        void setFaceType(String type, int index);

        /**
         * 提交表单信息
         *
         * @param name
         * @param type
         * @param number
         * @param phone
         * @param address
         */
        void submitFaceInfo(String name, int type, String number, String phone, String address);
    }


    interface FaceModel extends ExtendedContract.ExtendedCallback {

        void addFace(FaceAddRequest request, HttpResultSubscriber<CommonModel>
                subscriber);

        /**
         * 上传头像
         *
         * @param image
         * @param subscriber
         */
        void uploadFaceImage(MultipartBody.Part image, HttpResultSubscriber<FaceValidateBean> subscriber);

    }
}
