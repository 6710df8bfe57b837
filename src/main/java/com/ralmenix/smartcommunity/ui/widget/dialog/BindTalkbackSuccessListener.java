/*
 * Forwards a click to the builder's positiveListener with -1, the value Android uses for the
 * positive button. It does not dismiss the dialog itself and leaves that to the listener.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class BindTalkbackSuccessListener implements android.view.View.OnClickListener {
    final BindTalkbackScuessDialog.Builder builder;
    final BindTalkbackScuessDialog dialog;

    BindTalkbackSuccessListener(BindTalkbackScuessDialog.Builder builder, BindTalkbackScuessDialog dialog)
    {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, -1);
    }
}
