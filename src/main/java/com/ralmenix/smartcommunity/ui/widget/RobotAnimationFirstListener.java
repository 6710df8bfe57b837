/*
 * Drives the robot's first animation: at the start it marks the robot busy, shows the stretch view
 * and sets the pivot to 0.8, and at the end it starts auto walking and enables stretching.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.animation.Animator;
import android.view.View;

class RobotAnimationFirstListener implements Animator.AnimatorListener {
    final RobotAnimationView robotView;

    RobotAnimationFirstListener(RobotAnimationView robotView) {
        this.robotView = robotView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel as well, so a cancelled run still
        // starts the walk.
        robotView.startAutoWalk();
        robotView.setStretchEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        robotView.setIdle(false);
        robotView.stretchView.setVisibility(View.VISIBLE);
        robotView.setStretchPivot(0.8F);
    }
}
