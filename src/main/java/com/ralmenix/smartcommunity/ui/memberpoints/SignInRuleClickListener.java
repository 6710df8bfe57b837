/*
 * Debounced click handler for the task center's rule area; each click asks TaskPointsActivity to
 * show its sign-in rule dialog.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.view.View;

import com.ralmenix.smartcommunity.callback.DebouncedClickListener;

class SignInRuleClickListener extends DebouncedClickListener {
    final TaskPointsActivity activity;

    SignInRuleClickListener(TaskPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSafeClick(View v) {
        activity.showTaskList();
    }
}
