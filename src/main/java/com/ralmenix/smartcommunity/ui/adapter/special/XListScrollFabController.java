/*
 * Scroll-to-top button controller for an XListView. The button scales in once the first visible
 * item reaches showThreshold and scales out below hideThreshold. A tap hides it and smooth-scrolls
 * to topPosition until that position is reached. The click handler is installed by the
 * constructor, while the caller must register this object as the list's scroll listener.
 * Thresholds are fixed at construction, and unlike ScrollFabController there are no manual or
 * auto-toggle modes.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;

import com.ralmenix.smartcommunity.ui.widget.list.XListView;

public class XListScrollFabController implements XListView.ScrollListener {
    private int showThreshold;
    private int hideThreshold;
    private int topPosition = 0;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * Set by a tap and cleared when the first visible item reaches topPosition. While set it
     * blocks further taps and all toggling.
     */
    private boolean clicked;

    View button;
    private XListView listView;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;


    public XListScrollFabController(XListView listView, View button) {
        // The -1 thresholds fall into the invalid case, giving the defaults 12 and 8.
        this(listView, button, -1, -1);
    }

    public XListScrollFabController(XListView listView, View button, int showThres, int hideThres) {
        this.listView = listView;
        this.button = button;
        this.button.setOnClickListener((v) -> {
            // Taps are ignored while the list is scrolling or a previous tap's scroll is still
            // under way.
            if (!clicked && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                clicked = true;
                hideButton();
                this.listView.smoothScrollToPosition(topPosition);
            }
        });

        // Negative values, or a show threshold not above the hide threshold, fall back to 12/8.
        // For example, (10, 10) becomes 12/8.
        if (hideThres < 0 || showThres < 0 || showThres <= hideThres) {
            showThreshold = 12;
            hideThreshold = 8;
        } else {
            showThreshold = showThres;
            hideThreshold = hideThres;
        }
    }

    /**
     * The animator set is built on first use and reused. X and Y scale from 1 to 0 together over
     * animDuration.
     */
    private void hideButton() {
        if (hideAnimator == null) {
            ObjectAnimator scaleOutX =
                    ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 0.0f);
            scaleOutX.addUpdateListener(new HideViewOnAnimationListener(this));
            ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 0.0f);

            AnimatorSet scaleOut = new AnimatorSet();
            scaleOut.setDuration(animDuration);
            scaleOut.setInterpolator(new AccelerateInterpolator());
            scaleOut.play(scaleOutX).with(scaleOutY);

            hideAnimator = scaleOut;
        }


        // Only a visible button is animated out, and not restarted while already both started and
        // running.
        if (button.getVisibility() == View.VISIBLE) {
            if (!hideAnimator.isStarted() || !hideAnimator.isRunning()) {
                hideAnimator.start();
            }
        }
    }

    private void showButton() {
        if (showAnimator == null) {
            ObjectAnimator scaleInX =
                    ObjectAnimator.ofFloat(button, "scaleX", 0.0f, 1.0f);
            scaleInX.addUpdateListener(new ShowViewOnAnimationListener(this));
            ObjectAnimator scaleInY =
                    ObjectAnimator.ofFloat(button, "scaleY", 0.0f, 1.0f);

            AnimatorSet scaleIn = new AnimatorSet();
            scaleIn.setDuration(animDuration);
            scaleIn.setInterpolator(new AccelerateInterpolator());
            scaleIn.play(scaleInX).with(scaleInY);

            showAnimator = scaleIn;
        }


        // Only a button that is not visible is animated in, under the same restart guard.
        if (button.getVisibility() != View.VISIBLE) {
            if (!showAnimator.isStarted() || !showAnimator.isRunning()) {
                showAnimator.start();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


        if (clicked) {
            // Smooth scrolling may stop short of the target, so each callback either finishes the
            // scroll to the top or requests it again.
            if (firstVisibleItem <= topPosition) {
                clicked = false;
            } else {
                listView.smoothScrollToPosition(topPosition);
            }
            return;
        }


        // Between the two thresholds nothing changes. With 12/8 the button stays shown from item
        // 11 down to item 8.
        if (firstVisibleItem >= showThreshold) {
            showButton();
        } else if (firstVisibleItem < hideThreshold) {
            hideButton();
        }
    }

    public final static int animDuration = 400;

    /**
     * Does nothing; taps are handled by the OnClickListener set in the constructor.
     */
    @Override
    public void onButtonClick(View view) {

    }
}
