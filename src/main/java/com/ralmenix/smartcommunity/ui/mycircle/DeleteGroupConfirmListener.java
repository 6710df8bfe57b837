/*
 * Handles the confirm button of the delete-group dialog. It starts DeleteGroupThread for the
 * owning GroupActionListener's group and closes the dialog without waiting for the deletion to
 * finish.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.content.DialogInterface;

class DeleteGroupConfirmListener implements DialogInterface.OnClickListener {
    final GroupActionListener owner;

    DeleteGroupConfirmListener(GroupActionListener groupActionListener) {
        this.owner = groupActionListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        new DeleteGroupThread(this).start();
        dialogInterface.dismiss();
    }
}
