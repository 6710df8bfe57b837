/*
 * Handler that turns numbered messages into progress and error updates on ImageViewerActivity.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class ImageViewerHandler extends Handler {
    final ImageViewerActivity activity;

    ImageViewerHandler(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 only hides the progress indicator; code 2 shows a download-failed toast and then
        // hides it; other codes are ignored.
        switch (msg.what) {
            case 1:
                activity.hidProgress();
                break;
            case 2:
                ToastUtil.show(activity, "图片下载失败，请重试！");
                activity.hidProgress();
                break;
        }
    }
}
