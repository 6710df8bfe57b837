/*
 * Forwards a click on its view to SuggestFeedbackActivity_.onAgeClick, using the activity
 * reference passed at construction.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class SuggestFeedbackSubmitListener implements View.OnClickListener {
    final SuggestFeedbackActivity_ activity;

    SuggestFeedbackSubmitListener(SuggestFeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onAgeClick();
    }
}
