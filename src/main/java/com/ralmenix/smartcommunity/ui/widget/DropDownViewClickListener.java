package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 自定义控件的单击监听
 */
class DropDownClickListener2 implements android.view.View.OnClickListener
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

    DropDownClickListener2(DropDownView anchor, int minWidth, List items, AdapterView.OnItemClickListener itemListener)
    {
        this.anchor = anchor;
        this.minWidth = minWidth;
        this.items = items;
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v)    // 启动下拉框的显示
    {
        final int width = DropDownClickListener2.this.anchor.getWidth();
        // A minWidth of 0 or less falls back to the anchor's current width. If the anchor hasn't
        // been laid out yet, that width is 0.
        final int minPopupWidth = minWidth > 0 ? minWidth : width;
        // Each click builds a new popup and replaces the anchor's reference to the previous one.
        DropDownClickListener2.this.anchor.popup = new SimpleMenuPopup(anchor.getContext(), items, itemListener, minPopupWidth);
        DropDownClickListener2.this.anchor.popup.setFocusable(true);
        // 下拉框显示
        DropDownClickListener2.this.anchor.popup.showAsDropDown(anchor);
        // 控件背景切换为按下状态
        DropDownClickListener2.this.anchor.setBackgroundResource(DropDownClickListener2.this.anchor.pressedBackground);
        // Registered after showing, so closing the popup always puts the normal background back.
        DropDownDismissListener2 dismissListener = new DropDownDismissListener2(this);
        // 设置窗体的消失监听事件
        DropDownClickListener2.this.anchor.popup.setOnDismissListener(dismissListener);
    }
}
