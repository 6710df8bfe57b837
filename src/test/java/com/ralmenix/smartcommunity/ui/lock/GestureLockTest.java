/*
 * Draws patterns on the gesture lock screens by sending touch events to their LockPatternView. A
 * pattern drawn twice on the create screen sets it. The unlock screen refuses a wrong pattern and
 * accepts the set one.
 */
package com.ralmenix.smartcommunity.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.widget.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest extends Ui2TestSupport {

    /**
     * Lays the 3x3 grid out on 300x300 pixels and drags a finger through the given cells (0 is top
     * left, 8 bottom right).
     */
    private static void draw(LockPatternView view, int... cells) {
        // Measured and laid out first, so the view's cells have their size before touches are
        // mapped to them.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, down, action, cells[i]);
        }
        // The finger lifts at the last cell; every event shares one down time, making one gesture.
        touch(view, down, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    private static void touch(View view, long down, int action, int cell) {
        // Each cell is 100 pixels square and the touch lands on its centre: cell 5 is x = 2*100+50
        // = 250, y = 1*100+50 = 150.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                cell % 3 * 100 + 50, cell / 3 * 100 + 50, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void patternIsSetTwiceThenChecksTheUnlock() throws Exception {
        signIn("13944440005");
        GestureVerifyManager.getInstance().loadUserAndGestureState();
        CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        draw(create.lockPatternView, 0, 1, 2, 5, 8);
        // One drawing only records the pattern; the screen closes after the same pattern is drawn
        // again.
        assertFalse(create.isFinishing());
        draw(create.lockPatternView, 0, 1, 2, 5, 8);
        assertTrue(create.isFinishing());
        assertTrue(GestureVerifyManager.getInstance().isUserLoggedIn());
        assertTrue(GestureVerifyManager.getInstance().isGestureEnabled());

        UnlockGesturePasswordActivity unlock = Robolectric.buildActivity(UnlockGesturePasswordActivity.class).setup().get();
        draw(unlock.lockPatternView, 0, 3, 6, 7);
        assertFalse(unlock.isFinishing());
        // The wrong pattern 0-3-6-7 counts one error and leaves the screen open.
        assertEquals(1, unlock.errorCount);
        draw(unlock.lockPatternView, 0, 1, 2, 5, 8);
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }
}
