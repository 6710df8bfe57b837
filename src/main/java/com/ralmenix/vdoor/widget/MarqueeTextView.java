/*
 * Reports itself as focused at all times, so a single-line marquee TextView keeps scrolling
 * without real focus.
 */
package com.ralmenix.vdoor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 一直处于跑马灯状态的 TextView (不需要取得焦点), 配合 ellipsize="marquee" 与 singleLine 使用
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        // Only this getter is overridden; actual focus and its events are unchanged.
        return true;
    }
}
