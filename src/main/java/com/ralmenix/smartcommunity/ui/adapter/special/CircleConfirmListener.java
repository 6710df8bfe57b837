/*
 * Confirms the circle picker: it refuses an empty selection with a toast, otherwise hands the
 * panel's selected ids to the panel's callback and dismisses the dialog.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.view.View;

import com.ralmenix.vdoor.util.Toaster;

import java.util.ArrayList;
import java.util.List;

class CircleConfirmListener implements View.OnClickListener {
    final OnceCirclePanel.CirclePickerDialog dialog;

    CircleConfirmListener(OnceCirclePanel.CirclePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected the dialog stays open and nothing is reported.
        if (dialog.panel.selectedIds.isEmpty()) {
            Toaster.showShort("请至少选择一个圈子加入");
            return;
        }

        if (dialog.panel.listener != null) {
            // The callback gets its own list copied from the HashSet, so its order follows the
            // set's iteration order and changing it does not touch the panel's selection.
            List<String> selectedIds = new ArrayList<>(dialog.panel.selectedIds.size());
            selectedIds.addAll(dialog.panel.selectedIds);
            dialog.panel.listener.onCirclesSelected(selectedIds);
        }

        // Reached with a non-empty selection even when no callback is set, so the dialog still
        // closes.
        dialog.dismiss();
    }
}
