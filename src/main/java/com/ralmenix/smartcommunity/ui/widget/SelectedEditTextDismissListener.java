/*
 * Puts a SelectedEditText back in its closed look when its popup is dismissed: the arrow returns
 * to the down drawable and expanded becomes false.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;

class SelectedEditTextDismissListener implements PopupWindow.OnDismissListener {

    final SelectedEditText editText;

    SelectedEditTextDismissListener(SelectedEditText editText)
    {
        this.editText = editText;
    }

    @Override
    public void onDismiss()
    {
        this.editText.arrowImage.setImageResource(R.drawable.choise_ic_down);
        this.editText.expanded = false;
    }
}
