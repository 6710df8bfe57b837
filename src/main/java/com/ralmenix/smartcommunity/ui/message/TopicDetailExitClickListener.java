/*
 * Handles a choice in a dialog list, where which 0 leads to confirmDeleteTopic. The dialog closes
 * for every choice.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class TopicDetailExitClickListener implements DialogInterface.OnClickListener {
    final MTopicDetailActivity activity;

    TopicDetailExitClickListener(MTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.confirmDeleteTopic();
        }
        dialog.dismiss();
    }
}
