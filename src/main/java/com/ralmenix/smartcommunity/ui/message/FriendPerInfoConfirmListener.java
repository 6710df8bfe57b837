/*
 * Dialog click listener that calls confirmDeleteBlog only when the chosen index is 0.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class FriendPerInfoConfirmListener implements DialogInterface.OnClickListener {
    final FriendPerInfoActivity activity;

    FriendPerInfoConfirmListener(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For list dialogs, which is the tapped item's position. The dialog is dismissed for every
        // index.
        if (which == 0) {
            this.activity.confirmDeleteBlog();
        }
        dialog.dismiss();
    }
}
