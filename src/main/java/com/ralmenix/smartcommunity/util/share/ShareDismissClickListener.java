/*
 * Click handler for a SocialShareDialog button. It dismisses the dialog first and then calls the
 * callback's onAction, if a callback was given, so the action runs after the dialog has closed.
 */
package com.ralmenix.smartcommunity.util.share;

import android.view.View;

/**
 * 分享对话框的确认按钮：关闭对话框并回调onAction
 */
class ShareDismissClickListener implements View.OnClickListener {
    final SocialShareDialog dialog;
    final ShareActionCallback callback;

    ShareDismissClickListener(SocialShareDialog dialog, ShareActionCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.onAction();
        }
    }
}
