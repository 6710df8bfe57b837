/*
 * Click handler for the popup's close button; it removes PhoneCallMonitor's floating view.
 */
package com.ralmenix.vdoor.session;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PhoneCallMonitor monitor;

    CloseClickListener(PhoneCallMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onClick(View v) {
        monitor.removeFloatingView();
    }
}
