/*
 * Builds a KnifeGameDialog for the given type and bean on the UI thread, wired to a
 * KnifeDialogListener that reaches back to the bridge through this runnable.
 */
package com.ralmenix.smartcommunity.ui.cash;

import com.ralmenix.smartcommunity.ui.cash.bean.KnifeBaseBean;
import com.ralmenix.smartcommunity.widget.dialog.CountDownBaseDialog;
import com.ralmenix.smartcommunity.widget.dialog.KnifeGameDialog;

class KnifeDialogRunnable implements Runnable {
    final CashWebInterface bridge;
    final KnifeBaseBean bean;
    final int type;

    KnifeDialogRunnable(CashWebInterface bridge, KnifeBaseBean bean, int type){
        this.bridge = bridge;
        this.bean = bean;
        this.type = type;
    }

    @Override
    public void run() {
        CountDownBaseDialog dialog = new KnifeGameDialog(bridge.getActivity(), bean, type, new KnifeDialogListener(this));
        // The dialog is only shown while the activity is not finishing, since by then a window can
        // no longer be shown on it.
        if(!bridge.getActivity().isFinishing()) {
            dialog.show();
        }
    }
}
