/*
 * Forwards a tap on a phone list row to the builder's itemClickListener when one is set. It then
 * dismisses the dialog whether or not a listener is set, so a row tap closes the list.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class PropertyPhoneItemListener implements AdapterView.OnItemClickListener {
    final PropertyPhoneListDialog.Builder builder;
    final PropertyPhoneListDialog dialog;

    PropertyPhoneItemListener(PropertyPhoneListDialog.Builder builder, PropertyPhoneListDialog propertyphonelistdialog) {
        this.builder = builder;
        this.dialog = propertyphonelistdialog;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position,
                            long id) {
        if(builder.itemClickListener != null) {
            builder.itemClickListener.onItemClick(adapterview, view, position, id);
        }
        dialog.dismiss();
    }
}
