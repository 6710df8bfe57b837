/*
 * Checks a new group name from the rename dialog. The input is trimmed, then rejected if it is
 * empty, longer than 30 characters, or if XMPP is disconnected. Each rejection shows a toast and
 * leaves the dialog open. Otherwise GroupRenameThread does the rename and the dialog closes.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class GroupRenameDialogListener implements CustomDialog.OnInputListener {
    final ChatRosterFragment fragment;
    final String groupName;

    GroupRenameDialogListener(ChatRosterFragment chatRosterFragment, String str) {
        this.fragment = chatRosterFragment;
        this.groupName = str;
    }

    @Override
    public void onInput(Dialog dialog, String str) {
        // Trimming first means input made only of spaces counts as empty.
        String trim = str.trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.show(this.fragment.mContext, R.string.add_group_is_empty);
        } else if (trim.length() > 30) {
            ToastUtil.show(this.fragment.mContext, R.string.add_group_name_too_long);
        } else if (this.fragment.isXmppConnected()) {
            new GroupRenameThread(this, trim).start();
            dialog.dismiss();
        } else {
            ToastUtil.showError(this.fragment.mContext, R.string.conversation_net_error_label);
        }
    }
}
