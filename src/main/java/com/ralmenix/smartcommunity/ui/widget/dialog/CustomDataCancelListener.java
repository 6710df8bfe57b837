/*
 * Dismisses the data picker dialog on cancel without reading the wheel, so the builder's listener
 * is not told of any value.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDataCancelListener implements android.view.View.OnClickListener {
    final CustomDataDialog.DataPickerBuilder builder;
    final CustomDataDialog dialog;

    CustomDataCancelListener(CustomDataDialog.DataPickerBuilder datepickerbuilder, CustomDataDialog customdatadialog) {
        this.builder = datepickerbuilder;
        this.dialog = customdatadialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
