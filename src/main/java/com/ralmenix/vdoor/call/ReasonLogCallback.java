/*
 * Default monitor listener from CallFacade; it toasts the masked text of each delivered value,
 * where StatusLogCallback shows the plain text.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.listener.StatusListener;
import com.ralmenix.vdoor.util.Toaster;

/**
 * 原因提示回调
 */
class ReasonLogCallback implements StatusListener {

    final CallFacade facade;

    ReasonLogCallback(CallFacade facade) {
        this.facade = facade;
    }

    @Override
    public void deliver(MaskedValue value) {
        Toaster.showShort(value.getMaskedText());
    }

}
