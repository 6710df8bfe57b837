/*
 * Sets sexButton's text to the option at the chosen index when a choice is picked. which must be a
 * valid index into options, or the array lookup throws.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

class SuggestFeedbackChoiceListener implements DialogInterface.OnClickListener {
    final SuggestFeedbackActivity activity;
    final String[] options;

    SuggestFeedbackChoiceListener(SuggestFeedbackActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sexButton.setText(options[which]);
    }
}
