/*
 * When the account popup closes, resets the arrow icon to its down state and clears popupShowing
 * so the field knows the popup is gone.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;

/**
 * 描述：监听PopupWindow关闭事件
 */
class SelectedByBindDismissListener implements PopupWindow.OnDismissListener {

    final SelectedByBindEditText editText;

    SelectedByBindDismissListener(SelectedByBindEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onDismiss() {
        // 关闭popupWindow
        editText.arrowImage.setImageResource(R.drawable.choise_ic_down);
        editText.popupShowing = false;
    }
}
