/*
 * Moves the robot view along an animated Bezier path, one point per frame, until the point comes
 * near the second path point's y.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;

import com.ralmenix.smartcommunity.util.UiUtils;

class RobotPathUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final RobotAnimationView robotView;
    final View targetView;

    RobotPathUpdateListener(RobotAnimationView robotView, View targetView) {
        this.robotView = robotView;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF bezierPoint = (PointF) animation
                .getAnimatedValue();
        // 接近终点时，直接把机器人移到左上角屏幕外的位置
        if (bezierPoint.y >= robotView.pathPoints[1].y - UiUtils.dpToPx(robotView.context, 20.0F) - 50) {
            targetView.setX(-UiUtils.dpToPx(robotView.context, 20.0F));
            targetView.setY(-UiUtils.dpToPx(robotView.context, 20.0F));
        } else {
            targetView.setX(bezierPoint.x);
            targetView.setY(bezierPoint.y);
        }
    }
}
