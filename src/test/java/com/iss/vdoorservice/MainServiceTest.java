package com.iss.vdoorservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.iss.codecengin.CodecEngin;
import com.iss.vdoorservice.activity.NotifyActivity;
import com.iss.vdoorservice.manager.CallManager;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.MediaManager;
import com.iss.vdoorservice.service.MainService;
import com.iss.vdoorservice.util.UDPMessageManager;
import com.iss.vdoorservice.wrapper.Tr069MsgWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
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
        dropSingletons();
    }

    @Test
    public void serviceRegistersOpensTheDoorAndTakesACallAndAWaitingCall() throws Exception {
        startService();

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

    @Test
    public void aDoorCallRingsAfterTheDoorHangsUpOnAWaitingNeighbour() throws Exception {
        startService();
        door.call(1);
        int doorCall = nextActivity().getIntExtra("handle", -1);
        CallManager.getInstance().answerVoice(doorCall, "8001");
        nextActivity();
        door.call("5002", 1);
        assertEquals("com.iss.vdoorservice.activity.NotifyActivity", nextActivity().getComponent().getClassName());
        // the door call ends while the neighbour waits: the neighbour's call is taken, then ends too
        CallManager.getInstance().endCall(doorCall, "8001");
        Intent talk = nextActivity();
        assertEquals("5002", talk.getStringExtra("InComingNum"));
        CallManager.getInstance().endCall(talk.getIntExtra("handle", -1), "5002");

        // with no call left, the next door call rings as a new call, not as a waiting one
        door.call(1);
        assertEquals("com.iss.vdoorservice.activity.SipDoorCallIncomActivity", nextActivity().getComponent().getClassName());
    }

    @Test
    public void aDoorCallRingsAfterOneInTheForbiddenTime() throws Exception {
        startService();
        app.sendBroadcast(new Intent("action.vdoor.call.forbiden.req").putExtra("startTime", 0L).putExtra("stopTime", 0L));
        shadowOf(Looper.getMainLooper()).idle();
        // the door's call is answered busy and ends (its screens are told to close) with none shown
        door.call(1);
        waitFor(() -> sent("action.vdoor.sipcall.closeall", null));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent("action.vdoor.call.forbiden.req").putExtra("startTime", -1L).putExtra("stopTime", -1L));
        shadowOf(Looper.getMainLooper()).idle();
        door.call(1);
        assertEquals("com.iss.vdoorservice.activity.SipDoorCallIncomActivity", nextActivity().getComponent().getClassName());
    }

    @Test
    public void aPreviewedDoorRingtonePlaysItsFile() {
        // the player takes every source (no media is decoded here)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MediaManager.getInstance().setContext(app);
        MediaManager.getInstance().playRingtoneByName("door", "doorbell.wav");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MediaPlayer player = ReflectionHelpers.getStaticField(MediaManager.class, "audioPlayer");
        assertEquals(DataSource.toDataSource(MediaManager.doorRingToneDir + "doorbell.wav"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        MediaManager.getInstance().callStopRingtone();
    }

    @Test
    public void anAnswerCutOffByTheReadTimeoutIsReportedAsAFailure() throws Exception {
        // the platform sends the head of its answer, then nothing more for longer than the read timeout
        try (ServerSocket stalled = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = stalled.accept()) {
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n<message>\n"
                            + "<msgType>ConfigInformResponse</msgType><faultCode>0</faultCode>\n").getBytes(StandardCharsets.UTF_8));
                    Thread.sleep(3000);
                } catch (Exception e) {
                    // the test has ended
                }
            }).start();
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString(ConfigManager.DMP_SERVER_ADDRESS, "http://127.0.0.1:" + stalled.getLocalPort() + "/").commit();
            Tr069MsgWrapper.getInstantce(app).getConfigRequest("1");
        }
        Intent result = shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> "action.get.config.result".equals(intent.getAction())).findFirst().get();
        assertEquals("1", result.getStringExtra("code"));
    }

    private void startService() {
        Intent start = new Intent().putExtra("mediaCapability", "AudioOnly").putExtra("serverUrl", platform.getUrl())
                .putExtra("userAccount", "13800000000").putExtra("userPassword", "secret")
                .putExtra("dedicatedNumber", "13800000000");
        Robolectric.buildService(MainService.class, start).create().startCommand(0, 1);
        waitFor(() -> sent("action.vdoor.sip.status", "online"));
    }

    // (a copy: the service's threads add to the list meanwhile)
    private boolean sent(String action, String regResult) {
        for (Object o : shadowOf(app).getBroadcastIntents().toArray()) {
            Intent intent = (Intent) o;
            if (action.equals(intent.getAction())
                    && (regResult == null || regResult.equals(intent.getStringExtra("regResult")))) return true;
        }
        return false;
    }

    // the service runs once per process: a further start in this JVM needs the singletons that keep
    // the last start's context and call states dropped, as a new process would have them
    private static void dropSingletons() {
        // the start's sign-in task first ends (it runs on AsyncTask's serial executor)
        CountDownLatch signedIn = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(signedIn::countDown);
        try {
            assertTrue(signedIn.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        String[][] fields = {{"com.iss.vdoorservice.wrapper.Tr069MsgWrapper", "tr069MsgWrapper", "context"},
                {"com.iss.vdoorservice.manager.BootManager", "bootManager", "context"},
                {"com.iss.vdoorservice.manager.CallManager", "instance"}};
        for (String[] f : fields) {
            for (int i = 1; i < f.length; i++) {
                try {
                    Field field = Class.forName(f[0]).getDeclaredField(f[i]);
                    field.setAccessible(true);
                    field.set(null, null);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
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
