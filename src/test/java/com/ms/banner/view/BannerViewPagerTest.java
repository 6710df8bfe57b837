/*
 * Checks under Robolectric that a BannerViewPager with a three-page adapter, laid out at 480 by
 * 200 px, takes a touch-down while scrolling is on, and that after setScrollable(false) neither
 * onTouchEvent nor onInterceptTouchEvent claims that same event.
 */
package com.ms.banner.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewPagerTest {

    /** A banner with pages takes the swipe until scrolling is switched off; then the pages get it. */
    @Test
    public void scrollableSwitchDecidesWhoGetsTheSwipe() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerViewPager pager = new BannerViewPager(activity);
        // Each page is a bare View added to the container and returned as its own key, so
        // isViewFromObject can match by identity.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        // The exact 480 by 200 px measure and layout give the pager a real size before any touch
        // is sent.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 200);

        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0);
        assertTrue(pager.onTouchEvent(down));

        pager.setScrollable(false);
        // The same down event is sent again, so the scrollable switch is the only thing that
        // differs between the assertions.
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
    }
}
