package com.ralmenix.smartcommunity.ui.widget;

import android.widget.PopupWindow;

/**
 * 控件消失的监听器
 */
class DropDownViewDismissListener implements PopupWindow.OnDismissListener
{

    final DropDownViewClickListener clickListener;

    DropDownViewDismissListener(DropDownViewClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    /**
     * Undoes the pressed background that DropDownViewClickListener sets when it shows the popup.
     */
    @Override
    public void onDismiss()
    {
        // 消失时 切换到正常状态
        clickListener.anchor.setBackgroundResource(clickListener.anchor.normalBackground);
    }
}
