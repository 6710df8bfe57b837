/*
 * Checks a new room name typed into the rename dialog and starts ChatRoomInfoRenameThread for it.
 * The text is trimmed and must then be non-empty and at most 30 characters. The client must be
 * connected, and no contact may already use that alias.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class ChatRoomInfoRenameDialogListener implements CustomDialog.OnInputListener {
    final ChatRoomInfoActivity activity;
    ChatRoomInfoRenameDialogListener(ChatRoomInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onInput(Dialog dialog, String text) {
        String newName = text.trim();
        if (!TextUtils.isEmpty(newName)) {
            // For example, "  Team  " trims to "Team" (4 chars) and passes; 30 characters are
            // accepted and 31 are refused. The empty, too-long and offline branches leave the
            // dialog open for editing.
            if(newName.length() > 30){
                ToastUtil.show(activity.mContext, R.string.rename_room_name_too_long);
                return;
            }
            if (!activity.isXmppConnected()) {
                ToastUtil.showTip(activity.mContext, R.string.conversation_net_error_label);
                return;
            }
            if (activity.xmppService.getXmppClient().contactAliasExists(newName)) {
                ToastUtil.show(activity.mContext, activity.getString(R.string.rename_room_exist), Toast.LENGTH_SHORT);
            } else {
                new ChatRoomInfoRenameThread(this, newName).start();
            }
            // Both the duplicate-alias branch and the started-rename branch reach this line, so a
            // duplicate name also closes the dialog.
            dialog.dismiss();
        } else {
            ToastUtil.show(activity.mContext, R.string.rename_room_is_empty);
        }
    }
}
