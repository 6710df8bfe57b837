/*
 * Item-click listener for the SharePopupDialog grid that passes the tapped position's SHARE_MEDIA
 * to the dialog's ShareMediaListener; the tap itself does not dismiss the dialog.
 */
package com.ralmenix.smartcommunity.util.share;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.socialize.bean.SHARE_MEDIA;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
    final SharePopupDialog popupDialog;

    PopupItemClickListener(SharePopupDialog popupDialog) {
        this.popupDialog = popupDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The listener stays null until showWithListener sets it, so taps after a plain show() are
        // ignored.
        if (popupDialog.listener != null) {
            popupDialog.listener.onMediaSelected(popupDialog.mediaList.get(position));
        }

    }
}
