/*
 * When a TextDropDownListView popup is dismissed, sets its left drawable to the dot and its right
 * drawable to the down arrow, then inverts its expanded flag.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.widget.PopupWindow;

import com.ralmenix.smartcommunity.R;

/**
 * textView 下拉框消失时的处理
 */
class TextDropDownDismissListener implements PopupWindow.OnDismissListener
{

    final TextDropDownListView listView;

    TextDropDownDismissListener(TextDropDownListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void onDismiss()
    {
        listView.setCompoundDrawables(listView.getDotDrawable(), null, listView.loadDrawable(R.drawable.ic_choise_down_2), null);
        listView.expanded = !listView.expanded;
    }
}
