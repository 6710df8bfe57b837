/*
 * Checks a new room description from the input dialog and starts RenameRoomDescThread for it. The
 * trimmed text must be non-empty and at most 200 characters, and XMPP must be connected. Unlike
 * the room rename, there is no duplicate check.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.app.Dialog;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;

class RenameRoomDescDialogListener implements CustomDialog.OnInputListener {
    final ChatRoomInfoActivity activity;
    RenameRoomDescDialogListener(ChatRoomInfoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onInput(Dialog dialog, String text) {
        String newDesc = text.trim();
        if (!TextUtils.isEmpty(newDesc)) {
            if(newDesc.length() > 200){
                ToastUtil.show(activity.mContext, activity.mContext.getString(R.string.rename_XXX_too_long, "200"));
                return;
            }
            if (!activity.isXmppConnected()) {
                ToastUtil.showTip(activity.mContext, R.string.conversation_net_error_label);
                return;
            }
            new RenameRoomDescThread(this, newDesc).start();
            // The dialog closes only once the update has started; each rejected input leaves it
            // open for editing.
            dialog.dismiss();
        } else {
            ToastUtil.show(activity.mContext, R.string.rename_room_desc_is_empty);
        }
    }
}
