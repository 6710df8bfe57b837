/*
 * When the drop-down popup closes, queues message 2 to the view's handler 50 ms later instead of
 * changing the icon directly.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.widget.PopupWindow;

class DropDownDismissListener implements PopupWindow.OnDismissListener {
    final DropDownListView dropDownView;

    DropDownDismissListener(DropDownListView dropDownView) {
        this.dropDownView = dropDownView;
    }

    /*
     * 设置监听事件 当PopupWindow消息时将右侧图标也收起
     */
    @Override
    public void onDismiss() {
        dropDownView.handler.sendEmptyMessageDelayed(2, 50);
    }
}
