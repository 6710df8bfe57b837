/*
 * Text view that draws its text struck through and antialiased by OR-ing both flags into its paint
 * at construction, which keeps the paint's existing flags.
 */
package com.ralmenix.smartcommunity.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 带删除线的文字，用来显示原价
 */
public class LineTextView extends AppCompatTextView {

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
