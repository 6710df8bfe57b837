/*
 * Click handler that closes ImageViewerActivity by calling finish on it.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ImageViewerCloseListener implements View.OnClickListener {
    final ImageViewerActivity activity;

    ImageViewerCloseListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
