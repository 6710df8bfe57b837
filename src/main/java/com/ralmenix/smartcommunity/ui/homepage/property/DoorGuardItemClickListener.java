/*
 * Forwards a tap on a door grid item to the fragment's onDoorItemClick with the arguments
 * unchanged, then records a statistics event for the tap.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.controller.BaiduStatManager;

/**
 * 点击监听
 */
class DoorGuardItemClickListener implements AdapterView.OnItemClickListener {


    final DoorGuardFragment fragment;

    DoorGuardItemClickListener(DoorGuardFragment controller) {
        this.fragment = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onDoorItemClick(parent, view, position, id);
        // The event is logged only after the fragment's handler returns, so an exception thrown
        // there skips it.
        BaiduStatManager.getInstance().onEventTriggered("2.0-click33", "【活动报名】邀请好友按键点击数");
    }
}
