/*
 * A RelativeLayout that shows a tip by sliding itself down and can be hidden after a delay.
 * slideIn makes it visible and plays a one-second downward translation with a
 * TipAnimationEndListener attached. scheduleHide posts a TipHideRunnable two seconds later on a
 * Handler of the calling thread.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class TipRelativeLayout extends RelativeLayout{
    private static final int SLIDE_DURATION_MS = 1000;
    private static final int HIDE_DELAY_MS     = 2000;
    private static final int HIDE_DURATION_MS  = 1000;

    /**
     * Slide distance in pixels, default 100; set it before slideIn, since each call reads it anew.
     */
    int offsetY = 100;
    AnimationEndListener animationEndListener;

    public TipRelativeLayout(Context context) {
        super(context);
    }

    final void scheduleHide() {

        // new Handler() binds to the current thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new TipHideRunnable(this), HIDE_DELAY_MS);
    }

    public void slideIn() {
        setVisibility(VISIBLE);

        final TranslateAnimation slideIn = new TranslateAnimation(0, 0, 0,
                offsetY);
        slideIn.setDuration(SLIDE_DURATION_MS);
        // Without fillAfter the view would jump back to its start position when the animation
        // ends.
        slideIn.setFillAfter(true);

        startAnimation(slideIn);

        slideIn.setAnimationListener(new TipAnimationEndListener(this));
    }

    public TipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipRelativeLayout(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    public void setOffsetY(int offset){
        offsetY = offset;
    }

    public void setAnimationEndListener(AnimationEndListener listener){
        this.animationEndListener = listener;
    }

    public interface AnimationEndListener{
        void onAnimationEnd();
    }

}
