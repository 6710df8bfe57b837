/*
 * Checks that pulling NfysMallFragment's refresh layout down reloads its WebView once and ends
 * with the content back in place. touch builds each MotionEvent of one gesture from a shared down
 * time and feeds it to the layout.
 */
package com.ralmenix.smartcommunity.ui.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ralmenix.smartcommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NfysMallRefreshTest {

    /**
     * Every event in the gesture shares downTime and x = 100, so the layout treats them as one
     * gesture.
     */
    private static void touch(View view, int action, long downTime, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 100, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void pullingTheMallDownReloadsItsPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NfysMallFragment fragment = new NfysMallFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment is not in a pager, so the visible hint is set by hand.
        fragment.setUserVisibleHint(true);
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) fragment.getView().findViewById(R.id.srl_cash);
        WebView webView = (WebView) fragment.getView().findViewById(R.id.wv);

        long downTime = SystemClock.uptimeMillis();
        // Down at y 10, then moves to 60 and 400: a 390-pixel downward pull, released at the
        // bottom to start the refresh.
        touch(refreshLayout, MotionEvent.ACTION_DOWN, downTime, 10);
        touch(refreshLayout, MotionEvent.ACTION_MOVE, downTime, 60);
        touch(refreshLayout, MotionEvent.ACTION_MOVE, downTime, 400);
        touch(refreshLayout, MotionEvent.ACTION_UP, downTime, 400);

        // One pull means exactly one reload.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // onRefresh finished the refresh: the content is back in place.
        assertEquals(0f, refreshLayout.getChildAt(0).getTranslationY(), 0f);
    }
}
