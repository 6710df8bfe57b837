/*
 * Click listener that closes FindMessageActivity and replaces its exit transition with a fade.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

import com.ralmenix.smartcommunity.R;

class FinishOnClickListener implements View.OnClickListener {

    final FindMessageActivity activity;

    FinishOnClickListener(FindMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish() so the fade-in/fade-out pair is used instead of the default
        // window transition.
        activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }
}
