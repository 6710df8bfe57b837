/*
 * Opens the post composer for the current circle. If a subscription key is set and an upload of
 * type 1 is still pending, it shows the upload manager's message in a short toast instead.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.text.TextUtils;
import android.view.View;

import com.ralmenix.smartcommunity.util.task.UploadTaskManager;
import com.ralmenix.vdoor.util.Toaster;

class CircleDetailPostClickListener implements View.OnClickListener {
    final MCircleDetailActivity activity;

    CircleDetailPostClickListener(MCircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both conditions must hold. With an empty or null key, pending uploads do not block
        // posting.
        if (!TextUtils.isEmpty(activity.subscriptionKey) && UploadTaskManager.getTypeCount(1) > 0) {
            Toaster.showShort(UploadTaskManager.getMessage(1));
            return;
        }
        com.ralmenix.smartcommunity.controller.BaiduStatManager.getInstance().onEventTriggered("2.0-click15", "【圈子】发帖按键点击数");
        String circleId = activity.circleId;
        String circleName = activity.circleName;
        // A null circle name becomes an empty string before MBlogCreateActivity is started, while
        // circleId is passed as it is.
        if (circleName == null) {
            circleName = "";
        }
        MBlogCreateActivity.start(activity, circleId, circleName,  null);
    }
}
