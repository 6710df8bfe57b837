/*
 * Dialog click handler that looks up the Integer menu id at the tapped row's index in the given
 * list and passes it to the activity's onMoreMenu.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.content.DialogInterface;

import java.util.List;

class MoreMenuClickListener implements DialogInterface.OnClickListener {
    final WebActivity2 activity;
    final List items;

    MoreMenuClickListener(WebActivity2 activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onMoreMenu((Integer) items.get(which));
    }
}
