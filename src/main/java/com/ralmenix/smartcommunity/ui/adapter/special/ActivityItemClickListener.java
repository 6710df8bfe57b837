/*
 * Handles taps on the horizontal activity list by looking up the tapped item in the list's own
 * adapter and, when it is an MActivity, opening it through SpecialJumpHelper with the owner
 * binder's community id and name.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.model.bean.MActivity;
import com.ralmenix.smartcommunity.ui.widget.list.HorizontalListView;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityIndexBinder owner;
    final HorizontalListView listView;
    final Context context;

    ActivityItemClickListener(ActivityIndexBinder owner, HorizontalListView listView,
                              Context context) {
        this.owner = owner;
        this.listView = listView;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item from the list view's adapter, the SuperCoreAdapter set up in
        // ActivityIndexBinder.bind.
        Object item = listView.getAdapter().getItem(position);
        // Only MActivity items open; a tap on the trailing padding cell falls through and does
        // nothing.
        if (item instanceof MActivity) {
            MActivity activity = (MActivity) item;
            // With no listener on the owner, both the community id and name are passed as null.
            SpecialJumpHelper.openActivityWithParams(context, activity,
                    owner.listener == null ? null : owner.listener.getCommunityId(),
                    owner.listener == null ? null : owner.listener.getCommunityName());
        }
    }
}
