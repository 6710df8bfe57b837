/*
 * Click listener with the same effect as ButtonsClickListener: each click passes its view to
 * onButtonsClick on the held NotOwnerIdentityVerifyActivity_.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.view.View;

class OwnerButtonsClickListener implements View.OnClickListener {
    final NotOwnerIdentityVerifyActivity_ activity;

    OwnerButtonsClickListener(
            NotOwnerIdentityVerifyActivity_ activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.onButtonsClick(view);
    }
}
