/*
 * Click listener that calls submitFeedback only when the clicked view's id is R.id.btn_send; a
 * click on any other view does nothing.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.view.View;

import com.ralmenix.smartcommunity.R;

class SendButtonClickListener implements View.OnClickListener {

    final SuggestFeedbackActivity activity;

    SendButtonClickListener(SuggestFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send) {
            activity.submitFeedback();
        }
    }
}
