/*
 * Click handler that calls requestStorageAndSave on ImageViewerActivity when its view is clicked.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.view.View;

class ImageViewerActionListener implements View.OnClickListener {
    final ImageViewerActivity activity;

    ImageViewerActionListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestStorageAndSave();
    }
}
