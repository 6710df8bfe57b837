/*
 * Handles a tap on a drop-down entry by closing the popup first, then posting the entry's text
 * wrapped in a KeyHolder on the default EventBus.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import com.ralmenix.smartcommunity.util.ModelHolders;


class DropDownItemSelectListener implements View.OnClickListener {

    final DropDownListView.DropDownItemEntry owner;
    final String text;

    DropDownItemSelectListener(DropDownListView.DropDownItemEntry owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        owner.dropDownListView.dismissPopupWindow();
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.KeyHolder(text));
    }
}
