/*
 * Handler that the fragment uses to hide its status bar. It touches fragment views directly and
 * runs on the looper it was created on, so it must be created on the main thread.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.PullToRefreshLayout;
import com.ralmenix.smartcommunity.util.DebugLog;

class DoorGuardHideHintHandler extends Handler {

    final DoorGuardFragment fragment;

    DoorGuardHideHintHandler(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * what 1 only hides the status bar. what 0 also completes the refresh first. Other codes fall
     * through to Handler.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // msg.obj only feeds the log, so any object works, including null.
            DebugLog.verbose(DoorGuardFragment.TAG, "关闭提示框 提示语内容：" + msg.obj);
            fragment.statusLayout.setVisibility(View.GONE);
        } else if (msg.what == 0) {
            // This path always reports the refresh as SUCCEED before hiding the bar.
            fragment.refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            fragment.statusLayout.setVisibility(View.GONE);
        }
        // Every message, including these two codes, is also passed on to Handler's own
        // handleMessage, which is empty by default.
        super.handleMessage(msg);
    }
}
