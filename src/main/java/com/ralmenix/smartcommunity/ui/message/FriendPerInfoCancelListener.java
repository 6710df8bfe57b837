/*
 * Dialog button listener that closes the dialog and then asks FriendPerInfoActivity to delete the
 * current blog, whatever button index it receives.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class FriendPerInfoCancelListener implements DialogInterface.OnClickListener {
    final FriendPerInfoActivity activity;

    FriendPerInfoCancelListener(FriendPerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.deleteCurrentBlog();
    }
}
