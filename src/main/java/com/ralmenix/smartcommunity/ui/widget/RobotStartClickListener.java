/*
 * Forwards every click to the RobotAnimationView's robotListener.onStartClick, ignoring which view
 * was clicked.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.view.View;

class RobotStartClickListener implements View.OnClickListener {

    final RobotAnimationView view;

    RobotStartClickListener(RobotAnimationView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.robotListener.onStartClick();
    }
}
