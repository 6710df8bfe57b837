/*
 * Closes the commodity dialog when its close icon is tapped, with no other effect on the screen
 * behind it.
 */
package com.ralmenix.smartcommunity.ui.coupon;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final TaobaoCommodityDialog dialog;

    DismissClickListener(TaobaoCommodityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.dismiss();
    }
}
