/*
 * The two drag callbacks only log. onDrop does the work on the fragment's isLocked and
 * hasPendingReload flags, the same pair HeaderTouchListener releases when a touch ends without a
 * drag.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.ui.widget.dynamicgridview.DynamicGridView;
import com.ralmenix.smartcommunity.util.DebugLog;

/**
 * 门禁网格拖动排序：松手后解除锁定，拖动期间到达的刷新此时补上
 */
class DoorGuardGridListener implements DynamicGridView.DynamicGridListener {

    final DoorGuardFragment fragment;

    DoorGuardGridListener(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDragStarted(int position) {
        DebugLog.verbose(DoorGuardFragment.TAG, "拖动开始: " + position);
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        DebugLog.verbose(DoorGuardFragment.TAG, "拖动: " + oldPosition + " -> " + newPosition);
    }

    @Override
    public void onDrop() {
        fragment.isLocked = false;
        if (fragment.hasPendingReload) {
            // Cleared before the refresh so the deferred reload runs once. isLocked is already
            // false, so HeaderTouchListener's release check will not repeat it.
            fragment.hasPendingReload = false;
            fragment.refreshDoorView();
        }
    }
}
