/*
 * Passes a click on a task row's button to the adapter's callback, with the action code held in
 * the button's tag. A null tag, as finished rows have, or a missing callback drops the click.
 */
package com.ralmenix.smartcommunity.ui.memberpoints;

import android.view.View;

import com.ralmenix.smartcommunity.callback.DebouncedClickListener;

class ActionClickListener extends DebouncedClickListener {
    final AbstractTaskInfoFragment.TaskInfoAdapter owner;

    ActionClickListener(AbstractTaskInfoFragment.TaskInfoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSafeClick(View v) {
        String actionCode = (String) v.getTag();
        if(actionCode != null && owner.callback != null){
            owner.callback.onActionCodeClick(actionCode);
        }
    }
}
