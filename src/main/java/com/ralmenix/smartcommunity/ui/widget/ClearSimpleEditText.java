/*
 * An EditText with a right-hand clear icon that appears only while there is text. Tapping the icon
 * empties the field. The icon state is set once in the constructor and then kept up to date
 * through a ClearSimpleEditTextWatcher given this view. onTouchEvent uses the presence of the
 * right compound drawable as its test for whether the icon is visible.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ralmenix.smartcommunity.R;

/**
 * 简单的可清除输入框，有内容时右侧显示清除图标
 */
public class ClearSimpleEditText extends EditText {

    private Drawable clearDrawable;

    public ClearSimpleEditText(Context context) {
        this(context, null);
    }

    public ClearSimpleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearSimpleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearDrawable = getResources().getDrawable(R.drawable.ic_edit_clear);
        // setCompoundDrawables does not size drawables itself, so the intrinsic size is applied as
        // bounds first.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new ClearSimpleEditTextWatcher(this));
        updateClearIcon();
    }

    void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes. Whatever the layout put in the other three slots is passed
        // back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit test: the icon must be showing, and the release x must lie past width minus total
        // right padding, the strip where the drawable sits. Returning true stops the base class
        // from also handling this release.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
