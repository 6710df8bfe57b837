/*
 * Gives a container the PullStateChecker answers: a downward pull may start only when the grid
 * sits at its very top, and an upward pull never. Top-ness comes from the first header view when
 * headers exist, otherwise from the first visible position, then from the first child's top edge.
 * A pull is also refused while isPullBlocked() is true or while the AutoViewPager inside a
 * RelativeLayout header reports a touch, so swipes on that pager are not read as pulls.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.widget.list.HeaderGridView;

/**
 * Grid view that reports whether a pull gesture may start.
 */
public class PullableGridView extends HeaderGridView implements PullStateChecker {

    @SuppressWarnings("unused")
    private final String tag = PullableGridView.class.getSimpleName();
    /**
     * Found on the first check that passes the header tests and cached; if no header holds it, the
     * lookup repeats on every check.
     */
    AutoViewPager mAutoViewPager;

    @Override
    public boolean canPullDown() {
        boolean headerFullyShowing;
        // The first header counts as fully showing only if it is shown and its visible part starts
        // at its own top, meaning no part of it is scrolled off.
        if (getHeaderViewCount() > 0) {
            HeaderEntry entry =  getHeaderEntries().get(0);
            if (entry.view.isShown() == false) {
                headerFullyShowing = false;
            } else {
                Rect rect = new Rect();
                entry.view.getLocalVisibleRect(rect);
                if (rect.top == 0) {
                    headerFullyShowing = true;
                } else {
                    headerFullyShowing = false;
                }
            }

        } else {
            headerFullyShowing = getFirstVisiblePosition() == 0;
        }

        // This test comes first, so an empty grid allows a pull even while pulls are blocked.
        if (getCount() == 0) {
            return true;
        } else if (isPullBlocked() || !headerFullyShowing) {
            return false;
        } else if(getChildAt(0) != null && getChildAt(0).getTop() >= 0) {

            // Reached only when the first child's top is at or below the grid's top edge.
            if(mAutoViewPager == null){
                for (HeaderEntry entry : getHeaderEntries() ){
                    if(entry.view instanceof RelativeLayout) {
                        // Each RelativeLayout header overwrites the result, so the last one's
                        // lookup is kept even if it is null.
                        mAutoViewPager = (AutoViewPager)entry.view.findViewById(R.id.auto_pager);
                    }
                }
            }

            if(mAutoViewPager != null && mAutoViewPager.isTouching()){
                return false;
            }
            else {
                return true;
            }
        }else {
            return false;
        }

    }

    @Override
    public boolean canPullUp() {
        return false;
    }

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
