/*
 * Forwards each click it receives to the fragment's onViewClick, so that one method handles every
 * view wired to this listener.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.View;

class DoorGuardClickDelegate implements View.OnClickListener {
    final DoorGuardFragment_ fragment;

    DoorGuardClickDelegate(DoorGuardFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onViewClick(view);
    }
}
