/*
 * Logs the tapped position and id, reports the position to the builder's itemListener and then
 * dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.util.DebugLog;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    final SelectionDialog.Builder builder;
    final SelectionDialog dialog;

    SelectionItemClickListener(SelectionDialog.Builder builder, SelectionDialog selectiondialog) {
        this.builder = builder;
        this.dialog = selectiondialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position,
                            long id) {
        DebugLog.debug(SelectionDialog.TAG, (new StringBuilder("position:")).append(position).append(",id").append(id).toString());
        // The zero-based row position is passed as the which value, e.g. the third row gives 2.
        builder.itemListener.onClick(dialog, position);
        dialog.dismiss();
    }
}
