/*
 * Launches ContentPageActivity with a long position id and a share schema in its intent, then
 * checks that a fragment sits in the activity's container view.
 */
package com.fn.sdk.b;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.fn.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentPageActivityTest {

    /** Opened for a share schema, the activity shows that schema's content page in its container. */
    @Test
    public void showsContentPageForSchema() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPageActivity.class)
                .putExtra("posId", 9001L).putExtra("shareSchema", "ksad://content");
        // setup() drives the activity through create, start and resume, so the lookup sees the
        // activity's state after a normal launch.
        ContentPageActivity activity = Robolectric.buildActivity(ContentPageActivity.class, intent).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
