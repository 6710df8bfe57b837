package com.ralmenix.smartcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.login.SynopsisActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start as the manifest gives it: MerchantApp, then the launcher, whose signature check (the native library
 * gametest-jni, here a stand-in that always refuses) fails through the launcher's own path; a new user begins at
 * the login screen behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Launches the launcher as the system does.
     */
    static Activity launch() {
        return Robolectric.buildActivity(SynopsisActivity_.class).setup().get();
    }

    @Test
    public void appStartsAndTheLauncherRefusesAtTheSignatureCheck() {
        MerchantApp app = (MerchantApp) RuntimeEnvironment.getApplication();
        assertSame(app, MerchantApp.getInstance());
        assertNotNull(app.getUums());

        assertTrue("the signature check passed", launch().isFinishing());
        assertEquals("MD5校验失败，退出app", ShadowToast.getTextOfLatestToast());

        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aBuildThatIsNotDebuggableStartsNoInspectionServer() {
        RuntimeEnvironment.getApplication();
        // the server's thread, once started, either still runs or has logged under its tag
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertFalse(thread.getName(), thread.getName().startsWith("StethoListener"));
        }
        assertTrue(ShadowLog.getLogsForTag("stetho").isEmpty());
    }
}
