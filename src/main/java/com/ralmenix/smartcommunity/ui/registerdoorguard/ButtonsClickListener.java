/*
 * Click listener that forwards each click and its view to
 * NotOwnerIdentityVerifyActivity_.onButtonsClick, so one activity method handles clicks from any
 * view this listener is set on.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class ButtonsClickListener implements View.OnClickListener {
    final NotOwnerIdentityVerifyActivity_ activity;

    ButtonsClickListener(
            NotOwnerIdentityVerifyActivity_ activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onButtonsClick(view);
    }
}
