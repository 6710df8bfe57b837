/*
 * Handles the robot's fade animation: at the start the stretch view is hidden, stretching is
 * disabled and the fade view appears, and at the end the unread badge is shown if needed and the
 * robot becomes idle.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.animation.Animator;
import android.view.View;

class RobotFadeAnimListener implements Animator.AnimatorListener {
    final RobotAnimationView robotView;

    RobotFadeAnimListener(RobotAnimationView robotView) {
        this.robotView = robotView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With an unread count of zero or less the badge is left as it was, and a count of 3 shows
        // the text 3.
        if (robotView.unreadCount > 0) {
            robotView.unreadCountView.setVisibility(View.VISIBLE);
            robotView.unreadCountView.setText(robotView.unreadCount + "");
        }

        robotView.setIdle(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        // INVISIBLE hides the stretch view but keeps its layout space.
        robotView.stretchView.setVisibility(View.INVISIBLE);
        robotView.setStretchEnabled(false);
        robotView.fadeView.setVisibility(View.VISIBLE);
        robotView.setStretchPivot(1.0F);
    }
}
