/*
 * Hides the button of an XListScrollFabController once an animation is more than 96% through.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.animation.ValueAnimator;
import android.view.View;

class HideViewOnAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final XListScrollFabController holder;

    HideViewOnAnimationListener(XListScrollFabController holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Checked on every frame, so once the fraction passes 0.96 each later frame sets INVISIBLE
        // again.
        if (animation.getAnimatedFraction() > 0.96) {
            holder.button.setVisibility(View.INVISIBLE);
        }
    }
}
