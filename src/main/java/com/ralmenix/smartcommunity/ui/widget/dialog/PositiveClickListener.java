/*
 * Handles the confirm button of the graphics code dialog by checking the shared static input
 * field. Blank input only produces a short toast asking for the code. Otherwise the keyboard is
 * hidden and the builder's confirmListener receives the dialog with -1 as the which argument.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralmenix.smartcommunity.util.DeviceUtils;

class PositiveClickListener implements View.OnClickListener {
    final GetGraphicsRandomCodeDialog.Builder builder;
    final GetGraphicsRandomCodeDialog dialog;

    PositiveClickListener(GetGraphicsRandomCodeDialog.Builder builder,GetGraphicsRandomCodeDialog getgraphicsrandomcodedialog) {

        this.builder = builder;
        dialog = getgraphicsrandomcodedialog;
    }

    public void onClick(View v) {
        // TextUtils.isEmpty treats only a zero-length string as empty, so input of only spaces
        // passes.
        if (TextUtils.isEmpty(GetGraphicsRandomCodeDialog.editText.getText().toString())) {
            Toast.makeText(builder.context, "请输入验证码！", Toast.LENGTH_SHORT).show();
        } else {
            DeviceUtils.hideKeyboard(builder.context, GetGraphicsRandomCodeDialog.editText);
            builder.confirmListener.onClick(dialog, -1);
        }
    }
}
