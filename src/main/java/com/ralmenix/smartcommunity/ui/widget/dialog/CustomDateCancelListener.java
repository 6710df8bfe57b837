package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;

class CustomDateCancelListener implements android.view.View.OnClickListener {
    final CustomDateDialog.Builder builder;
    final CustomDateDialog dialog;

    CustomDateCancelListener(CustomDateDialog.Builder builder1, CustomDateDialog customdatedialog) {
        builder = builder1;
        dialog = customdatedialog;
    }

    @Override
    public void onClick(View view) {
        // Closes without reporting anything, unlike reset, which reports 0, 0, 0.
        dialog.dismiss();
    }
}
