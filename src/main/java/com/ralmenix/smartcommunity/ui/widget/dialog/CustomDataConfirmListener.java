/*
 * On confirm, passes the wheel's current item index to the builder's listener and then dismisses
 * the dialog.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.dialog.wheelview.WheelView;

class CustomDataConfirmListener implements android.view.View.OnClickListener {
    final CustomDataDialog.DataPickerBuilder builder;
    final WheelView wheelView;
    final CustomDataDialog dialog;

    CustomDataConfirmListener(CustomDataDialog.DataPickerBuilder datepickerbuilder, WheelView wheelview, CustomDataDialog customdatadialog) {
        this.builder = datepickerbuilder;
        this.wheelView = wheelview;
        this.dialog = customdatadialog;
    }

    @Override
    public void onClick(View view) {
        // The raw zero-based index is passed on; mapping it to a value is left to the listener.
        builder.listener.onValueSelected(wheelView.getCurrentItem());
        dialog.dismiss();
    }
}
