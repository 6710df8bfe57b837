/*
 * Closes the dialog first and then asks the home fragment to delete its current blog, whichever
 * button this listener is attached to.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.content.DialogInterface;

class HomePageDialogClickListener implements DialogInterface.OnClickListener {

    final HomePageHFragment fragment;

    HomePageDialogClickListener (HomePageHFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.deleteCurrentBlog();
    }
}
