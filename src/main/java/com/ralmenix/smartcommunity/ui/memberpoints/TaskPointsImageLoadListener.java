/*
 * Listens to an image load for TaskPointsActivity and, once the load completes, makes the
 * activity's drag button visible.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class TaskPointsImageLoadListener implements ImageLoadingListener {
    final TaskPointsActivity activity;

    TaskPointsImageLoadListener(TaskPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The loaded bitmap and URI are not inspected. Start, failure and cancellation do nothing,
        // so in those cases the button keeps whatever visibility it already had.
        activity.dragButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
