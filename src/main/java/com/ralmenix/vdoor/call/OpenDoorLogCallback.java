/*
 * Default unlock listener from CallFacade; it shows the delivered result message as a short toast.
 */
package com.ralmenix.vdoor.call;

import com.ralmenix.vdoor.listener.ResultListener;
import com.ralmenix.vdoor.util.Toaster;

class OpenDoorLogCallback implements ResultListener {

    final CallFacade facade;

    OpenDoorLogCallback(CallFacade facade) {
        this.facade = facade;
    }

    @Override
    public void deliver(CallResultInfo result) {
        Toaster.showShort(result.getMessage());
    }

}
