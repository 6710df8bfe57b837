/*
 * Drives a scroll-to-top button for an AbsListView. The button scales in once the first visible
 * item reaches showThreshold and scales out below hideThreshold. Tapping it smooth-scrolls back to
 * topPosition, and onScroll keeps re-issuing that scroll until the target is reached. The setters
 * return this for chaining. bind() must be called to install the scroll listener and the click
 * handler.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;

public class ScrollFabController implements AbsListView.OnScrollListener {
    /**
     * Between hideThreshold and showThreshold nothing changes. With 12/8, the button appears at
     * item 12, stays at item 9 and hides at item 7.
     */
    private int showThreshold = 12;
    private int hideThreshold = 8;
    private int topPosition = 0;
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /**
     * True from a tap until onScroll sees the top position. It blocks repeat taps and suspends
     * automatic toggling.
     */
    private boolean scrollingToTop;

    final View button;
    private final AbsListView listView;
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * In manual mode the button is forced visible and scrolling never hides or shows it.
     */
    private boolean manualMode;
    private boolean autoToggle = true;
    private final static int defaultShowThreshold = 12;
    private final static int defaultHideThreshold = 8;

    private final static int animDuration = 400;

    public ScrollFabController(AbsListView listView, View button) {
        this.listView = listView;
        this.button = button;
    }

    /**
     * The animator set is built on first use and reused afterwards. X and Y scale from 1 to 0
     * together over 400 ms.
     */
    private void hideButton() {
        if (hideAnimator == null) {
            ObjectAnimator scaleOutX =
                    ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 0.0f);
            scaleOutX.addUpdateListener(new HideDetailOnAnimationListener(this));
            ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 0.0f);

            AnimatorSet scaleOut = new AnimatorSet();
            scaleOut.setDuration(animDuration);
            scaleOut.setInterpolator(new AccelerateInterpolator());
            scaleOut.play(scaleOutX).with(scaleOutY);

            hideAnimator = scaleOut;
        }

        // Only a visible button is animated out. The check reads visibility, not scale.
        if (button.getVisibility() == View.VISIBLE) {
            // The animation is not restarted while it is both started and running.
            if (!hideAnimator.isStarted() || !hideAnimator.isRunning()) {
                hideAnimator.start();
            }
        }
    }

    private void showButton() {
        if (showAnimator == null) {
            ObjectAnimator scaleInX =
                    ObjectAnimator.ofFloat(button, "scaleX", 0.0f, 1.0f);
            scaleInX.addUpdateListener(new ShowDetailOnAnimationListener(this));
            ObjectAnimator scaleInY =
                    ObjectAnimator.ofFloat(button, "scaleY", 0.0f, 1.0f);

            AnimatorSet scaleIn = new AnimatorSet();
            scaleIn.setDuration(animDuration);
            scaleIn.setInterpolator(new AccelerateInterpolator());
            scaleIn.play(scaleInX).with(scaleInY);

            showAnimator = scaleIn;
        }


        // Only a button that is not visible is animated in.
        if (button.getVisibility() != View.VISIBLE) {
            if (!showAnimator.isStarted() || !showAnimator.isRunning()) {
                showAnimator.start();
            }
        }
    }

    public ScrollFabController setManualMode(boolean manualMode) {
        this.manualMode = manualMode;

        // Turning manual mode off does not hide the button; the next qualifying scroll does.
        if (manualMode) {
            button.setVisibility(View.VISIBLE);
        }

        return this;
    }

    public ScrollFabController bind() {
        // Replaces any scroll listener already set on the list.
        listView.setOnScrollListener(new ScrollForwardListener(this));
        button.setOnClickListener(v -> {
            // Taps are ignored while a scroll is in progress or a scroll to the top is already
            // under way.
            if (!this.scrollingToTop && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                this.scrollingToTop = true;
                if (!this.manualMode) {
                    this.hideButton();
                }
                this.listView.smoothScrollToPosition(topPosition);
            }
        });
        return this;
    }

    public ScrollFabController setThresholds(int showThreshold, int hideThreshold) {
        // An invalid pair falls back to 12/8: negative values, or a show threshold not above the
        // hide threshold. For example, (5, 5) becomes 12/8.
        if (hideThreshold < 0 || showThreshold < 0 || showThreshold <= hideThreshold) {
            this.showThreshold = defaultShowThreshold;
            this.hideThreshold = defaultHideThreshold;
        } else {
            this.showThreshold = showThreshold;
            this.hideThreshold = hideThreshold;
        }

        return this;
    }

    public ScrollFabController setTopPosition(int topPosition) {
        this.topPosition = topPosition;
        return this;
    }

    public ScrollFabController setAutoToggle(boolean autoToggle) {
        this.autoToggle = autoToggle;
        return this;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Kept so that taps only act when the list is idle.
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (scrollingToTop) {
            // Smooth scrolling can stop short of the target, so each callback either ends the
            // scroll to the top or requests it again. No toggling happens meanwhile.
            if (firstVisibleItem <= topPosition) {
                scrollingToTop = false;
            } else {
                this.listView.smoothScrollToPosition(topPosition);
            }
            return;
        }

        if (manualMode) {
            return;
        }

        // With auto-toggle off and manual mode off, the button keeps whatever state it last had.
        if (autoToggle) {
            if (firstVisibleItem >= showThreshold) {
                showButton();
            } else if (firstVisibleItem < hideThreshold) {
                hideButton();
            }
        }
    }
}
