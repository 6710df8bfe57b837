/*
 * Dialog click listener for an item list: choosing the first item (index 0) opens the fragment's
 * delete dialog, and every click, whichever item, dismisses this dialog.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.DialogInterface;

class HomePageConfirmListener implements DialogInterface.OnClickListener {

    final HomePageHFragment fragment;

    HomePageConfirmListener(HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            fragment.showDeleteDialog();
        }
        dialog.dismiss();
    }
}
