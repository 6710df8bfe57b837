/*
 * Click handler that passes the KnifeGameDialog's baseBean to onResult, if a listener is set, then
 * dismisses without checking any countdown.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.view.View;

class SingleConfirmClickListener implements View.OnClickListener {
    final KnifeGameDialog dialog;
    SingleConfirmClickListener(KnifeGameDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.listener!=null)dialog.listener.onResult(dialog.baseBean);
        dialog.dismiss();
    }
}
