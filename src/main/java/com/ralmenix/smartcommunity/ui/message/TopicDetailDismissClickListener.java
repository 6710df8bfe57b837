/*
 * Dialog handler that closes the dialog and then calls deleteTopic, for whichever button it is
 * attached to.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

class TopicDetailDismissClickListener implements DialogInterface.OnClickListener {
    final MTopicDetailActivity activity;

    TopicDetailDismissClickListener(MTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.deleteTopic();
    }
}
