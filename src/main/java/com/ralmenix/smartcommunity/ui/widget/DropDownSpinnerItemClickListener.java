/*
 * When an item in the spinner's popup is chosen, shows its text on the spinner, tells the optional
 * selection listener the position, then closes the popup.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class DropDownSpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final DropDownSpinnerClickListener spinner;

    DropDownSpinnerItemClickListener(DropDownSpinnerClickListener spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The cast requires the adapter to return String items.
        spinner.spinner.setText((String) spinner.spinner.adapter.getItem(position));
        if (spinner.spinner.onItemSelectedListener != null) {
            spinner.spinner.onItemSelectedListener.onItemSelected(position);
        }
        spinner.spinner.listPopupWindow.dismiss();
    }
}
