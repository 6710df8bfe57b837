/*
 * Handles clicks for one bottom tab; it keeps the position fixed when created and asks
 * LBottomTabView to select it.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

class BottomTabClickListener implements View.OnClickListener {

    final LBottomTabView tabView;
    final int position;

    BottomTabClickListener(LBottomTabView tabView, int position) {
        this.tabView = tabView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabView.selectItem(position);
    }
}
