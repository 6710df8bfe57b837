/*
 * Meant to be posted with a delay. When run, it asks for a config reload only if the fragment is
 * still added and the client reports itself offline.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.vdoor.client.HoriVdoorClient;

/**
 * 首次加载一秒后检查门禁服务，未连接时重新加载
 */
class DoorGuardCommandRunnable implements Runnable {

    final DoorGuardFragment fragment;

    DoorGuardCommandRunnable(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // isAdded covers a fragment removed during the delay, so no reload is sent on its behalf.
        if (fragment.isAdded() && !HoriVdoorClient.isOnline()) {
            VdoorManager.sendReloadConfigRequest(fragment.mContext);
        }
    }
}
