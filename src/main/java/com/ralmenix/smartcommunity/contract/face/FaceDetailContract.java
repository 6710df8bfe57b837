/*
 * Defines the contract for viewing and changing one face record. The presenter asks for details by
 * an id, changes the record's status, saves a remark or deletes the record. The model carries each
 * action as a request whose answer reaches an HttpResultSubscriber. The view receives the loaded
 * FaceDetailBean, tips, errors, and which switches can be edited.
 */
package com.ralmenix.smartcommunity.contract.face;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.contract.ExtendedContract;
import com.ralmenix.smartcommunity.datasource.model.FaceDetailBean;
import com.ralmenix.smartcommunity.datasource.model.FaceValidateBean;
import com.ralmenix.smartcommunity.network.request.FaceDetailRequest;
import com.ralmenix.smartcommunity.network.request.FaceEditRequest;

import okhttp3.MultipartBody;

public interface FaceDetailContract {

    /**
     * Tips and errors both arrive as plain strings but through separate methods, so the view can
     * present them differently. setEditable receives two independent flags, so any of the four on
     * and off combinations can be shown.
     */
    interface FaceDetailView extends ExtendedContract.ExtendedView {

        void showFaceDetail(FaceDetailBean model);

        void showDetailTip(String message);

        void showDetailError(String message);

        /**
         * 设置可否编辑
         *
         * @param isEditable   设置规则开关是否可编辑
         * @param isEffective  设置生效开关是否可编辑
         */
        void setEditable(boolean isEditable, boolean isEffective);
    }

    /**
     * The presenter takes identifiers as strings and the status as an int, while the model accepts
     * only request objects, so these values must be wrapped before they reach it.
     */
    interface FaceDetailPresenter extends ExtendedContract.ExtendedPresenter {

        void requestFaceInfo(String obj);

        /**
         * 设置人脸状态
         *
         * @param id
         * @param status
         */
        void setDetailStatus(String id, int status);

        void saveFaceRemark(String remark, String faceId);

        void requestFaceDelete(String faceId);

    }


    /**
     * deleteFace reuses FaceDetailRequest, the same type as loadFaceDetail, so one identifying
     * request shape serves both lookup and removal. Edit and delete answer with a plain String,
     * and the image upload answers with the same FaceValidateBean type used when adding a face.
     */
    interface FaceDetailModel extends ExtendedContract.ExtendedCallback {

        /**
         * 获取人脸信息
         *
         * @param request
         * @param subscriber
         */
        void loadFaceDetail(FaceDetailRequest request, HttpResultSubscriber<FaceDetailBean> subscriber);

        /**
         * 更新人脸
         *
         * @param request
         * @param subscriber
         */
        void editFace(FaceEditRequest request, HttpResultSubscriber<String> subscriber);

        /**
         * 上传头像
         *
         * @param image
         * @param subscriber
         */
        void uploadDetailImage(MultipartBody.Part image, HttpResultSubscriber<FaceValidateBean> subscriber);

        /**
         * 删除人脸
         *
         * @param request
         * @param subscriber
         */
        void deleteFace(FaceDetailRequest request, HttpResultSubscriber<String> subscriber);
    }

}
