/*
 * Turns a tap on an adapter item into a SHARE_MEDIA. The position indexes dialog.shareMedia, so
 * both must keep the same order, and nothing happens when dialog.listener is unset.
 */
package com.ralmenix.smartcommunity.util.share;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分享对话框的平台图标点击
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final SocialShareDialog dialog;

    ShareItemClickListener(SocialShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog.listener != null) {
            dialog.listener.onMediaSelected(dialog.shareMedia.get(position));
        }
    }
}
