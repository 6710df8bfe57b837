/*
 * Targets are loaded once in the constructor from the two array resources, while their positions,
 * the ring radius and the handle size are recomputed from the view's current size on each draw and
 * touch. onTouchEvent grabs the handle only on a press inside it, lets it follow the finger, and
 * on lift picks the target under it before calling the listener in a fixed order; every handled
 * event ends in a redraw.
 */
package com.iss.vdoorservice.glowpadview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iss.vdoorservice.R;

/**
 * 锁屏来电的滑动接听控件: 中间是手柄, 目标 (app:targetDrawables 数组中的图标, 其下写 app:targetDescriptions 的文字) 均匀排在一圈上,
 * 从 3 点钟方向起逆时针, 拖动时显示 (或 setShowTargetsOnIdle 后一直显示)。按住手柄拖到某个目标上
 * 松开即触发该目标。
 */
public class GlowPadView extends View {

    /**
     * 拖动手柄的回调
     */
    public interface OnTriggerListener {
        /**
         * In this view the handle argument is always 0.
         */
        void onGrabbed(View v, int handle);

        void onReleased(View v, int handle);

        void onTrigger(View v, int target);

        /**
         * Receives 1 when the handle is grabbed and 0 when it is released.
         */
        void onGrabbedStateChange(View v, int handle);

        /**
         * Called straight after onReleased on every release.
         */
        void onFinishFinalAnimation();
    }

    /**
     * Parallel to targets: the icon resource id, or 0 where the array entry has none.
     */
    private final int[] targetIds;
    private final Drawable[] targets;
    /**
     * May hold fewer entries than targets; targets past its end get no caption.
     */
    private final CharSequence[] descriptions;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTriggerListener listener;
    private boolean showTargetsOnIdle;
    private long pingTime;
    private boolean grabbed;
    private float pointerX;
    private float pointerY;

    public GlowPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GlowPadView);
        int arrayId = a.getResourceId(R.styleable.GlowPadView_targetDrawables, 0);
        int textsId = a.getResourceId(R.styleable.GlowPadView_targetDescriptions, 0);
        a.recycle();
        descriptions = textsId == 0 ? new CharSequence[0] : getResources().getTextArray(textsId);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        TypedArray array = arrayId == 0 ? null : getResources().obtainTypedArray(arrayId);
        int count = array == null ? 0 : array.length();
        targetIds = new int[count];
        targets = new Drawable[count];
        for (int i = 0; i < count; i++) {
            targetIds[i] = array.getResourceId(i, 0);
            // Entries with no resource id stay null and are neither drawn nor hit.
            targets[i] = targetIds[i] == 0 ? null : getResources().getDrawable(targetIds[i]);
        }
        if (array != null) array.recycle();
        handlePaint.setColor(Color.WHITE);
        pingPaint.setColor(Color.WHITE);
        pingPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOnTriggerListener(OnTriggerListener listener) {
        this.listener = listener;
    }

    /**
     * 空闲 (未拖动) 时也显示目标
     */
    public void setShowTargetsOnIdle(boolean show) {
        showTargetsOnIdle = show;
        invalidate();
    }

    /**
     * 提示一次可以滑动: 手柄外闪一圈
     */
    public void ping() {
        pingTime = SystemClock.uptimeMillis();
        invalidate();
    }

    /**
     * 目标图标的资源 id, 没有该目标时为 0
     */
    public int getResourceIdForTarget(int target) {
        // Out-of-range indexes give 0, the same as a target with no icon.
        return target >= 0 && target < targetIds.length ? targetIds[target] : 0;
    }

    private float radius() {
        // 40% of the smaller side: a 500 by 800 view gives a radius of 200 and a handle radius of
        // 50.
        return Math.min(getWidth(), getHeight()) * 0.4f;
    }

    private float handleRadius() {
        return radius() / 4;
    }

    private float targetX(int i) {
        // Target i sits at angle 2πi/n from 3 o'clock and y is subtracted because screen y grows
        // downward, so with 4 targets index 1 is at the top; both are only called inside loops
        // over targets, so n is never 0.
        return getWidth() / 2f + (float) (radius() * Math.cos(2 * Math.PI * i / targets.length));
    }

    private float targetY(int i) {
        return getHeight() / 2f - (float) (radius() * Math.sin(2 * Math.PI * i / targets.length));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = (int) handleRadius();
        // The visibility test sits in the loop condition, so when idle without showTargetsOnIdle
        // no target is drawn.
        for (int i = 0; i < targets.length && (grabbed || showTargetsOnIdle); i++) {
            if (targets[i] == null) continue;
            int x = (int) targetX(i), y = (int) targetY(i);
            targets[i].setBounds(x - size, y - size, x + size, y + size);
            targets[i].draw(canvas);
            if (i < descriptions.length) {
                canvas.drawText(descriptions[i].toString(), x, y + size + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }
        float x = grabbed ? pointerX : getWidth() / 2f;
        float y = grabbed ? pointerY : getHeight() / 2f;
        canvas.drawCircle(x, y, handleRadius(), handlePaint);
        // pingTime starts at 0, so no ring shows before the first ping; the ring appears only on a
        // redraw within 300 ms of it.
        if (SystemClock.uptimeMillis() - pingTime < 300) {
            canvas.drawCircle(x, y, handleRadius() * 1.5f, pingPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event updates the pointer; moves fall to the default branch and only redraw.
        pointerX = event.getX();
        pointerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dx = pointerX - getWidth() / 2f, dy = pointerY - getHeight() / 2f;
                if (Math.hypot(dx, dy) > handleRadius()) {
                    // Returning false on a press outside the handle circle means the rest of that
                    // gesture is not delivered here.
                    return false;
                }
                grabbed = true;
                if (listener != null) {
                    listener.onGrabbed(this, 0);
                    listener.onGrabbedStateChange(this, 1);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!grabbed) break;
                grabbed = false;
                int hit = -1;
                // Only ACTION_UP can hit a target, so a cancel releases without triggering; the
                // hit zone is twice the handle radius (100 px for a 50 px handle), and where zones
                // overlap the highest index wins.
                for (int i = 0; i < targets.length && event.getActionMasked() == MotionEvent.ACTION_UP; i++) {
                    if (targets[i] != null && Math.hypot(pointerX - targetX(i), pointerY - targetY(i)) <= handleRadius() * 2) {
                        hit = i;
                    }
                }
                if (listener != null) {
                    // onTrigger comes before onReleased, onGrabbedStateChange(0) and
                    // onFinishFinalAnimation.
                    if (hit >= 0) listener.onTrigger(this, hit);
                    listener.onReleased(this, 0);
                    listener.onGrabbedStateChange(this, 0);
                    listener.onFinishFinalAnimation();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
