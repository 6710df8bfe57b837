/*
 * Forwards a click on its view to SuggestFeedbackActivity_.onSexClick without passing the view
 * along.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

class SuggestFeedbackClickListener implements View.OnClickListener {
    final SuggestFeedbackActivity_ activity;

    SuggestFeedbackClickListener(SuggestFeedbackActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSexClick();
    }
}
