/*
 * Makes the button of an XListScrollFabController visible once an animation is more than 5%
 * through.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.animation.ValueAnimator;
import android.view.View;

class ShowViewOnAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final XListScrollFabController holder;

    ShowViewOnAnimationListener(XListScrollFabController holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Checked on every frame, so once the fraction passes 0.05 each later frame sets VISIBLE
        // again.
        if (animation.getAnimatedFraction() > 0.05) {
            holder.button.setVisibility(View.VISIBLE);
        }
    }
}
