/*
 * Universal Image Loader callback for ImageViewerActivity's picture: only a completed load hides
 * the progress indicator and makes the photo zoomable, while start does nothing and failure or
 * cancellation are just logged.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.graphics.Bitmap;
import android.view.View;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

class ImageLoadListener implements ImageLoadingListener {
    final ImageViewerActivity activity;

    ImageLoadListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason reason) {
        DebugLog.error(ImageViewerActivity.TAG, "onLoadingFailed 加载失败");
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        activity.hidProgress();
        // The PhotoViewAttacher is created only after the bitmap has arrived, and the activity
        // then gets photo taps and double taps through it.
        activity.photoAttacher = new PhotoViewAttacher(activity.photoView);
        activity.photoAttacher.setOnPhotoTapListener(activity);
        activity.photoAttacher.setOnDoubleTapListener(activity);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        DebugLog.warn(ImageViewerActivity.TAG, "onLoadingCancelled 加载取消");
    }
}
