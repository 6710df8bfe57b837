/*
 * Observes touches without taking them: it returns false every time, so the grid still gets each
 * event. It shares isLocked and hasPendingReload with DoorGuardGridListener.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.MotionEvent;
import android.view.View;

/**
 * 手指离开门禁网格时，若仍处于锁定（长按后未拖动），解除锁定并补上期间到达的刷新
 */
class HeaderTouchListener implements View.OnTouchListener {

    final DoorGuardFragment fragment;

    HeaderTouchListener(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && fragment.isLocked
                && !fragment.dynamicGrid.isEditMode()) {
            fragment.isLocked = false;
            if (fragment.hasPendingReload) {
                fragment.hasPendingReload = false;
                fragment.refreshDoorView();
            }
        }
        // false leaves the event unconsumed, so long press and drag on the grid keep working.
        return false;
    }
}
