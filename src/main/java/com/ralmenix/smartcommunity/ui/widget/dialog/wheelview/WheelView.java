/*
 * Draws a vertical wheel of text rows, with the current row centred between two grey lines, and
 * changes that row as a finger drags. Touch moves add up in scrollOffset. Each time it passes half
 * a row, setCurrentItem moves currentItem by one; that method clamps or wraps the index and
 * notifies listeners. Any action other than down or move resets the offset to zero, so the current
 * row snaps back to the centre. Row height is twice textSize, so textSize also sets the measured
 * size.
 */
package com.ralmenix.smartcommunity.ui.widget.dialog.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示 VISIBLE_ITEMS 项，中间一项为当前项；上下拖动选择，松手对齐到最近一项。
 * cyclic 时首尾相接。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /**
     * 文字大小（像素），由调用方按屏幕密度设置
     */
    public int textSize = 40;

    private WheelAdapter adapter;
    private boolean cyclic = false;
    private int currentItem = 0;
    /**
     * Notified in the order they were added, once per index change.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * lastY is the finger's previous y position. scrollOffset is how far, in pixels, the rows are
     * drawn shifted from rest; a positive value means dragged down.
     */
    private float lastY;
    private float scrollOffset = 0;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A shorter new range keeps the current index inside it.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // A missing or empty adapter leaves the index unchanged.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            // Wraps negative indexes too; for example, -1 with 24 items gives ((-1 % 24) + 24) %
            // 24 = 23.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // Listeners and redraws happen only when the index really changes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemHeight() {
        return textSize * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of twice textSize each: textSize 40 gives 400 px high and 160 px
        // wide, within the limits of the parent's spec.
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        int width = resolveSize(textSize * 4, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        int count = adapter.getItemsCount();
        // i runs from -3 to 3, one row beyond each visible edge, so rows sliding in during a drag
        // are already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                // A cyclic wheel shows the last rows above the first.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            // Row i sits i row heights from the centre, shifted by the drag offset.
            float y = centerY + i * itemHeight + scrollOffset;
            itemPaint.setTextSize(textSize);
            itemPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // The baseline is a third of textSize below the row centre, to roughly centre the
            // glyphs in the row.
            canvas.drawText(text, getWidth() / 2f, y + textSize / 3f, itemPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                int itemHeight = itemHeight();
                // Every whole item dragged past the centre moves the current item by one.
                while (scrollOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                    // With itemHeight 80, a 50 px drag down gives an offset of 50 > 40, which
                    // becomes -30 as the previous row becomes current.
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // On a non-cyclic wheel the loops stop at either end, so the offset can keep
                // growing there until release.
                while (scrollOffset < -itemHeight / 2f && (cyclic || currentItem < adapter.getItemsCount() - 1)) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                return true;
            default:
                // Release, cancel and any other action drop the offset, so the current row snaps
                // back to the centre.
                scrollOffset = 0;
                invalidate();
                return true;
        }
    }
}
