/*
 * Relays each click to the fragment's onViewClick, so any view given this listener shares the
 * fragment's single click handler.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

class DoorGuardClickRelay implements View.OnClickListener {
    final DoorGuardFragment_ fragment;

    DoorGuardClickRelay(DoorGuardFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}
