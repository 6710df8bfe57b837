/*
 * Input handler for the group rename dialog: it checks the trimmed name, then starts
 * RenameRoomThread for the stored room jid.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class RenameRoomDialogListener implements CustomDialog.OnInputListener {
    final ChatRoomFragment fragment;
    final String roomJid;

    RenameRoomDialogListener(ChatRoomFragment fragment, String roomJid) {
        this.fragment = fragment;
        this.roomJid = roomJid;
    }

    @Override
    public void onInput(Dialog dialog, String input) {
        String newName = input.trim();
        // Empty input, names over 30 characters and a lost connection each show a toast and keep
        // the dialog open for another try.
        if(!TextUtils.isEmpty(newName)) {
            if (newName.length() > 30) {
                ToastUtil.show(this.fragment.mContext, R.string.rename_room_name_too_long);
                return;
            }
            if(!fragment.isXmppConnected()) {
                ToastUtil.showError(this.fragment.mContext, R.string.conversation_net_error_label);
                return;
            }
            // A name that isFriend accepts is refused with a toast, yet the dialog is still
            // dismissed below, just as after starting the rename.
            if (this.fragment.xmppService.isFriend(newName)) {
                ToastUtil.show(fragment.mContext, fragment.getString(R.string.rename_room_exist), 0);
            } else {
                new RenameRoomThread(this, newName).start();
            }
            dialog.dismiss();
        }else{
            ToastUtil.show(this.fragment.mContext, R.string.rename_room_is_empty);
        }
    }
}
