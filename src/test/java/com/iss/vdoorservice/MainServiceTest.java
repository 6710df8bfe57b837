package com.iss.vdoorservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.iss.codecengin.CodecEngin;
import com.iss.vdoorservice.activity.NotifyActivity;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.service.MainService;
import com.iss.vdoorservice.util.UDPMessageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import doorpeer.SipDoorPeer;
import doorpeer.TrPlatformPeer;

/** The vdoor service: sign-in and configuration from the stand-in platform, then SIP through the
 *  SIP module stand-in to the stand-in door. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    private Application app;
    private SipDoorPeer door;
    private TrPlatformPeer platform;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        door = new SipDoorPeer(0, "8001", "1");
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
        platform.addDoor("8001", "East gate", "A1", "Garden", "1");
    }

    @After
    public void tearDown() {
        // the call ends (its SIP slot is free again), no more media commands, then the service's own
        // stop, which ends the call's audio
        CallManager.getInstance().endCall();
        UDPMessageManager.getInstance().unInit();
        MainManager.getInstance().unInit();
        door.close();
        platform.stop();
    }

    @Test
    public void serviceRegistersOpensTheDoorAndTakesACallAndAWaitingCall() throws Exception {
        Intent start = new Intent().putExtra("mediaCapability", "AudioOnly").putExtra("serverUrl", platform.getUrl())
                .putExtra("userAccount", "13800000000").putExtra("userPassword", "secret")
                .putExtra("dedicatedNumber", "13800000000");
        Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
        waitFor(() -> {
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if ("action.vdoor.sip.status".equals(intent.getAction())
                        && "online".equals(intent.getStringExtra("regResult"))) return true;
            }
            return false;
        });

        app.sendBroadcast(new Intent("action.vdoor.openlock.req").putExtra("number", "8001").putExtra("lockNumber", "1"));
        waitFor(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));

        // the door calls: the incoming screen opens; answering opens the talk screen
        door.call(1);
        Intent incoming = nextActivity();
        assertEquals("com.iss.vdoorservice.activity.SipDoorCallIncomActivity", incoming.getComponent().getClassName());
        assertEquals("8001", incoming.getStringExtra("InComingNum"));
        CallManager.getInstance().answerVoice(incoming.getIntExtra("handle", -1), "8001");
        assertEquals("com.iss.vdoorservice.activity.SipDoorVoiceTalkActivity", nextActivity().getComponent().getClassName());
        // the call's audio runs in the codec engine (so that tearDown stops it)
        Field socket = CodecEngin.class.getDeclaredField("socket");
        socket.setAccessible(true);
        waitFor(() -> {
            try {
                return socket.get(CodecEngin.getInstance()) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // a neighbour calls during the door call: the call-waiting popup shows the number, and
        // answering it ends the door call and takes the neighbour's
        door.call("5002", 1);
        Intent popup = nextActivity();
        assertEquals("com.iss.vdoorservice.activity.NotifyActivity", popup.getComponent().getClassName());
        NotifyActivity notify = Robolectric.buildActivity(NotifyActivity.class, popup).setup().get();
        assertEquals("5002", ((TextView) notify.findViewById(R.id.caller_num_textview)).getText().toString());
        notify.findViewById(R.id.callwait_answer_button).performClick();
        Intent talk = nextActivity();
        assertEquals("com.iss.vdoorservice.activity.SipDoorVoiceTalkActivity", talk.getComponent().getClassName());
        assertEquals("5002", talk.getStringExtra("InComingNum"));
        assertTrue(notify.isFinishing());
    }

    private Intent nextActivity() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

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
}
