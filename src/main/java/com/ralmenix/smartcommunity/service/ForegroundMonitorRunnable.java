/*
 * Runnable that logs, cancels any pending keepAliveRunnable on the service's handler, and takes
 * the service out of the foreground only while the app is in the foreground; exceptions are
 * printed and swallowed.
 */
package com.ralmenix.smartcommunity.service;

import com.ralmenix.smartcommunity.util.DebugLog;

class ForegroundMonitorRunnable implements Runnable {
    final XMPPService service;

    ForegroundMonitorRunnable(XMPPService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            DebugLog.info(XMPPService.logTag, "monitorStatus is running... " + service.getPackageName());
            // The callback is removed before the foreground check, so it is cancelled in both
            // branches, including the early return.
            service.handler.removeCallbacks(service.keepAliveRunnable);
            if (!service.isAppForeground()) {
                DebugLog.info(XMPPService.logTag, "app run in background...");
                return;
            }
            // Passing true also removes the foreground notification.
            service.stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
