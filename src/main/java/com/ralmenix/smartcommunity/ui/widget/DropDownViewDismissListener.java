package com.ralmenix.smartcommunity.ui.widget;

import android.widget.PopupWindow;

/**
 * 控件消失的监听器
 */
class DropDownDismissListener2 implements PopupWindow.OnDismissListener
{

    final DropDownClickListener2 clickListener;

    DropDownDismissListener2(DropDownClickListener2 clickListener)
    {
        this.clickListener = clickListener;
    }

    /**
     * Undoes the pressed background that DropDownClickListener2 sets when it shows the popup.
     */
    @Override
    public void onDismiss()
    {
        // 消失时 切换到正常状态
        clickListener.anchor.setBackgroundResource(clickListener.anchor.normalBackground);
    }
}
