/*
 * Turns a long press on a door grid item into a drag. It hides the sliding advert, starts dragging
 * that position, marks the fragment locked and drops any pending reload.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;
import android.widget.AdapterView;

/**
 * 长按监听
 */
class DoorGuardItemLongClickListener implements AdapterView.OnItemLongClickListener {


    final DoorGuardFragment fragment;

    DoorGuardItemLongClickListener(DoorGuardFragment controller) {
        this.fragment = controller;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.hideSlideAdv();
        fragment.dynamicGrid.startDrag(position);
        fragment.isLocked = true;
        fragment.hasPendingReload = false;
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
