/*
 * Deletes one drop-down entry on tap, posts its text as a TokenHolder event and updates the popup.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import com.ralmenix.smartcommunity.util.ModelHolders;


class DropDownRemoveClickListener implements View.OnClickListener {
    final DropDownListView.DropDownItemEntry owner;
    final int position;
    final String text;

    DropDownRemoveClickListener(DropDownListView.DropDownItemEntry owner, int position, String text) {
        this.owner = owner;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // position is the index captured when this listener was made, so it must still point at
        // the same entry in dataList.
        owner.dropDownListView.dataList.remove(position);
        de.greenrobot.event.EventBus.getDefault().post(new ModelHolders.TokenHolder(text));
        // Once the last entry is removed the popup is closed, and the adapter is still notified
        // afterwards.
        if (owner.dropDownListView.dataList.size() == 0) {
            owner.dropDownListView.dismissPopupWindow();
        }
        owner.dropDownListView.adapter.notifyDataSetChanged();
    }
}
