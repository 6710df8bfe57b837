package com.ralmenix.vdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralmenix.vdoor.service.ServiceController;
import com.ralmenix.vdoor.util.Constants;
import com.ralmenix.vdoortr.core.database.AppContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doorpeer.SipDoorPeer;
import doorpeer.TrPlatformPeer;

/** VdoorManager and its service controller against the stand-in platform and door. */
@RunWith(RobolectricTestRunner.class)
public class VdoorServiceTest {
    private static final String PKG = "com.ralmenix.smartcommunity.";
    private Application app;
    private SipDoorPeer door;
    private TrPlatformPeer platform;

    @Before
    public void setUp() throws Exception {
        door = new SipDoorPeer(0, "8001", "1", "2");
        door.start();
        String port = String.valueOf(door.getPort());
        platform = new TrPlatformPeer();
        platform.addUser("13800000000", "secret");
        platform.setSip("SIP_ACCOUNT", "5001");
        platform.setSip("SIP_PASSWORD", "sip-pw");
        platform.setSip("SIP_DOMAIN", "community");
        platform.setSip("SIP_PROXY", "127.0.0.1");
        platform.setSip("SIP_PROXY_PORT", port);
        platform.setSip("SIP_BACKUP_PORT", port);
        platform.addDoor("8001", "East gate", "A1", "Garden", "1", "2");

        app = RuntimeEnvironment.getApplication();
        AppContentProvider.authority = ".vdoortr.msghandler.appcontentproviderhandler";
        VdoorManager.init(app);
        ServiceController.getInstance().init(app, platform.getUrl());
    }

    @After
    public void tearDown() {
        ServiceController.getInstance().endUp(app);
        VdoorManager.unregister();
        door.close();
        platform.stop();
    }

    @Test
    public void loginBroadcastsStatusThenOpensTheDoor() {
        ServiceController.getInstance().login("13800000000", "secret");
        Intent login = waitForBroadcast(PKG + "action.vdoor.login.status");
        assertEquals(0, login.getIntExtra("code", -1));
        Intent sip = waitForBroadcast(PKG + "action.vdoor.sip.status");
        assertEquals(Constants.statusOnline, sip.getStringExtra("regResult"));

        app.sendBroadcast(new Intent(PKG + "action.vdoor.openlock.req")
                .putExtra("number", "8001").putExtra("lockNumber", "1"));
        assertEquals(0, waitForBroadcast(PKG + "action.vdoor.openlock.res").getIntExtra("ret", -1));
    }

    @Test
    public void wrongPasswordBroadcastsFailedLogin() {
        ServiceController.getInstance().login("13800000000", "wrong");
        Intent login = waitForBroadcast(PKG + "action.vdoor.login.status");
        assertEquals(401, login.getIntExtra("code", -1));
    }

    private Intent waitForBroadcast(String action) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (action.equals(intent.getAction())) return intent;
            }
            assertTrue("no " + action, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
