/*
 * Only onAnimationEnd acts; the other three callbacks are empty. It writes three pieces of
 * fragment state that the code starting the collapse also uses.
 */
package com.ralmenix.smartcommunity.ui.homepage.property;

import android.animation.Animator;
import android.view.View;

/**
 * 底部滑动广告收起动画结束后隐藏容器，并放回原位以便下次显示
 */
class DoorGuardAnimatorListener implements Animator.AnimatorListener {

    final DoorGuardFragment fragment;

    DoorGuardAnimatorListener(DoorGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.slideAdvContainer.setVisibility(View.GONE);
        // The offset is reset while the view is gone, so the next show starts from the laid-out
        // position instead of the collapsed one.
        fragment.slideAdvContainer.setTranslationY(0);
        fragment.showSlideAdv = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
