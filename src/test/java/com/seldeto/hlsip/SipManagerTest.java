/*
 * Runs SipManager against a SipDoorPeer on a local port. setUp starts the door, adds a
 * ResultCallback, initializes, registers account 5001 at the door's port and waits for the first
 * registration report. The tests then check that report, unlock requests answered by the door, a
 * CodedError for an unknown number and a push reaching a packet listener. tearDown unregisters and
 * releases the manager and removes the listener before closing the door. waitFor polls a condition
 * for up to 5 s, idling the main looper each round.
 */
package com.seldeto.hlsip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seldeto.hlsip.callback.ResultCallback;
import com.seldeto.hlsip.condition.TypeCondition;
import com.seldeto.hlsip.core.SipManager;
import com.seldeto.hlsip.error.CodedError;
import com.seldeto.hlsip.message.Message2;
import com.seldeto.hlsip.message.common.Envelope;
import com.seldeto.hlsip.message.common.Header;
import com.seldeto.hlsip.message.packet.UnlockMessage;
import com.seldeto.hlsip.model.SipAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import doorpeer.SipDoorPeer;

/** SipManager through the native engine stand-in, against the stand-in door peer */
@RunWith(RobolectricTestRunner.class)
public class SipManagerTest {
    private SipDoorPeer door;
    private final SipManager sip = SipManager.getInstance();
    /**
     * Each entry is the success flag and the detail text joined by a space, such as "true 200".
     */
    private final List<String> registrations = new CopyOnWriteArrayList<>();
    private final ResultCallback listener = new ResultCallback() {
        // Only onResultDetail is recorded; the other two callbacks are ignored.
        public void onResult(boolean success, String argument) {}
        public void onResultDetail(boolean success, String argument, String detail) {
            registrations.add(success + " " + detail);
        }
        public void onStatus(boolean status, String argument) {}
    };

    @Before
    public void setUp() throws Exception {
        // Door number 8001 with locks "1" and "2"; port 0 is passed here, and the port in use is
        // read back with getPort once the door has started.
        door = new SipDoorPeer(0, "8001", "1", "2");
        door.start();
        // The listener is added before register, so the registration report cannot be missed.
        sip.addSipListener(listener);
        sip.initialize();
        SipAccount account = new SipAccount();
        account.account = "5001";
        account.token = "secret";
        account.server = "community";
        account.contact = "127.0.0.1";
        account.port = door.getPort();
        sip.register("token", account);
        // Each test starts only after a registration result has arrived, whether it succeeded or
        // not.
        waitFor(() -> !registrations.isEmpty());
    }

    @After
    public void tearDown() {
        sip.unregisterSip();
        sip.release();
        sip.removeSipListener(listener);
        door.close();
    }

    @Test
    public void registrationIsReported() {
        assertTrue(sip.isRegistered());
        assertEquals("true 200", registrations.get(0));
    }

    @Test
    public void unlockIsAnsweredByTheDoor() {
        List<Object> results = new CopyOnWriteArrayList<>();
        // The success and failure callbacks both add to the same list, so its first entry is
        // whichever came back. Lock 2 is one the door was made with; lock 9 below is not, and the
        // door answers it with a failed result.
        sip.sendMessage("8001", unlock("2"), results::add, results::add);
        waitFor(() -> !results.isEmpty());
        assertTrue(((Envelope) results.get(0)).getResult().isSuccess());

        results.clear();
        sip.sendMessage("8001", unlock("9"), results::add, results::add);
        waitFor(() -> !results.isEmpty());
        assertTrue(!((Envelope) results.get(0)).getResult().isSuccess());
    }

    @Test
    public void unlockToUnknownDoorReportsCodedError() {
        List<Object> results = new CopyOnWriteArrayList<>();
        // 8099 is not the door's number, so the failure callback gets a CodedError instead of an
        // Envelope.
        sip.sendMessage("8099", unlock("1"), results::add, results::add);
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0) instanceof CodedError);
    }

    @Test
    public void pushReachesPacketListener() throws Exception {
        List<Message2> pushes = new CopyOnWriteArrayList<>();
        // Only messages that match ACCESS_CONFIG_UPDATE reach this listener.
        sip.addPacketListener(pushes::add, TypeCondition.ACCESS_CONFIG_UPDATE);
        door.push("<pushInfo><serviceType>notify</serviceType><msgType>accessconfigupdate</msgType></pushInfo>");
        waitFor(() -> !pushes.isEmpty());
        assertEquals("accessconfigupdate", pushes.get(0).getType());
    }

    private static UnlockMessage unlock(String lock) {
        UnlockMessage m = new UnlockMessage(Header.Kind.REQ);
        m.setLockNumber(lock);
        return m;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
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
