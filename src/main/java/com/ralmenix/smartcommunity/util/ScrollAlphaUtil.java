/*
 * Fades a header view's background in as a list scrolls, and hides the header while the list sits
 * near its start. The constructor registers a pre-draw listener on the header and a scroll
 * listener on the list, and hands both this object. scrollY, startOffset and endOffset are
 * package-visible and are only read here, while updateAlpha, onScrollState and updateVisibility
 * are the entry points those listeners can reach. attach creates an instance, which is held only
 * through those listeners.
 */
package com.ralmenix.smartcommunity.util;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ralmenix.smartcommunity.R;

public class ScrollAlphaUtil {
    private final String TAG="ScrollerLayoutUtil";
    private ListView listView;
    View headerView;
    /**
     * startOffset minus endOffset is the scroll distance over which alpha rises from 0 to 255.
     */
    int startOffset=0;
    int endOffset=0;
    int scrollBase=0;
    /**
     * A negative value means the content has scrolled; a positive value is reset to 0 before use.
     */
    int scrollY =0;
    private final int backgroundColor = R.color.bg_A1;
    /**
     * Becomes false once alpha saturates at 255, and true again when the user starts a touch
     * scroll.
     */
    private boolean visible = true;

    public ScrollAlphaUtil(ListView listView, View headerView) {
        this.listView = listView;
        this.headerView = headerView;
        initListeners();
    }

    private void registerPreDrawListener(){
        final ViewTreeObserver vto = headerView.getViewTreeObserver();
        vto.addOnPreDrawListener(new MeasuredHeightListener(this, vto));
    }

    private void resetScroll(){
        if (this.scrollY > 0){
            this.scrollY = 0;
        }
    }

    // Maps the scroll offset to a background alpha between 0 and 255
    final void updateAlpha() {
        resetScroll();
        // With startOffset - endOffset = 510 and scrollY = -100, alpha = 100 * 0.5 = 50; a scrollY
        // of 0 gives 0 and a transparent background.
        int alpha = (int)(-this.scrollY * (255.0f / (this.startOffset - this.endOffset)));
        alpha = this.adjustAlphaFloor(alpha);
        alpha = this.clampAlpha(alpha);
        if (alpha <= 0){
            this.setTransparent();
        }else{
            this.applyAlpha(alpha);
        }
    }

    final void setTransparent() {
        // mutate keeps the alpha change from reaching other views that share the same drawable.
        this.headerView.getBackground().mutate().setAlpha(0);
    }

    public static void attach(ListView listView, View headerView){
        new ScrollAlphaUtil(listView, headerView);
    }

    private void initListeners(){
        // With either view null nothing is registered, so attach does nothing.
        if (this.listView == null || this.headerView == null)
            return;

        this.registerPreDrawListener();
        HeaderScrollListener hListener = new HeaderScrollListener(this);
        // This replaces any scroll listener the list already had.
        this.listView.setOnScrollListener(hListener);
    }

    private int clampAlpha(int alpha){
        if (alpha > 255) {
            this.visible = false;
            alpha = 255;
        }
        return alpha;
    }

    boolean onScrollState(int idle) {
        if(idle == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
            this.visible = true;
        }
        return visible;
    }

    private void applyAlpha(int alpha){
        this.headerView.setBackgroundResource(backgroundColor);
        this.headerView.getBackground().mutate().setAlpha(alpha);
    }

    void updateVisibility(AbsListView view) {
            if (view.getChildAt(1) == null){
                return;
            }
            // If the second child's top is strictly between 0 and 1000 px while scrollY is 0, the
            // list is taken to be near its start and the header hides; otherwise it shows.
            if(view.getChildAt(1).getTop() >0 && view.getChildAt(1).getTop() <1000 && this.scrollY == 0){
                this.headerView.setVisibility(View.INVISIBLE);
            }else{
                this.headerView.setVisibility(View.VISIBLE);
            }
    }

    private int adjustAlphaFloor(int alpha) {
        // Raises small values 1..5 to 5, e.g. 2 becomes 5; 0 and negative values pass through and
        // end as transparent.
        if(alpha >= 1 && alpha <=5){
            alpha = 5;
        }
        return alpha;
    }
}
