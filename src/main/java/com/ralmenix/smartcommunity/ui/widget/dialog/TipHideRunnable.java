/*
 * Hides the tip by sliding the layout from its offsetY back to its own position while fading it
 * out. The end of the animation is handed to TipHideAnimationListener, which then removes the tip.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class TipHideRunnable implements Runnable {
    final TipRelativeLayout layout;

    TipHideRunnable(TipRelativeLayout tiprelativelayout)
    {
        layout = tiprelativelayout;
    }

    @Override
    public void run() {
        // Slide back and fade out at the same time
        TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, layout.offsetY, 0.0F);
        translateanimation.setDuration(1000L);
        // Keeps the slide's end position once the animation finishes.
        translateanimation.setFillAfter(true);
        AlphaAnimation alphaanimation = new AlphaAnimation(1.0F, 0.0F);
        alphaanimation.setDuration(1000L);
        // true makes both animations share one interpolator, so the slide and the fade stay in
        // step over the same 1000 ms.
        AnimationSet animationset = new AnimationSet(true);
        animationset.addAnimation(translateanimation);
        animationset.addAnimation(alphaanimation);
        layout.startAnimation(animationset);
        animationset.setAnimationListener(new TipHideAnimationListener(this));
    }
}
