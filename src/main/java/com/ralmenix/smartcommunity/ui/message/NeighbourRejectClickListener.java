/*
 * Dialog button handler that logs a rejection, passes the captured item's account to confirmAction
 * and then closes the dialog.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.ui.widget.indexlist.ContactItem;
import com.ralmenix.smartcommunity.util.DebugLog;

class NeighbourRejectClickListener implements DialogInterface.OnClickListener {
    final NeighbourHomeActivity activity;
    final ContactItem item;

    NeighbourRejectClickListener(NeighbourHomeActivity activity, ContactItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DebugLog.error("smack", "拒绝好友");
        // The account comes from the item given at construction, and which is ignored, so every
        // button bound to this listener does the same thing.
        activity.confirmAction(item.getAccount());
        dialog.dismiss();
    }
}
