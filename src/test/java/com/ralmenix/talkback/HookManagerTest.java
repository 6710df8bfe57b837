/*
 * Exercises HookManager against the call state kept by VdoorManager, CallManager and CallList.
 * setUp clears the CallFacade singleton by reflection, sets the content provider authority and
 * initialises VdoorManager before it takes the HookManager. tearDown empties CallList and
 * unregisters VdoorManager, so calls do not carry over between tests. The test lifts and replaces
 * the handset with no calls, then adds an incoming call to CallList and lifts the handset again.
 * It then polls the main looper until the call is active.
 */
package com.ralmenix.talkback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ralmenix.talkback.manager.CallManager;
import com.ralmenix.talkback.manager.HookManager;
import com.ralmenix.vdoor.VdoorManager;
import com.ralmenix.vdoor.call.CallFacade;
import com.ralmenix.vdoor.call.CallList;
import com.ralmenix.vdoor.call.AudioMode;
import com.ralmenix.vdoor.call.CallInfo;
import com.ralmenix.vdoor.util.Prefs;
import com.ralmenix.vdoortr.core.database.AppContentProvider;
import com.seldeto.hlsip.core.SipManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

/** The handset hook of the indoor unit, over the door intercom calls. */
@RunWith(RobolectricTestRunner.class)
public class HookManagerTest {
    private Application app;
    private HookManager hook;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // CallFacade wraps the CallService of its first use: another test class may have made both
        Field facade = CallFacade.class.getDeclaredField("instance");
        facade.setAccessible(true);
        // The field is static, so set(null, null) clears the shared instance.
        facade.set(null, null);
        AppContentProvider.authority = ".vdoortr.msghandler.appcontentproviderhandler";
        VdoorManager.init(app);
        hook = HookManager.getInstance(app);
    }

    @After
    public void tearDown() {
        CallList.getInstance().clear();
        VdoorManager.unregister();
    }

    @Test
    public void handsetUpOpensDialPadOrAnswersTheRingingCall() throws Exception {
        // Precondition: no calls exist, so the first off-hook takes the idle path and opens the
        // dial screen.
        assertTrue(CallManager.getInstance().isAllIdle());
        hook.offHook();
        assertEquals("com.ralmenix.iit.activity.dj.HHTMainGroup",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Lifting the handset while idle holds a wake lock, and hanging up releases it, as the
        // later check shows.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        hook.onHook(false);
        // Reads the newest broadcast, which is expected to be the one sent by onHook.
        Intent closed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.ralmenix.talkback.action.phone", closed.getAction());
        assertEquals(15, closed.getIntExtra("cmd", -1));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        // a door call rings: picking up the handset answers it on the earpiece
        SipManager.getInstance().initialize();
        // Created only after SipManager is initialised, and after setUp has cleared the earlier
        // instance.
        CallFacade.getInstance();
        // The call is built by hand and added to CallList, so hasRingingCall sees it without any
        // SIP exchange.
        CallInfo call = new CallInfo();
        call.setHandle(41);
        call.setCallNum("8001");
        call.setCallType(1);
        call.setState(CallInfo.CallState.INCOMING);
        call.setIncoming(true);
        CallList.getInstance().add(call);
        assertTrue(CallManager.getInstance().hasRingingCall());

        hook.offHook();
        // Answering finishes asynchronously, so this polls for up to five seconds and drains the
        // main looper every 10 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!CallManager.getInstance().hasActiveCall() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(CallManager.getInstance().hasActiveCall());
        // The earpiece choice is read back from Prefs under audioTalkingMode.
        assertEquals(AudioMode.EAR_PHONE.getMode(), Prefs.getInt("audioTalkingMode", -1));
        SipManager.getInstance().release();
    }
}
