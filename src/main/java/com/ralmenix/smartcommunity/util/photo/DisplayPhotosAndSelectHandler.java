/*
 * Receives messages for DisplayPhotosAndSelectActivity on the thread that created the handler:
 * what 1 hides the progress indicator, what 2 shows a download-failure toast and then hides it,
 * and any other code is ignored.
 */
package com.ralmenix.smartcommunity.util.photo;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.ui.widget.ToastUtil;

class DisplayPhotosAndSelectHandler extends Handler {
    final DisplayPhotosAndSelectActivity activity;

    DisplayPhotosAndSelectHandler(DisplayPhotosAndSelectActivity displayPhotosAndSelectActivity) {
        // Binds to the looper of the calling thread.
        super();
        activity = displayPhotosAndSelectActivity;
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
