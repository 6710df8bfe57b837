/*
 * Receives ImageUploadTask callbacks and applies them to the activity's currentPhoto. Progress is
 * lowered by one when positive, so a reported 100 shows as 99 and the bean stays unfinished until
 * showProgress(true) sets 100. The returned URLs are stored and sent to the presenter with the
 * bean's sortNum. An error marks the bean -1, clears uploading and posts message 1.
 */
package com.ralmenix.smartcommunity.ui.personal;

import com.ralmenix.smartcommunity.callback.ValueListener;
import com.ralmenix.smartcommunity.util.DebugLog;

class AlbumUploadListener implements ValueListener {

    final AlbumActivity activity;

    AlbumUploadListener( AlbumActivity activity){
        this.activity = activity;
    }

    @Override
    public void onInt(int progress) {
        if(progress > 0){
            progress -= 1;
        }
        activity.currentPhoto.setProgress(progress);
        activity.mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onStringPair(String imageUrl, String thumbUrl) {
        DebugLog.info(AlbumActivity.TAG, "原图地址为：" + imageUrl);
        DebugLog.info(AlbumActivity.TAG, "缩略图地址为：" + thumbUrl);
        activity.currentPhoto.setPicPath(imageUrl);
        activity.currentPhoto.setPicThumpath(thumbUrl);
        activity.presenter.updatePhotoInfo(imageUrl, thumbUrl, activity.currentPhoto.getSortNum());
    }

    @Override
    public void onString(String error) {
        activity.uploading = false;
        activity.currentPhoto.setProgress(-1);
        activity.mHandler.sendEmptyMessage(1);
    }
}
