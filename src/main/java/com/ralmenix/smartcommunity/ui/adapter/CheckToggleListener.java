/*
 * Toggles a row's checked state in the ListView when its check box is clicked. The ListView's
 * state stays the source that getView reads when it redraws the box.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;
import android.widget.ListView;

class CheckToggleListener implements View.OnClickListener {

    final ChatContactAdapter owner;
    final ListView list;
    final int position;

    CheckToggleListener(ChatContactAdapter owner, ListView list, int position) {
        this.owner = owner;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The new state is the inverse of the ListView's current state, read at click time rather
        // than taken from the check box.
        this.list.setItemChecked(position, !this.list.isItemChecked(position));
    }
}
