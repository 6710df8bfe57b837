/*
 * Refreshes the grid for every message. A message with what == 1 marks an upload failure, so it
 * first shows a message and drops pending and failed entries.
 */
package com.ralmenix.smartcommunity.ui.personal;

import android.os.Handler;
import android.os.Message;

class AlbumHandler extends Handler {

    final AlbumActivity activity;

    AlbumHandler( AlbumActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.showMessage("上传失败");
            activity.removeUnfinishedPhotos();
        }
        activity.adapter.notifyDataSetChanged();
    }
}
