/*
 * Hands both pull checks to its first child, cast to PullableGridView; with no child it allows
 * pulling down and refuses pulling up.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PullableRelativeLayout extends RelativeLayout implements PullStateChecker {

    public PullableRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public boolean canPullDown() {
        // The cast requires the first child to be a PullableGridView, otherwise this throws
        // ClassCastException.
        return getChildAt(0) != null ? ((PullableGridView)getChildAt(0)).canPullDown() : true;
    }

    @Override
    public boolean canPullUp() {
        return getChildAt(0) != null ? ((PullableGridView)getChildAt(0)).canPullUp() : false;
    }

    public PullableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PullableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
