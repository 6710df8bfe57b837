/*
 * When a popup item is clicked, shows the item's text in the anchor view, closes the popup, and
 * then forwards the click to the popup's own item listener. This order means the listener sees the
 * anchor already updated.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.R;

class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    final TextDropDownListView.ItemsPopup dropDown;

    DropDownItemClickListener(final TextDropDownListView.ItemsPopup dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String item = dropDown.items.get(position);
        String text = item.trim();
        String prefix = "[" + dropDown.context.getString(R.string.property_authorization) + "]";
        // For example, with the localized authorization label L, the item "  [L]Room 2 " is
        // trimmed to "[L]Room 2" and then becomes "Room 2".
        if (text.startsWith(prefix)) {
            text = text.substring(prefix.length());
        }
        dropDown.anchor.setText(text + "");
        dropDown.dismiss();
        dropDown.itemClickListener.onItemClick(adapterView, view, position, id);
    }
}
