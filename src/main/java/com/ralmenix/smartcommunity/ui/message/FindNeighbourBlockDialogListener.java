/*
 * Dialog button handler that removes one neighbour recommendation through the fragment and then
 * closes the dialog, whichever button was pressed.
 */
package com.ralmenix.smartcommunity.ui.message;

import android.content.DialogInterface;

import com.ralmenix.smartcommunity.model.bean.NewNeighbourModel;

class FindNeighbourBlockDialogListener implements DialogInterface.OnClickListener {

    final FindNeighbourFragment fragment;
    final NewNeighbourModel model;
    final int position;

    FindNeighbourBlockDialogListener(FindNeighbourFragment fragment, int i, NewNeighbourModel newNeighbourModel) {
        this.fragment = fragment;
        this.position = i;
        this.model = newNeighbourModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The stored position is shifted down by one before use, so a click recorded at position 3
        // removes index 2; the user account comes from the bound model.
        this.fragment.removeRecommendation(this.position - 1, this.model.getUserAccount());
        dialog.dismiss();
    }
}
