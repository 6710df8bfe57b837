/*
 * Belongs to the fragment's RefreshListener. On any message it sends at most one reload request,
 * because needsReload is cleared right after sending and must be set again before another goes
 * out.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.os.Handler;
import android.os.Message;

import com.ralmenix.smartcommunity.controller.VdoorManager;

class DoorGuardReloadRetryHandler extends Handler {

    final DoorGuardFragment.RefreshListener owner;

    DoorGuardReloadRetryHandler(DoorGuardFragment.RefreshListener refreshListener) {
        owner = refreshListener;
    }

    @Override
    public void handleMessage(Message message) {
        // The message contents are ignored; only the flag decides.
        if (owner.fragment.needsReload) {
            VdoorManager.sendReloadConfigRequest(owner.fragment.mContext);
            owner.fragment.needsReload = false;
        }
    }
}
