/*
 * Click handler that empties the FindMessageActivity's inputEdit field; that view must be bound
 * before any click arrives.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.view.View;

class FindMessageClearListener implements View.OnClickListener {
    final FindMessageActivity activity;

    FindMessageClearListener(FindMessageActivity pageActivity) {
        this.activity = pageActivity;
    }

    @Override
    public void onClick(View v) {
        activity.inputEdit.setText("");
    }
}
