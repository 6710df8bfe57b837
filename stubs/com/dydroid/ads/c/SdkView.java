// Stand-in for the Dydroid ad SDK: the container a native ad is bound to.
package com.dydroid.ads.c;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SdkView extends FrameLayout {

    public SdkView(Context context) {
        super(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
