/*
 * Runs VdoorManager and ServiceController against a SipDoorPeer and a TrPlatformPeer that run in
 * this process. setUp starts the door and gives the platform one user, SIP settings whose proxy
 * and backup ports are the door's port, and door record 8001. It then initialises VdoorManager and
 * points ServiceController at the platform URL, and tearDown undoes all of this. The tests log in
 * and wait for named broadcasts, drive a door call through SipCallActivity's buttons, check a
 * rejected password, and check that with two sonic logins pending only the newer listener gets the
 * door's notify. Both polling helpers drain the main looper between checks and give up after ten
 * seconds.
 */
package com.ralmenix.vdoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralmenix.vdoor.activity.SipCallActivity;
import com.ralmenix.vdoor.client.HoriVdoorClient;
import com.ralmenix.vdoor.listener.LoginListener;
import com.ralmenix.vdoor.service.ServiceController;
import com.ralmenix.vdoor.util.Constants;
import com.ralmenix.vdoortr.core.database.AppContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import doorpeer.SipDoorPeer;
import doorpeer.TrPlatformPeer;

/** VdoorManager and its service controller against the stand-in platform and door. */
@RunWith(RobolectricTestRunner.class)
public class VdoorServiceTest {
    /**
     * Prefix of every broadcast action the tests send or wait for.
     */
    private static final String PKG = "com.ralmenix.smartcommunity.";
    private Application app;
    private SipDoorPeer door;
    private TrPlatformPeer platform;

    @Before
    public void setUp() throws Exception {
        // Door number 8001 matches the door record added to the platform and the number checked on
        // the call screen.
        door = new SipDoorPeer(0, "8001", "0", "1", "2");
        door.start();
        // start() runs first, so the door has its port; both proxy ports are set to it, which
        // sends SIP traffic to the door.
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
        // Login is expected to broadcast a login status with code 0, followed by a SIP
        // registration status reporting online.
        ServiceController.getInstance().login("13800000000", "secret");
        Intent login = waitForBroadcast(PKG + "action.vdoor.login.status");
        assertEquals(0, login.getIntExtra("code", -1));
        Intent sip = waitForBroadcast(PKG + "action.vdoor.sip.status");
        assertEquals(Constants.statusOnline, sip.getStringExtra("regResult"));

        // The open-lock request goes out as a broadcast for lock 1 of door 8001, and a ret of 0 in
        // the reply counts as success.
        app.sendBroadcast(new Intent(PKG + "action.vdoor.openlock.req")
                .putExtra("number", "8001").putExtra("lockNumber", "1"));
        assertEquals(0, waitForBroadcast(PKG + "action.vdoor.openlock.res").getIntExtra("ret", -1));
    }

    @Test
    public void doorCallIsAnsweredOpensTheDoorAndHangsUp() throws Exception {
        ServiceController.getInstance().login("13800000000", "secret");
        // Waits for the registration status before the door places its call.
        waitForBroadcast(PKG + "action.vdoor.sip.status");
        // Both audio permissions are granted before the call arrives and the call screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        door.call(1);
        Intent started = null;
        // getNextStartedActivity returns null until the call screen is started, so this polls for
        // up to ten seconds.
        for (long end = System.currentTimeMillis() + 10000; started == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("8001", started.getStringExtra(SipCallActivity.EXTRA_CALL_NUM));

        // The activity is built from the started intent itself, so it sees the call number and the
        // other extras.
        SipCallActivity activity = Robolectric.buildActivity(SipCallActivity.class, started).setup().get();
        // The open-door view is polled for, because findViewById returns null for it until the
        // voice answer has taken effect.
        activity.findViewById(R.id.tv_voice).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_open_door) != null);

        activity.findViewById(R.id.tv_open_door).performClick();
        waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tv_hang_up).performClick();
        // Hanging up must finish the activity at once, with no further waiting.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordBroadcastsFailedLogin() {
        ServiceController.getInstance().login("13800000000", "wrong");
        Intent login = waitForBroadcast(PKG + "action.vdoor.login.status");
        // The platform's 401 for a wrong password is passed through unchanged as the code extra.
        assertEquals(401, login.getIntExtra("code", -1));
    }

    @Test
    public void aSecondSonicLoginAloneGetsTheDoorsReply() throws Exception {
        ServiceController.getInstance().login("13800000000", "secret");
        waitForBroadcast(PKG + "action.vdoor.sip.status");
        // CopyOnWriteArrayList, because listeners may be called on other threads while the test
        // reads these lists.
        List<String> first = new CopyOnWriteArrayList<>(), second = new CopyOnWriteArrayList<>();
        HoriVdoorClient.login(new Recorder(first));
        HoriVdoorClient.login(new Recorder(second));
        // The door pushes a sonic notify naming the user with udid udid-1.
        door.push("<MESSAGE Version=\"1.0\"><HEADER MsgType=\"MSG_SONIC_NOTIFY\" MsgSeq=\"1\"/>"
                + "<INFO Name=\"13800000000\" Data=\"udid-1\" Code=\"0\"/></MESSAGE>");
        waitFor(() -> !second.isEmpty());
        assertEquals("[13800000000 udid-1]", second.toString());
        // The first listener gets nothing: only the newer login receives the reply.
        assertTrue(first.isEmpty());
    }

    /**
     * Records each outcome as text: a success as "user udid", a failure as its message.
     */
    private static class Recorder implements LoginListener {
        final List<String> replies;

        Recorder(List<String> replies) {
            this.replies = replies;
        }

        @Override
        public void onSuccess(String userName, String udid) {
            replies.add(userName + " " + udid);
        }

        @Override
        public void onFailure(String errorMsg) {
            replies.add(errorMsg);
        }
    }

    /**
     * Fails with "timed out" once ten seconds pass without the condition holding.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Scans every broadcast sent during the test, not only new ones, so a broadcast that arrived
     * before this call is still found; waiting twice for the same action returns the same first
     * match.
     */
    private Intent waitForBroadcast(String action) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // (a copy: the service's threads add to the list meanwhile)
            for (Intent intent : shadowOf(app).getBroadcastIntents().toArray(new Intent[0])) {
                if (action.equals(intent.getAction())) return intent;
            }
            // After ten seconds with no match, fails with a message naming the missing action.
            assertTrue("no " + action, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
