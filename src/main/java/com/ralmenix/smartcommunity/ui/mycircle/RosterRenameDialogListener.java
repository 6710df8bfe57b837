/*
 * Handles the contact rename dialog. A trimmed name of up to 30 characters is sent through
 * sendFriendRequest, but only when XMPP is connected and the name differs from the current
 * nickname. An empty name instead fetches the user's nickname from the user info service and sends
 * that. The dialog stays open only after the too-long and disconnected errors.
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

class RosterRenameDialogListener implements CustomDialog.OnInputListener {
    final ChatRosterFragment fragment;
    final String jid;
    final String nickname;

    RosterRenameDialogListener(ChatRosterFragment fragment, String jid, String nickname) {
        this.fragment = fragment;
        this.jid = jid;
        this.nickname = nickname;
    }

    @Override
    public void onInput(Dialog dialog, String input) {
        String trim = input.trim();
        if (TextUtils.isEmpty(trim)) {
            // An empty name falls back to the user's nickname from the server
            String contactJid = this.jid;
            // The user id is the JID part before "@", so "12345@host" gives "12345".
            // ViewUserInfoContinuation runs on the UI thread, and failures go on to
            // REQUEST_FAILED_CONTINUATION.
            MerchantApp.getInstance().getUums().viewUserInfo(contactJid.substring(0, contactJid.indexOf("@"))).onSuccess(new ViewUserInfoContinuation(this), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION);
        } else if (trim.length() > 30) {
            ToastUtil.show(this.fragment.mContext, R.string.rename_room_name_too_long);
            return;
        } else if (this.fragment.isXmppConnected()) {
            if (!this.nickname.equals(trim)) {
                this.fragment.sendFriendRequest(this.jid, trim);
            }
        } else {
            ToastUtil.showError(this.fragment.mContext, R.string.conversation_net_error_label);
            return;
        }
        dialog.dismiss();
    }
}
