/*
 * Click handler for a door row's exit button: for type-2 rows it asks the adapter to open the
 * locks whose exit value is 2 and records a click event.
 */
package com.ralmenix.smartcommunity.ui.adapter;

import android.view.View;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;

import java.util.List;

class DoorExitClickListener implements View.OnClickListener {
    final DoorGroupAdapter adapter;
    final int mode;
    final List lockBeans;

    DoorExitClickListener(DoorGroupAdapter adapter, int mode, List lockBeans) {
        this.adapter = adapter;
        this.mode = mode;
        this.lockBeans = lockBeans;
    }

    @Override
    public void onClick(View v) {
        // Only type-2 rows make this button visible. For any other mode the click sends no request
        // and logs no event.
        if (mode == 2) {
            adapter.unlockDoors(lockBeans, 2);
            BaiduStatManager.getInstance().onEventTriggered("2.0-click36", "【活动报名】邀请好友按键点击数");

        }
    }
}
