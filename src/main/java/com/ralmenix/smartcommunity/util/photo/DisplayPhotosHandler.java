/*
 * Receives messages for DisplayPhotosActivity: what 1 hides the progress indicator, what 2 shows a
 * download-failure toast and then hides it, and other codes are ignored.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class DisplayPhotosHandler extends Handler {
    final DisplayPhotosActivity activity;

    DisplayPhotosHandler(DisplayPhotosActivity displayPhotosActivity) {
        // Binds to the looper of the constructing thread.
        super();
        activity = displayPhotosActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.hidProgress();
                break;
            case 2:
                ToastUtil.showToast(activity, "图片下载失败，请重试！");
                activity.hidProgress();
                break;
        }
    }
}
