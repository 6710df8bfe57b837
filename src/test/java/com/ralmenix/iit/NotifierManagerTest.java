/*
 * Checks NotifierManager's door-line notification with Robolectric's notification shadow. Turning
 * the door on posts notification id 1 as an ongoing event with the landed icon and sets SPS_STATE
 * to 1. Turning it off replaces that same notification with the other icon. Cancelling removes the
 * notification and sets SPS_STATE to -1.
 */
package com.ralmenix.iit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ralmenix.iit.manager.NotifierManager;
import com.ralmenix.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifierManagerTest {

    @Test
    public void doorLineStateIsOneOngoingNotification() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotifierManager notifier = NotifierManager.getInstance(context);

        notifier.notifiDoorOn();
        Notification on = shadowOf(nm).getNotification(1);
        assertEquals(R.drawable.voip_door_state_land, on.icon);
        assertTrue((on.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(1, NotifierManager.SPS_STATE);

        notifier.notifiDoorOff();
        // A size of 1 shows that turning the door off updates id 1 rather than adding a second
        // notification.
        assertEquals(1, shadowOf(nm).size());
        assertEquals(R.drawable.voip_door_state_noland, shadowOf(nm).getNotification(1).icon);

        notifier.cancelNotifiDoor();
        assertEquals(0, shadowOf(nm).size());
        assertEquals(-1, NotifierManager.SPS_STATE);
    }
}
