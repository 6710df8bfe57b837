/*
 * Spins a drawable by posting itself on the host view: each run advances the angle, invalidates
 * the drawable's bounds and reposts after frameDelay, while drawRotated paints the drawable at the
 * current angle around a pivot given as fractions of its bounds. configure sets the pivot and
 * frame rate; without it the step and delay stay 0 and the angle never changes. start makes the
 * drawable opaque and begins the loop; stop makes it transparent and removes pending runs.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public class RotatingDrawable implements Runnable {

    private View view;
    private Drawable drawable;
    private float angle;
    private float pivotX;
    private float pivotY;
    private int frameDelay;
    private float angleStep;

    public RotatingDrawable(View view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
        setDrawableVisible(false);
    }

    private void invalidateBounds() {
        view.invalidate(drawable.getBounds());
    }


    public void configure(float pivotX, float pivotY, int fps) {

        this.pivotX = pivotX;
        this.pivotY = pivotY;

        // For fps 30, frames are 33 ms apart (integer division) and each turns 12 degrees, about
        // one turn per second; fps 0 throws.
        this.frameDelay = 1000 / fps;
        this.angleStep = 360f / fps;

        if (drawable != null) {
            drawable.setFilterBitmap(true);

            if (drawable instanceof BitmapDrawable) {
                ((BitmapDrawable) drawable).setAntiAlias(true);
            }
        }
    }


    public int getDrawableWidth() {
        return drawable.getIntrinsicWidth();
    }


    public void start() {
        setDrawableVisible(true);
        view.post(this);
    }


    public void stop() {
        setDrawableVisible(false);
        view.removeCallbacks(this);
    }


    @Override
    public void run() {
        // Recalculate angle
        angle += angleStep;
        // Wraps at the last step: with a 12-degree step the angle reaches 348 and then returns to
        // 0 rather than 360.
        if (angle > 360f - angleStep)
            angle = 0f;

        // Redraw the area covered by the drawable
        invalidateBounds();

        view.postDelayed(this, this.frameDelay);
    }


    public void setBounds(Rect bounds) {
        this.drawable.setBounds(bounds);
    }


    public int getDrawableHeight() {
        return drawable.getIntrinsicHeight();
    }


    public void drawRotated(Canvas canvas) {
        int sc = canvas.save();
        Drawable d = drawable;
        Rect r = d.getBounds();

        float cX = r.left + ((r.right - r.left) * pivotX);
        float cY = r.top + ((r.bottom - r.top) * pivotY);

        canvas.rotate(angle, cX, cY);
        d.draw(canvas);

        canvas.restoreToCount(sc);
    }


    public void setDrawableVisible(boolean visible) {
        drawable.setAlpha(visible ? 0xFF : 0x00);
    }
}
