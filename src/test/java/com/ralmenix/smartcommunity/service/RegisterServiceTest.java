/*
 * Tests RegisterService's lifecycle through Robolectric's ServiceController. One test checks that
 * the foreground notification uses a channel the app registered with NotificationManager. The
 * other starts the service twice, destroys it and checks that the number of registered
 * VdoorReceiver instances is back where it was.
 */
package com.ralmenix.smartcommunity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import com.ralmenix.smartcommunity.receiver.VdoorReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class RegisterServiceTest {

    @Test
    public void theServiceRunsInTheForegroundOnAChannelOfTheApp() {
        // startCommand(0, 1) delivers a start with no flags and start id 1.
        ServiceController<RegisterService> service = Robolectric.buildService(RegisterService.class).create().startCommand(0, 1);
        // a foreground notification must name a channel the app created, or the system refuses it
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(manager.getNotificationChannels().stream().anyMatch(c -> c.getId().equals(shown.getChannelId())));
        service.destroy();
    }

    @Test
    public void aSecondStartLeavesNoReceiverBehindOnceStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // Counted before the service runs, so receivers registered by other tests do not affect
        // the comparison.
        long before = vdoorReceivers(app);
        // Two starts, ids 1 and 2, then destroy. Equal counts mean that every VdoorReceiver
        // registered by either start was unregistered by the end.
        Robolectric.buildService(RegisterService.class).create().startCommand(0, 1).startCommand(0, 2).destroy();
        assertEquals(before, vdoorReceivers(app));
    }

    /**
     * Counts only registered receivers that are VdoorReceiver instances.
     */
    private static long vdoorReceivers(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof VdoorReceiver).count();
    }
}
