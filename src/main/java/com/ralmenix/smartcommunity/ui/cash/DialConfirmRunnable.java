/*
 * Posted to the UI thread by confirmCall to ask before dialling, with DialConfirmListener handling
 * the OK button.
 */
package com.ralmenix.smartcommunity.ui.cash;

import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

class DialConfirmRunnable implements Runnable {
    final CashWebInterface bridge;
    final String phoneNumber;

    DialConfirmRunnable(CashWebInterface bridge, String phoneNumber){
        this.bridge = bridge;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        // The dialog has an empty title and asks whether to call the given number.
        DialogMaker.showOkCancelDialog(bridge.getActivity(), "", "确定拨打电话" + phoneNumber + "？", new DialConfirmListener(this));
    }
}
