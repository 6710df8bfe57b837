/*
 * Image button that follows the finger once a touch moves more than 10 pixels from where it went
 * down, and treats a shorter touch as a click. The down event records the raw touch point and the
 * view's own position. Each move then offsets that start position by the finger's total
 * displacement, clamped inside the parent.
 */
package com.ralmenix.smartcommunity.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可以用手指拖动位置的悬浮按钮；移动距离很小时算作点击
 */
public class DragViewButton extends AppCompatImageView {

    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragged;

    public DragViewButton(Context context) {
        super(context);
    }

    public DragViewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                // Reset on every new gesture, so a previous drag does not suppress this gesture's
                // click.
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once either axis passes 10 px the gesture stays a drag even if the finger comes
                // back, e.g. moving 12 px right and then back still suppresses the click.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    dragged = true;
                }
                if (dragged && getParent() instanceof View) {
                    View parent = (View) getParent();
                    // Clamps to the range 0 to parent width minus own width; e.g. a parent of
                    // 1080, a button of 120, a start of 900 and a dx of 200 give 1100, which is
                    // clamped to 960.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                break;
            // CANCEL and any other action do nothing, so a cancelled gesture fires no click.
            default:
                break;
        }
        // Returning true for every event, DOWN included, keeps the rest of the gesture's MOVE and
        // UP events coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
