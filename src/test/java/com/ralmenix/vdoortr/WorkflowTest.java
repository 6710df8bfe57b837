/*
 * Drives WorkflowManager against a local TrPlatformPeer that holds one user, SIP settings and one
 * door, and checks the event types it reports and what DatabaseManager holds afterwards. Each test
 * stores a User, starts the workflow with a callback that records only the event type, then polls
 * with waitFor while idling the main looper. On success the test expects type 1 first and later
 * type 2, with the SIP values, locks and area stored. A wrong password should give 3 first, and a
 * door name that breaks the document should give 4 without 2. A last test checks that CryptoUtil
 * decrypts what it encrypts and encrypts equal texts differently.
 */
package com.ralmenix.vdoortr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ralmenix.vdoortr.contacts.DatabaseManager;
import com.ralmenix.vdoortr.contacts.WorkflowManager;
import com.ralmenix.vdoortr.core.database.AppContentProvider;
import com.ralmenix.vdoortr.models.LockModel;
import com.ralmenix.vdoortr.models.SipConfiguration;
import com.ralmenix.vdoortr.models.User;
import com.ralmenix.vdoortr.util.CryptoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import doorpeer.TrPlatformPeer;

/** Sign-in and configuration download against the stand-in platform. */
@RunWith(RobolectricTestRunner.class)
public class WorkflowTest {
    private TrPlatformPeer platform;
    /**
     * The polling test thread reads this list while the workflow callback adds to it, and that
     * callback may run on another thread, so a copy-on-write list is used.
     */
    private final List<Integer> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        platform = new TrPlatformPeer();
        platform.addUser("13800000000", "secret");
        platform.setSip("SIP_ACCOUNT", "5001");
        platform.setSip("SIP_PASSWORD", "sip-pw");
        platform.setSip("SIP_DOMAIN", "community");
        platform.setSip("SIP_PROXY", "127.0.0.1");
        platform.setSip("SIP_PROXY_PORT", "5060");
        // One door whose last two values are "1" and "2"; the success test expects it to give two
        // stored locks, the first with code 8001, in area Garden.
        platform.addDoor("8001", "East gate", "A1", "Garden", "1", "2");

        AppContentProvider.authority = ".vdoortr.msghandler.appcontentproviderhandler";
        VdoorTrKit.init((Application) RuntimeEnvironment.getApplication());
        // Points the kit at the local platform, so the workflow's requests reach the user, SIP
        // values and door set up above.
        VdoorTrKit.setServerUrl(platform.getUrl());
    }

    @After
    public void tearDown() {
        // The workflow is stopped before the platform it talks to.
        WorkflowManager.getInstance().stop();
        platform.stop();
    }

    @Test
    public void signInDownloadsTheConfiguration() {
        // The stored user is what start signs in with: the same number with "wrong" as password
        // makes the sign-in fail in the next test.
        DatabaseManager.getInstance().updateUser(new User("13800000000", "secret"));
        WorkflowManager.getInstance().start((type, code, message) -> events.add(type));
        waitFor(() -> events.contains(2));
        // The first event must be type 1, ahead of the 2 that was waited for.
        assertEquals(1, (int) events.get(0));

        SipConfiguration sip = DatabaseManager.getInstance().getSipConfiguration();
        assertEquals("5001", sip.getSipAccount());
        assertEquals("5060", sip.getSipProxyPort());
        List<LockModel> locks = DatabaseManager.getInstance().getLocks();
        assertEquals(2, locks.size());
        assertEquals("8001", locks.get(0).getCode());
        assertEquals("Garden", DatabaseManager.getInstance().getAreas().get(0).getAreaName());
    }

    @Test
    public void wrongPasswordFailsTheSignIn() {
        DatabaseManager.getInstance().updateUser(new User("13800000000", "wrong"));
        WorkflowManager.getInstance().start((type, code, message) -> events.add(type));
        waitFor(() -> !events.isEmpty());
        assertEquals(3, (int) events.get(0));
        // A failed sign-in leaves no locks stored.
        assertTrue(DatabaseManager.getInstance().getLocks().isEmpty());
    }

    @Test
    public void aConfigurationThatCannotBeParsedFailsTheConfigurationStep() {
        // the platform writes the name into the document as it is, so the "&" breaks the XML
        platform.addDoor("8002", "Smith & Sons", "A1", "Garden", "1");
        DatabaseManager.getInstance().updateUser(new User("13800000000", "secret"));
        WorkflowManager.getInstance().start((type, code, message) -> events.add(type));
        // Waits for type 4, then checks that no 2 had arrived by that point.
        waitFor(() -> events.contains(4));
        assertFalse(events.contains(2));
    }

    @Test
    public void encryptedTextIsReadBackAndEqualTextsEncryptApart() {
        String first = CryptoUtil.encrypt("secret");
        assertEquals("secret", CryptoUtil.decrypt(first));
        // Encrypting the same text a second time gives a different result, though each result
        // still decrypts.
        assertNotEquals(first, CryptoUtil.encrypt("secret"));
    }

    /**
     * Polls the condition every 10 ms for up to 10 s, running pending main-looper tasks each round
     * so callbacks posted there get delivered; once the deadline passes the assert fails with
     * "timed out".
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
}
