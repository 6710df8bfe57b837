package com.ralmenix.smartcommunity.ui.widget.carousel;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3D ring of items seen from the front: every adapter item is a CarouselItem placed on the ring
 * at an equal angle, and the one at angle 0 (nearest the viewer) is the selection. Dragging turns
 * the ring, a fling lets it spin out, and on release it settles with the nearest item in front.
 * While nobody touches it, the ring advances one item every AUTO_ROTATE_MS.
 */
public class Carousel extends CarouselSpinner implements GestureDetector.OnGestureListener {

    private static final long AUTO_ROTATE_MS = 4000L;
    private static final long RESUME_AFTER_TOUCH_MS = 3000L;
    private static final int SETTLE_MS = 400;
    /** Degrees turned per pixel dragged. */
    private static final float DRAG_DEGREES_PER_PX = 0.25f;
    /** Degrees per second of spin per pixel-per-second of fling. */
    private static final float FLING_SCALE = 0.1f;

    private final Camera camera = new Camera();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rotator rotator;
    private GestureDetector gestureDetector;

    /** Angle of item 0; item i sits at rotation + i * 360 / count. */
    private float rotation;
    private float animationStartRotation;
    private boolean settleAfterAnimation;
    /** Set while a finger is down or right after, so auto-rotation waits. */
    boolean paused;
    private boolean autoRotateScheduled;

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (rotator.update()) {
                setRotationDegrees(animationStartRotation + rotator.getPosition());
                post(this);
            } else if (settleAfterAnimation) {
                settleAfterAnimation = false;
                scrollIntoSlots();
            } else {
                onFinishedMovement();
            }
        }
    };

    public Carousel(Context context) {
        this(context, null);
    }

    public Carousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Carousel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rotator = new Rotator(context);
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setIsLongpressEnabled(false);
        setStaticTransformationsEnabled(true);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoRotate();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        autoRotateScheduled = false;
        removeCallbacks(animationStep);
        super.onDetachedFromWindow();
    }

    /**
     * Schedules the next automatic step unless one is pending or the ring is paused.
     */
    final void startAutoRotate() {
        if (paused || autoRotateScheduled) {
            return;
        }
        autoRotateScheduled = true;
        handler.postDelayed(new CarouselTickTask(this), AUTO_ROTATE_MS);
    }

    /**
     * One automatic step: the next item comes to the front, then the next step is scheduled.
     */
    final void tick() {
        autoRotateScheduled = false;
        if (paused) {
            return;
        }
        if (itemCount > 1 && rotator.isFinished()) {
            int next = (getSelectedItemPosition() + 1) % itemCount;
            setSelectionAnimated(next, true);
        }
        startAutoRotate();
    }

    private float degreesPerItem() {
        return itemCount == 0 ? 0f : 360f / itemCount;
    }

    /**
     * Brings the item offset places away to the front, turning the short way round.
     */
    @Override
    void layoutItems(int offset, boolean animate) {
        if (itemCount == 0) {
            return;
        }
        int target = getSelectedItemPosition();
        float targetRotation = -target * degreesPerItem();
        float delta = normalize(targetRotation - rotation);
        if (delta > 180f) {
            delta -= 360f;
        }
        if (animate && getChildCount() > 0) {
            animateBy(delta, SETTLE_MS, false);
        } else {
            setRotationDegrees(rotation + delta);
            onFinishedMovement();
        }
    }

    private void animateBy(float degrees, int duration, boolean settle) {
        removeCallbacks(animationStep);
        animationStartRotation = rotation;
        settleAfterAnimation = settle;
        rotator.startLinear(0f, degrees, duration);
        post(animationStep);
    }

    private void onFinishedMovement() {
        setSelectedPositionInt(getSelectedItemPosition());
        checkSelectionChanged();
        invalidate();
    }

    /**
     * Turns the ring to the item nearest the front (CarouselAngleComparator) and selects it.
     */
    void scrollIntoSlots() {
        if (getChildCount() == 0) {
            return;
        }
        List<CarouselItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            items.add((CarouselItem) getChildAt(i));
        }
        Collections.sort(items, new CarouselAngleComparator(this));
        CarouselItem front = items.get(0);
        setNextSelectedPositionInt(front.getIndex());
        float delta = -front.getAngle();
        if (front.getAngle() > 180f) {
            delta = 360f - front.getAngle();
        }
        if (Math.abs(delta) < 0.5f) {
            setRotationDegrees(rotation + delta);
            onFinishedMovement();
        } else {
            animateBy(delta, SETTLE_MS, false);
        }
    }

    private static float normalize(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    private void setRotationDegrees(float degrees) {
        rotation = degrees;
        updateItemPositions();
        invalidate();
    }

    /**
     * Places every item on the ring: x across, z into the screen, so the front item is largest.
     */
    private void updateItemPositions() {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float radius = getWidth() / 3f;
        for (int i = 0; i < count; i++) {
            CarouselItem item = (CarouselItem) getChildAt(i);
            float angle = normalize(rotation + item.getIndex() * degreesPerItem());
            item.setAngle(angle);
            double radians = Math.toRadians(angle);
            item.setItemX((float) (radius * Math.sin(radians)));
            item.setItemZ((float) (radius * (1 - Math.cos(radians))));
            item.setItemY(0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            handleDataChanged();
        }
        if (itemCount == 0) {
            resetList();
            return;
        }
        saveChildViews();
        detachAllViewsFromParent();
        for (int i = 0; i < itemCount; i++) {
            View scrap = recycler.getScrapView(i);
            // A wrapper made here gives its content back, so the adapter sees its own view again.
            if (scrap instanceof CarouselItem && ((CarouselItem) scrap).isWrapper()) {
                scrap = ((CarouselItem) scrap).takeContent();
            }
            View view = adapter.getView(i, scrap, this);
            CarouselItem item = view instanceof CarouselItem ? (CarouselItem) view : new CarouselItem(getContext(), view);
            item.setIndex(i);
            addItem(item, r - l, b - t);
        }
        recycler.clear();
        dataChanged = false;
        needSync = false;
        if (rotator.isFinished()) {
            rotation = -getSelectedItemPosition() * degreesPerItem();
        }
        setSelectedPositionInt(getSelectedItemPosition());
        updateItemPositions();
        checkSelectionChanged();
        invalidate();
    }

    private void addItem(CarouselItem item, int width, int height) {
        if (item.getParent() != null) {
            ((android.view.ViewGroup) item.getParent()).removeView(item);
        }
        LayoutParams lp = item.getLayoutParams();
        if (lp == null) {
            lp = generateDefaultLayoutParams();
        }
        addViewInLayout(item, -1, lp, true);
        int childWidthSpec = getChildMeasureSpec(lastWidthMeasureSpec,
                spinnerPadding.left + spinnerPadding.right, lp.width);
        int childHeightSpec = getChildMeasureSpec(lastHeightMeasureSpec,
                spinnerPadding.top + spinnerPadding.bottom, lp.height);
        item.measure(childWidthSpec, childHeightSpec);
        // Every item is laid out in the middle; its place on the ring is a drawing transform.
        int left = (width - item.getMeasuredWidth()) / 2;
        int top = (height - item.getMeasuredHeight()) / 2;
        item.layout(left, top, left + item.getMeasuredWidth(), top + item.getMeasuredHeight());
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation transformation) {
        CarouselItem item = (CarouselItem) child;
        transformation.clear();
        transformation.setTransformationType(Transformation.TYPE_MATRIX);
        Matrix matrix = transformation.getMatrix();
        float centerX = item.getWidth() / 2f + item.getLeft();
        float centerY = item.getHeight() / 2f + item.getTop();
        camera.save();
        camera.translate(item.getItemX(), item.getItemY(), item.getItemZ());
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        item.setItemMatrix(matrix);
        item.setDrawn(true);
        return true;
    }

    /**
     * Back to front: the farthest item is drawn first.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        List<CarouselItem> items = new ArrayList<>(childCount);
        for (int c = 0; c < childCount; c++) {
            items.add((CarouselItem) getChildAt(c));
        }
        Collections.sort(items);
        return indexOfChild(items.get(i));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (rotator.isFinished()) {
                scrollIntoSlots();
            }
            handler.postDelayed(new CarouselResumeTask(this), RESUME_AFTER_TOUCH_MS);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        paused = true;
        handler.removeCallbacksAndMessages(null);
        autoRotateScheduled = false;
        removeCallbacks(animationStep);
        rotator.stop();
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    /**
     * A tap on an item brings it to the front and reports the click.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (itemCount == 0) {
            return false;
        }
        int position = getItemIndexAtPoint((int) e.getX(), (int) e.getY());
        View view = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (((CarouselItem) getChildAt(i)).getIndex() == position) {
                view = getChildAt(i);
            }
        }
        setSelectionAnimated(position, true);
        performItemClick(view, position, getItemIdAtPosition(position));
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        setRotationDegrees(rotation - distanceX * DRAG_DEGREES_PER_PX);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        removeCallbacks(animationStep);
        animationStartRotation = rotation;
        settleAfterAnimation = true;
        // startFling keeps the last start position, so a zero-length linear start resets it.
        rotator.startLinear(0f, 0f, 0);
        rotator.startFling(velocityX * FLING_SCALE);
        post(animationStep);
        return true;
    }
}
