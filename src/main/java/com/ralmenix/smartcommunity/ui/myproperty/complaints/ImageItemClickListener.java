/*
 * Opens the image viewer for a tapped picture in the complaint detail grid, passing that picture's
 * file URL under the extra key url.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintsDetailActivity activity;

    ImageItemClickListener(ComplaintsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.mContext, ImageViewerActivity.class);
        // position indexes pictureFiles directly. QueryDetailContinuation fills that list in the
        // same order as the pictures in the server reply.
        intent.putExtra("url", activity.pictureFiles.get(position).getFileUrl());
        activity.mContext.startActivity(intent);
    }
}
