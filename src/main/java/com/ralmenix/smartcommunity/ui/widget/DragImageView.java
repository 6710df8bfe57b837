/*
 * A view that moves and resizes itself by calling setFrame directly from touch input. onLayout
 * records the first real frame as the origin, and drag and zoom act only once that origin is
 * known. On release, springBackIfSmaller starts a DragImageUpdater, which walks the frame back to
 * the origin from a background thread and posts each step to the view.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image that can be dragged with one finger and zoomed with two, between its laid-out size and
 * MAX_SCALE times that. Let go smaller than the laid-out size, it springs back to it in small steps
 * (DragImageUpdater); a drag only moves an image that is larger than its view.
 */
public class DragImageView extends ImageView {

    private static final float MAX_SCALE = 3f;
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;

    private int mode = MODE_NONE;
    /** The frame first laid out, the size the image springs back to. */
    private int originLeft, originTop, originRight, originBottom;
    /**
     * Guards the origin fields: drag, zoom and spring-back all do nothing until a layout with
     * nonzero width has been seen.
     */
    private boolean originKnown;
    private float lastX, lastY;
    private float startDistance;
    private int startWidth, startHeight;

    public DragImageView(Context context) {
        super(context);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Public so the spring-back steps, posted from DragImageUpdater, can move the frame.
     */
    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout with nonzero width is recorded, so later layouts never change the
        // spring-back target.
        if (!originKnown && right > left) {
            originLeft = left;
            originTop = top;
            originRight = right;
            originBottom = bottom;
            originKnown = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because view-local coordinates shift as setFrame
                // moves the view under the finger.
                mode = MODE_DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom is measured against the finger distance and frame size taken at the moment
                // the second finger lands.
                if (event.getPointerCount() >= 2) {
                    mode = MODE_ZOOM;
                    startDistance = distance(event);
                    startWidth = getRight() - getLeft();
                    startHeight = getBottom() - getTop();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    drag(event);
                } else if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
                    zoom(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends zoom without returning to drag, so the remaining
                // finger does nothing until the next ACTION_DOWN.
                mode = MODE_NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                springBackIfSmaller();
                break;
        }
        // Every action returns true, so this view keeps receiving the rest of each gesture.
        return true;
    }

    private void drag(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        // Deltas are truncated to int, so sub-pixel movement between events is dropped.
        int dx = (int) (x - lastX);
        int dy = (int) (y - lastY);
        lastX = x;
        lastY = y;
        // The last position has already been updated, so a skipped move is not added to the next
        // delta. At or below the laid-out width, the image stays where it is.
        if (!originKnown || getRight() - getLeft() <= originRight - originLeft) {
            return;
        }
        setFrame(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
    }

    private void zoom(MotionEvent event) {
        if (startDistance <= 0 || !originKnown) {
            return;
        }
        // Example: fingers 100 px apart at the start and 150 px now give scale 1.5, so a start
        // width of 400 becomes 600. The result is capped at origin width times MAX_SCALE, for
        // instance 300 * 3 = 900. There is no lower cap; springBackIfSmaller covers shrinking on
        // release.
        float scale = distance(event) / startDistance;
        int originWidth = originRight - originLeft;
        int width = (int) Math.min(startWidth * scale, originWidth * MAX_SCALE);
        // Height keeps the start aspect ratio. For example, a 400x300 start with a new width of
        // 600 gives 450.
        int height = (int) ((float) startHeight / startWidth * width);
        int centerX = (getLeft() + getRight()) / 2;
        int centerY = (getTop() + getBottom()) / 2;
        // The current center is kept. Halving with integer division can trim one pixel from odd
        // sizes.
        setFrame(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
    }

    private void springBackIfSmaller() {
        // Only a frame narrower than the origin springs back. A larger frame stays where the
        // gesture left it.
        if (originKnown && getRight() - getLeft() < originRight - originLeft) {
            new DragImageUpdater(this).execute();
        }
    }

    private static float distance(MotionEvent event) {
        // Pointer indices 0 and 1 are the first two fingers in the event.
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Moves the frame from where it is to the laid-out frame in STEPS equal steps, one every
     * STEP_MS, each applied on the main thread through DragImageLayoutRunnable.
     */
    static class DragImageUpdater extends AsyncTask<Void, Void, Void> {
        private static final int STEPS = 10;
        private static final long STEP_MS = 10L;

        final DragImageView dragImageView;
        private final int[] from;
        private final int[] to;

        DragImageUpdater(DragImageView dragImageView) {
            this.dragImageView = dragImageView;
            // Both ends are captured at construction, on the main thread, so the background loop
            // works only from these arrays.
            from = new int[]{dragImageView.getLeft(), dragImageView.getTop(), dragImageView.getRight(), dragImageView.getBottom()};
            to = new int[]{dragImageView.originLeft, dragImageView.originTop, dragImageView.originRight, dragImageView.originBottom};
        }

        @Override
        protected Void doInBackground(Void... params) {
            for (int step = 1; step <= STEPS; step++) {
                Integer[] bounds = new Integer[4];
                for (int i = 0; i < 4; i++) {
                    // Linear interpolation with integer math, where step STEPS lands exactly on
                    // the origin. Example: a left edge going from 50 to 0 gives 45, 40, …, 0.
                    bounds[i] = from[i] + (to[i] - from[i]) * step / STEPS;
                }
                // setFrame has to run on the main thread, so each step is posted to the view's
                // queue rather than applied here.
                dragImageView.post(new DragImageLayoutRunnable(this, bounds));
                try {
                    Thread.sleep(STEP_MS);
                } catch (InterruptedException e) {
                    // An interrupt ends the animation early, leaving the frame at the last step
                    // posted.
                    break;
                }
            }
            return null;
        }
    }
}
