/*
 * Confirm-button handler for KnifeGameDialog. Taps are ignored until countdownFinished is true;
 * then it reports stage and baseBean to the listener and dismisses.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final KnifeGameDialog dialog;
    ConfirmClickListener(KnifeGameDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.countdownFinished) {
            if(dialog.listener!=null)dialog.listener.onButtonClick(dialog.stage,dialog.baseBean);
            dialog.dismiss();
        }
    }
}
