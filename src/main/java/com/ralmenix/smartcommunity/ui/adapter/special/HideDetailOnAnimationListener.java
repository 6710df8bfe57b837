/*
 * Hides the controller's button once an animation is more than 96% through, so the button
 * disappears just before the animation ends.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.animation.ValueAnimator;
import android.view.View;

class HideDetailOnAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollFabController holder;

    HideDetailOnAnimationListener(ScrollFabController holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Checked on every frame; every frame past 0.96 sets INVISIBLE again.
        if (animation.getAnimatedFraction() > 0.96) {
            holder.button.setVisibility(View.INVISIBLE);
        }
    }
}
