/*
 * Turns adapter events into activity actions, and each is ignored while an upload is running. A
 * tap on a failed item (progress -1) resets it to 0 and uploads it again. Other taps open the
 * presenter's preview at that position. The add cell opens the source dialog, and upload requests
 * set currentPhoto and start the upload.
 */
package com.ralmenix.smartcommunity.ui.personal;

import com.ralmenix.smartcommunity.model.bean.UserPhotoBean;

class AlbumAdapterListener implements AlbumAdapter.AlbumAdapterCallback {

    final AlbumActivity activity;

    AlbumAdapterListener( AlbumActivity activity){
        this.activity = activity;
    }

    /**
     * 图片预览，上传失败的图片则重新上传
     * @param position
     */
    @Override
    public void onItemClick(int position) {
        if(activity.uploading){
            return;
        }
        if(activity.photoList.get(position).getProgress() == -1){
            activity.currentPhoto = activity.photoList.get(position);
            activity.currentPhoto.setProgress(0);
            activity.uploadPhoto(activity.currentPhoto.getLocalPath());
        } else {
            activity.presenter.showPhotoListAt(activity.photoList, position);
        }
    }

    /**
     * 创建控件的时候,点击添加图片的ImageView
     */
    @Override
    public void onAddClick() {
        if(activity.uploading){
            return;
        }
        activity.initToolbar();
    }

    /**
     * 上传图片
     * @param imageBean
     */
    @Override
    public void onUploadRequested(UserPhotoBean imageBean) {
        if(activity.uploading){
            return;
        }
        activity.currentPhoto = imageBean;
        activity.uploadPhoto(imageBean.getLocalPath());
    }
}
