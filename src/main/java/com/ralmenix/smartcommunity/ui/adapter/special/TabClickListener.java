/*
 * Switches between the two friend tabs on a debounced click: it writes the new index into the
 * shared MFriendTab model, reports it through the owner binder's listener, then updates both tab
 * views' selected state.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.MFriendTab;
import com.ralmenix.smartcommunity.util.DebouncedClickListener;

class TabClickListener extends DebouncedClickListener {
    final FriendTabBinder owner;
    final MFriendTab tab;
    final TextView zeroTabView;
    final TextView oneTabView;

    TabClickListener(FriendTabBinder owner, MFriendTab tab, TextView zeroTabView, TextView oneTabView) {
        this.owner = owner;
        this.tab = tab;
        this.zeroTabView = zeroTabView;
        this.oneTabView = oneTabView;
    }

    @Override
    protected void onDebouncedClick(View v) {
        // Only tab 0's id is matched; a click from any other view is treated as tab 1.
        switch (v.getId()) {
            case R.id.layout_friend_tab_0:
                // A click on the tab already selected returns early, with no callback and no view
                // update.
                if (tab.selectTab == 0) return;
                tab.selectTab = 0;
                // The model is updated before the callback, so the listener already sees the new
                // selectTab.
                owner.listener.onTabSelected(0);
                break;
            default:
                if (tab.selectTab == 1) return;
                tab.selectTab = 1;
                owner.listener.onTabSelected(1);
                break;
        }

        // Reached only after a change, e.g. going from tab 0 to tab 1 unselects view 0 and selects
        // view 1.
        zeroTabView.setSelected(tab.selectTab == 0);
        oneTabView.setSelected(tab.selectTab == 1);
    }
}
