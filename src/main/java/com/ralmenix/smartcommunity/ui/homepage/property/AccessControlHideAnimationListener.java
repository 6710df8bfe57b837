/*
 * Animation listener that reacts only when its animation ends, by setting the access-control
 * fragment's shared keyAnimationRunning flag back to false; the repeat and start callbacks do
 * nothing.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.view.animation.Animation;

class AccessControlHideAnimationListener implements Animation.AnimationListener {

    final AccessControlFragment fragment;

    AccessControlHideAnimationListener(AccessControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.keyAnimationRunning = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
