package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

/**
 * A tap on the dimmed mask closes the menu with its hide animation.
 */
class MaskClickListener implements View.OnClickListener {

    final MenuPopup popup;

    MaskClickListener(MenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
