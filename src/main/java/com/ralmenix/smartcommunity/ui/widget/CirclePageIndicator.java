/*
 * Draws one dot per page of a bound ViewPager, with the current page's dot white and the rest
 * gray. setViewPager registers it as a page-change listener, and onPageSelected moves the
 * highlight. Until a pager with an adapter is bound the page count is 0 and nothing is drawn.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager 下方的圆点指示器，当前页的圆点高亮
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp converted to pixels; at density 2 it is 6 px.
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager, int initialPosition) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = initialPosition;
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is four radii per dot, with at least one dot, by four radii high. For
        // example, 5 pages at radius 6 ask for 120 by 24 px.
        int width = resolveSize((int) (Math.max(1, pageCount()) * radius * 4), widthMeasureSpec);
        int height = resolveSize((int) (radius * 4), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float step = radius * 3;
        // Dots sit three radii apart and are centred: a width of 120 with 5 dots at radius 6 gives
        // left 24 and centres at 24, 42, 60, 78 and 96.
        float left = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentPage ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(left + i * step, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        // requestLayout makes the view measure itself again, so its width follows a changed page
        // count.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
