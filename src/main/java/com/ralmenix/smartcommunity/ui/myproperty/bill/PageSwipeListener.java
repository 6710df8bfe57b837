/*
 * Gesture listener that turns fast horizontal flings into fee-type selections on a
 * FeeDetailListener. Every other gesture, and the return value of onFling itself, comes from the
 * default SimpleOnGestureListener behaviour.
 */
package com.ralmenix.smartcommunity.ui.myproperty.bill;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class PageSwipeListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * May be null; flings are then still measured but nothing is reported.
     */
    FeeDetailListener listener = null;

    public PageSwipeListener(FeeDetailListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    /**
     * A fling counts only when it moves more than 300 pixels horizontally and its horizontal speed
     * is above 2000 pixels per second, whatever its vertical motion. For example, a fling from
     * x=100 to x=450 at 2500 px/s selects type 1, and one from x=450 to x=100 at the same speed
     * selects type 2.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        /* Swipe from left to right */
        if (e2.getX() - e1.getX() > 300 && Math.abs(velocityX) > 2000){
            if (null != listener) {
                listener.onFeeTypeSelected(1);
            }
        /* Swipe from right to left */
        } else if (e1.getX() - e2.getX() > 300 && Math.abs(velocityX) > 2000) {
            if (null != listener) {
                listener.onFeeTypeSelected(2);
            }
        }
        // The base class returns false here, so the fling is not reported as consumed even when a
        // type was selected.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return super.onSingleTapUp(e);
    }
}
