package com.ralmenix.smartcommunity;

import static org.junit.Assert.assertNotNull;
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

/**
 * The start as the manifest gives it: MerchantApp, then the launcher, whose signature check needs
 * the native library gametest-jni that is not here; a new user begins at the login screen behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Launches the launcher as the system does; returns what its signature check threw, or null if it passed.
     * The first load in a process names the library; later ones name the class it left uninitialised.
     */
    static Throwable launch() {
        try {
            Robolectric.buildActivity(SynopsisActivity_.class).setup();
            return null;
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            return e;
        }
    }

    @Test
    public void appStartsAndTheLauncherStopsAtTheSignatureCheck() {
        MerchantApp app = (MerchantApp) RuntimeEnvironment.getApplication();
        assertSame(app, MerchantApp.getInstance());
        assertNotNull(app.getUums());

        Throwable e = launch();
        assertNotNull("the signature check passed without its library", e);
        assertTrue(e.getMessage(), e.getMessage().contains("gametest-jni") || e.getMessage().contains("GetMd5RequestKey"));

        Activity login = Robolectric.buildActivity(LoginActivity_.class).setup().get();
        assertTrue(!login.isFinishing());
    }
}
