/*
 * Blocks clicks on the robot and its stretch view while an animation plays, then restarts the loop
 * animator and restores the shared click listener.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.animation.Animator;

class RobotClickToggleListener implements Animator.AnimatorListener {
    final RobotAnimationView robotView;

    RobotClickToggleListener(RobotAnimationView robotView) {
        this.robotView = robotView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animator also reaches onAnimationEnd, so clicks are restored even when the
        // animation is cut short.
        robotView.loopAnimator.start();
        // 重新开启点击事件
        robotView.stretchView.setOnClickListener(robotView.clickListener);
        robotView.setOnClickListener(robotView.clickListener);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 播放动画时暂时关闭点击事件
        robotView.stretchView.setOnClickListener(null);
        robotView.setOnClickListener(null);
    }
}
