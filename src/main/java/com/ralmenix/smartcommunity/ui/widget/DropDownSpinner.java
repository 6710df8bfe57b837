/*
 * A text view that acts as a drop-down picker. It starts with a down arrow on its right and hands
 * each click to DropDownSpinnerClickListener, passing itself. The fields hold the state that
 * listener works with: the open and closed arrow drawables, the list adapter, the popup, the
 * readiness flag, and the selection callback, which receives the chosen position.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.adapter.StringListAdapter;

/**
 * 点击后在下方弹出字符串列表的选择框
 */
public class DropDownSpinner extends AppCompatTextView {

    Context context;
    boolean readyToShow = true;
    Drawable openDrawable;
    Drawable closedDrawable;
    StringListAdapter adapter;
    ListPopupWindow listPopupWindow;
    OnItemSelectedListener onItemSelectedListener;

    public DropDownSpinner(Context context) {
        this(context, null);
    }

    public DropDownSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        openDrawable = ContextCompat.getDrawable(context, R.drawable.ic_choise_up_2);
        // Minimum width and height give the drawable's size. Bounds are needed because
        // setCompoundDrawables draws with the bounds already set.
        openDrawable.setBounds(0, 0, openDrawable.getMinimumWidth(), openDrawable.getMinimumHeight());
        closedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_choise_down_2);
        closedDrawable.setBounds(0, 0, closedDrawable.getMinimumWidth(), closedDrawable.getMinimumHeight());
        // Starts in the closed state, showing only the down arrow.
        setCompoundDrawables(null, null, closedDrawable, null);
        setOnClickListener(new DropDownSpinnerClickListener(this));
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
