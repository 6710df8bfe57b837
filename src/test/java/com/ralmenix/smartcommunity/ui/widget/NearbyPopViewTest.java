/*
 * Builds a NearbyPopView on a bare Activity under a plain Application, so none of the app's own
 * startup runs, and reads the color back from the popup's background.
 */
package com.ralmenix.smartcommunity.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bottom popup takes the background color its builder is given, opaque or transparent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NearbyPopViewTest {

    @Test
    public void builtPopupHasTheGivenBackgroundColor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NearbyPopView popup = new NearbyPopView.Builder(activity)
                .setBackgroundColor(0xCC000000)
                .build();
        assertTrue(popup.getBackground() instanceof ColorDrawable);
        // The color is compared as a whole int, so the alpha part the builder was given must come
        // through unchanged.
        assertEquals(0xCC000000, ((ColorDrawable) popup.getBackground()).getColor());
    }
}
