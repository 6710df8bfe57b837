/*
 * Input handler for the friend-rename dialog: it validates the trimmed name and sets it as the
 * friend's alias, or fetches the user's server nickname when the name is empty.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;
import android.text.TextUtils;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.uums.UUMS;

class RenameFriendDialogListener implements CustomDialog.OnInputListener {
    final FriendInfoActivity activity;

    RenameFriendDialogListener(FriendInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(Dialog dialog, String input) {
        String newName = input.trim();

        if (TextUtils.isEmpty(newName)) {
            // An empty name falls back to the user's nickname from the server
            String userId = activity.jid.substring(0, activity.jid.indexOf("@"));
            // The user id is the jid part before '@', e.g. 'alice@host' gives 'alice'; a jid
            // without '@' makes substring throw. This branch skips the connection check and
            // dismisses at once while the request runs.
            MerchantApp.getInstance().getUums().viewUserInfo(userId)
                    .onSuccess(new NicknameUpdateContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        } else if (newName.length() > 30) {
            // Names up to 30 characters pass; 31 or more, like an offline send below, return early
            // and keep the dialog open for another try.
            ToastUtil.show(activity, R.string.rename_room_name_too_long);
            return;
        } else if (!activity.isXmppConnected()) {
            ToastUtil.showError(activity, R.string.conversation_net_error_label);
            return;
        } else {
            activity.setAliasAsync(newName);
        }

        dialog.dismiss();
    }
}
