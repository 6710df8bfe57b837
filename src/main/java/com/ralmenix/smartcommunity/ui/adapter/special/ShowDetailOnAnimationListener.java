/*
 * Makes the controller's button visible once an animation is more than 5% through, so it appears
 * near the start of the animation.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.animation.ValueAnimator;
import android.view.View;

class ShowDetailOnAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final ScrollFabController holder;

    ShowDetailOnAnimationListener(ScrollFabController holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Checked on every frame; every frame past 0.05 sets VISIBLE again.
        if (animation.getAnimatedFraction() > 0.05) {
            holder.button.setVisibility(View.VISIBLE);
        }
    }
}
