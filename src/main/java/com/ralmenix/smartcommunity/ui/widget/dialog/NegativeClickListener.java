/*
 * Handles the cancel button of the graphics code dialog. It hides the soft keyboard from the
 * dialog's shared static input field, then passes the dialog to the builder's cancelListener with
 * -1 as the which argument.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

import com.ralmenix.smartcommunity.util.DeviceUtils;

class NegativeClickListener implements View.OnClickListener {
    final GetGraphicsRandomCodeDialog.Builder builder;
    final GetGraphicsRandomCodeDialog dialog;

    NegativeClickListener(GetGraphicsRandomCodeDialog.Builder builder,GetGraphicsRandomCodeDialog getgraphicsrandomcodedialog) {

        this.builder = builder;
        dialog = getgraphicsrandomcodedialog;
    }

    public void onClick(View v) {
        DeviceUtils.hideKeyboard(builder.context, GetGraphicsRandomCodeDialog.editText);
        // PositiveClickListener passes the same -1, so the two calls are told apart only by which
        // listener receives them.
        builder.cancelListener.onClick(dialog, -1);
    }
}
