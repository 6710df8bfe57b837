/*
 * A text view that opens a string menu below itself when clicked. setDrowDown, and the three
 * methods that forward to it, install a DropDownViewClickListener holding the items, the item
 * callback and the width. That listener builds the popup and switches between the pressed and
 * normal backgrounds stored here.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.AdapterView;

import com.ralmenix.smartcommunity.R;

import java.util.List;

/**
 * 点击后在下方弹出选项列表的文本控件
 */
public class DropDownView extends AppCompatTextView {

    SimpleMenuPopup popup;
    /**
     * Background resources for the closed and open states. The click and dismiss listeners switch
     * between them by reading these fields.
     */
    int normalBackground = R.drawable.bg_drop_down_normal;
    int pressedBackground = R.drawable.bg_drop_down_pressed;

    public DropDownView(Context context) {
        this(context, null);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(normalBackground);
    }

    /**
     * @param minWidth 下拉框的宽度，不大于0时取控件的宽度
     */
    public void setDrowDown(List<String> items, AdapterView.OnItemClickListener listener, int minWidth) {
        // Each call replaces the previous click listener, so only the latest items and callback
        // are used.
        setOnClickListener(new DropDownViewClickListener(this, minWidth, items, listener));
    }

    public void setData(List<String> items, AdapterView.OnItemClickListener listener, int minWidth) {
        setDrowDown(items, listener, minWidth);
    }

    /**
     * Passing 0 makes the popup take this view's width at click time.
     */
    public void setItems(List<String> items, AdapterView.OnItemClickListener listener) {
        setDrowDown(items, listener, 0);
    }

    public void setDropDownData(List<String> items, AdapterView.OnItemClickListener listener) {
        setDrowDown(items, listener, 0);
    }

    /**
     * 设置右侧的下拉箭头图标
     */
    public void setIcon(int downIcon, int upIcon) {
        // Bounds come from the drawable's minimum size, which setCompoundDrawables needs. The
        // left, top and bottom drawables are cleared.
        Drawable drawable = ContextCompat.getDrawable(getContext(), downIcon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
    }

    public void setArrowIcons(int downIcon, int upIcon) {
        setIcon(downIcon, upIcon);
    }
}
