/*
 * Subclass of CircleImageView that changes one thing: shouldDrawBorder always returns false. Its
 * three constructors hand their arguments unchanged to the matching base constructors.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class NoEdgeCircleImageView extends CircleImageView {
    public NoEdgeCircleImageView(Context context) {
        super(context);
    }

    public NoEdgeCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEdgeCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean shouldDrawBorder() {
        return false;
    }
}
