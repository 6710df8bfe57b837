/*
 * Reacts to the door grid entering or leaving edit mode. Entering hands control to the fragment's
 * sort controller. Leaving clears the controller's flags and, when the adapter holds items, saves
 * their current order through saveSortOrder.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.ui.widget.dynamicgridview.DynamicGridView;
import com.ralmenix.smartcommunity.util.DebugLog;

import java.util.List;

/**
 * 编辑模式监听
 */
class DoorGuardEditModeListener implements DynamicGridView.EditModeListener {

    final DoorGuardFragment fragment;

    DoorGuardEditModeListener(DoorGuardFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onEditModeChanged(boolean inEditMode) {
        if (inEditMode) {
            DebugLog.verbose(DoorGuardFragment.TAG, "在编辑模式中……");
            fragment.doorGroupSortController.enterEditMode();
        } else {
            DebugLog.verbose(DoorGuardFragment.TAG, "退出编辑模式");
            fragment.doorGroupSortController.resetFlags();
            // The save is skipped for an empty adapter, so saveSortOrder is only called with a
            // list that has at least one item.
            if (fragment.doorGroupAdapter.getCount() != 0) {
                List<Object> list = fragment.doorGroupAdapter.getItems();
                fragment.doorGroupSortController.saveSortOrder(list);
            }
        }
    }
}
