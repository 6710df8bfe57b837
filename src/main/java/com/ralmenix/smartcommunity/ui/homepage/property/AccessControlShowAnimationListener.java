/*
 * Animation listener that sets the access-control fragment's keyAnimationRunning flag to true when
 * its animation starts and, when it ends, chains straight into the fragment's key shake animation.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.animation.Animation;

class AccessControlShowAnimationListener implements Animation.AnimationListener {

    final AccessControlFragment fragment;

    AccessControlShowAnimationListener(AccessControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.startKeyShakeAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.keyAnimationRunning = true;
    }
}
