/*
 * Vertical index bar that draws "#" and A to Z evenly down its height. It maps the touch's Y
 * position to one of those 27 entries and reports an entry to the listener each time the finger
 * lands on it or moves onto a different one.
 */
package com.ralmenix.smartcommunity.ui.widget.indexlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 列表右侧的字母索引条：手指按到或滑过某个字母时回调该字母
 */
public class SlideBar extends View {

    private static final String SECTIONS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSectionSelectedListener listener;
    /**
     * Last reported index, or -1 after the touch ends, so holding the finger on one letter reports
     * it only once. It changes only while a listener is set.
     */
    private int lastIndex = -1;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSectionSelectListener(OnSectionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) SECTIONS.length();
        for (int i = 0; i < SECTIONS.length(); i++) {
            // Each letter is centred horizontally, with its baseline a quarter of a slot above the
            // slot's bottom edge.
            canvas.drawText(SECTIONS.substring(i, i + 1), getWidth() / 2f, itemHeight * (i + 1) - itemHeight / 4f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a height of 540 gives 20 px per slot, and y = 45 maps to 45/540*27 = 2.25,
        // which is index 2, letter "B". Touches above or below the bar clamp to "#" or "Z".
        int index = (int) (event.getY() / getHeight() * SECTIONS.length());
        index = Math.max(0, Math.min(SECTIONS.length() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != lastIndex && listener != null) {
                    lastIndex = index;
                    // The first argument is always false from this bar.
                    listener.onSectionSelected(false, SECTIONS.substring(index, index + 1));
                }
                return true;
            default:
                lastIndex = -1;
                return true;
        }
    }

    public interface OnSectionSelectedListener {
        /**
         * @param bChinese 是否是中文分组
         * @param section  选中的字母
         */
        void onSectionSelected(boolean bChinese, String section);
    }
}
