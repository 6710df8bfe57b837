/*
 * Default dial listener from CallFacade; it toasts the plain text of each delivered status value.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.listener.StatusListener;
import com.ralmenix.vdoor.util.Toaster;

class StatusLogCallback implements StatusListener {

    final CallFacade facade;

    StatusLogCallback(CallFacade facade) {
        this.facade = facade;
    }

    @Override
    public void deliver(MaskedValue value) {
        Toaster.showShort(value.getPlainText());
    }

}
