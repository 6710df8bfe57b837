/*
 * Turns list scroll events into ScrollAlphaUtil updates. It accumulates the scroll distance in the
 * owner's scrollY, using scrollBase as the previous sample and startOffset as a header position
 * captured once. When scrolling stops at the top with no accumulated distance, it sets the owner
 * transparent.
 */
package com.ralmenix.smartcommunity.util;

import android.view.ViewGroup;
import android.widget.AbsListView;

class HeaderScrollListener implements AbsListView.OnScrollListener {
    final ScrollAlphaUtil owner;

    HeaderScrollListener(ScrollAlphaUtil alphaUtil) {
        this.owner = alphaUtil;
    }

    @Override
    public void onScroll(AbsListView absListView, int fistVisibleItem, int visibleCount, int totalItem) {
        owner.updateVisibility(absListView);
        if (owner.onScrollState(fistVisibleItem)) {
            // Assumes the list has at least two children and that child 1 is a ViewGroup with at
            // least two children.
            ViewGroup firstChild = (ViewGroup) absListView.getChildAt(1);
            if (owner.startOffset == 0) {
                owner.startOffset = firstChild.getChildAt(1).getTop();
            }
            // curTop is how far child 0 has moved above the top of the list.
            int curTop = -absListView.getChildAt(0).getTop();
            // Accumulate the scroll distance since the previous callback
            if (owner.scrollBase != 0) {
                // A scrollBase of 0 means there is no previous sample, so the first callback only
                // records the baseline. With base 40 and curTop 55, ddy is -15 and scrollY drops
                // by 15.
                int ddy = owner.scrollBase - curTop;
                owner.scrollY += ddy;
                DebugLog.info("ScrollerLayoutUtil", "fristHeaderH " + owner.startOffset
                        + " curTop " + curTop + " ddy " + ddy + " dy " + owner.scrollY);
            }
            owner.scrollBase = curTop;
            owner.updateAlpha();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() == 0 && owner.scrollY == 0) {
                owner.setTransparent();
            }
        }
    }
}
