/*
 * Passes every click straight to the fragment's onViewClick, which keeps all click handling for
 * the wired views in one method.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

class DoorGuardClickHandler implements View.OnClickListener {
    final DoorGuardFragment_ fragment;

    DoorGuardClickHandler(DoorGuardFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}
