/*
 * Opens a popup list under a DropDownView on each click: builds a fresh SimpleMenuPopup from the
 * stored items, item listener and a width, keeps it in the anchor's popup field, makes it
 * focusable, shows it below the anchor and switches the anchor to its pressed background. The
 * DropDownViewDismissListener set on the popup switches the background back when the popup closes.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 自定义控件的单击监听
 */
class DropDownViewClickListener implements android.view.View.OnClickListener
{

    /**
     * 寄宿的控件
     */
    final DropDownView anchor;

    /**
     * 下拉框的宽度，不大于0时取控件的宽度
     */
    final int minWidth;
    final List items;
    final AdapterView.OnItemClickListener itemListener;

    DropDownViewClickListener(DropDownView anchor, int minWidth, List items, AdapterView.OnItemClickListener itemListener)
    {
        this.anchor = anchor;
        this.minWidth = minWidth;
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v)    // 启动下拉框的显示
    {
        final int width = DropDownViewClickListener.this.anchor.getWidth();
        // Example: minWidth 0 with a 180 px wide anchor passes 180, while minWidth 250 passes 250.
        final int minPopupWidth = minWidth > 0 ? minWidth : width;
        DropDownViewClickListener.this.anchor.popup = new SimpleMenuPopup(anchor.getContext(), items, itemListener, minPopupWidth);
        DropDownViewClickListener.this.anchor.popup.setFocusable(true);
        // 下拉框显示
        DropDownViewClickListener.this.anchor.popup.showAsDropDown(anchor);
        // 控件背景切换为按下状态
        DropDownViewClickListener.this.anchor.setBackgroundResource(DropDownViewClickListener.this.anchor.pressedBackground);
        DropDownViewDismissListener dismissListener = new DropDownViewDismissListener(this);
        // 设置窗体的消失监听事件
        DropDownViewClickListener.this.anchor.popup.setOnDismissListener(dismissListener);
    }
}
