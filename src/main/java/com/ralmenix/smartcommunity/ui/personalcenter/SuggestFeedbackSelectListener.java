/*
 * Handles the age choice dialog. It stores the chosen index in ageIndex and shows that option's
 * text on ageButton, so the stored index and the label stay in step.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.DialogInterface;

class SuggestFeedbackSelectListener implements DialogInterface.OnClickListener {
    final SuggestFeedbackActivity activity;
    final String[] options;

    SuggestFeedbackSelectListener(SuggestFeedbackActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.ageIndex = which;
        activity.ageButton.setText(options[which]);
    }
}
