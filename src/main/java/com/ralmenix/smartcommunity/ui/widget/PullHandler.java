/*
 * Each message moves the layout's pull offsets one step back toward zero: pullDownY (positive when
 * pulled down) shrinks, or else pullUpY (negative when pulled up) grows, by a speed that rises
 * with the distance. When not touching, state 2 with pullDownY at or below refreshDist sets it to
 * refreshDist and cancels layout.timer; state 4 does the same for pullUpY and loadMoreDist.
 * Crossing zero clamps an offset to 0, clears its view's animation, sets state 0 unless it is 2 or
 * 4, and cancels the timer.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.os.Handler;
import android.os.Message;

//辅助的Handler
class PullHandler extends Handler {

    final PullToRefreshLayout layout;

    PullHandler(PullToRefreshLayout relativeLayout) {

        this.layout = relativeLayout;
    }

    @Override
    public void handleMessage(Message message) {

        // Speed grows with the pulled distance
        layout.moveSpeed = (float) (5 * Math.tan(1.5707963267948966D / (double) layout.getMeasuredHeight()
                * (double) (layout.pullDownY + Math.abs(layout.pullUpY))) + 8D);

        if (!layout.isTouching) {

            if (layout.state == 2 && layout.pullDownY <= layout.refreshDist) {
                layout.pullDownY = layout.refreshDist;
                layout.timer.cancel();
            } else if (layout.state == 4 && (-layout.pullUpY) <= layout.loadMoreDist) {
                layout.pullUpY = -layout.loadMoreDist;
                layout.timer.cancel();
            }

        }

        if (layout.pullDownY > 0.0F)
            layout.pullDownY -= layout.moveSpeed;
        else if (layout.pullUpY < 0.0F) {
            layout.pullUpY += layout.moveSpeed;
        }

        if (layout.pullDownY < 0.0F) {
            layout.pullDownY = 0.0F;
            layout.refreshingView.clearAnimation();
            if (layout.state != 2 && layout.state != 4) {
                layout.changeState(0);
            }
            layout.timer.cancel();
            layout.requestLayout();
        }

        if (layout.pullUpY > 0.0F) {
            layout.pullUpY = 0.0F;
            layout.loadingView.clearAnimation();
            if (layout.state != 2 && layout.state != 4) {
                layout.changeState(0);
            }
            layout.timer.cancel();
            layout.requestLayout();
        }

        layout.requestLayout();

        if (layout.pullDownY + Math.abs(layout.pullUpY) == 0.0F) {
            layout.timer.cancel();
        }
    }
}
