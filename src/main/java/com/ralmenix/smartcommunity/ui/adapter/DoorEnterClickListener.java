/*
 * Click handler for a door row's main button: it asks the owning adapter to open the row's locks
 * whose exit value matches the button's direction, then records a click event.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;

import java.util.List;

class DoorEnterClickListener implements View.OnClickListener {
    final DoorGroupAdapter adapter;
    final int mode;
    final List lockBeans;

    DoorEnterClickListener(DoorGroupAdapter adapter, int mode, List lockBeans) {
        this.adapter = adapter;
        this.mode = mode;
        this.lockBeans = lockBeans;
    }

    @Override
    public void onClick(View v) {
        // A type-2 row has separate enter and exit buttons, so enter opens locks with exit value
        // 1. Any other mode is a single open button and uses 0, e.g. mode 1 opens only beans whose
        // exit parses to 0.
        if (mode == 2) {
            adapter.unlockDoors(lockBeans, 1);
        } else {
            adapter.unlockDoors(lockBeans, 0);
        }
        BaiduStatManager.getInstance().onEventTriggered("2.0-click35", "【活动报名】邀请好友按键点击数");

    }
}
