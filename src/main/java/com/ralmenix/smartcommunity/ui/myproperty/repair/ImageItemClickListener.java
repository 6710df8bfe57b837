/*
 * Item listener for the repair detail picture grid: tapping a cell opens ImageViewerActivity with
 * that picture's file URL under the "url" extra.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;

class ImageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final RepairDetailActivity activity;

    ImageItemClickListener(RepairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(((BaseActivity)activity).mContext, ImageViewerActivity.class);
        // The grid position indexes pictureList directly, which lines up because initPictureGrid
        // builds the picture adapter over this same list.
        intent.putExtra("url", (activity.pictureList.get(position)).getFileUrl());
        ((BaseActivity)activity).mContext.startActivity(intent);
    }
}
