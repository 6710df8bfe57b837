/*
 * A RelativeLayout measured with its width spec passed in for both dimensions.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度等于宽度的布局
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored; with an exact width, the height comes out equal to it.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
