/*
 * Image view kept square by measuring with the width spec in both directions, so its height
 * follows the width the parent gives it.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RectImagView extends ImageView {
    public RectImagView(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width spec of exactly 300 px gives a 300 by 300 view; the height spec is not used.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public RectImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectImagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RectImagView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
