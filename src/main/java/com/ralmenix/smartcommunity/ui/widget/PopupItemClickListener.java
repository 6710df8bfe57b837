/*
 * Forwards a menu row click to the listener given to SimpleMenuPopup, then closes the popup.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.util.DebugLog;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final SimpleMenuPopup popup;

    PopupItemClickListener(SimpleMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        DebugLog.debug(popup.tag, "position:" + position + ",id" + id);
        // The caller's listener runs first and must not be null, or this line throws before
        // dismiss is reached.
        popup.itemClickListener.onItemClick(parent, view, position, id);
        popup.dismiss();
    }
}
