/*
 * Tests the permission-setting library under Robolectric by faking the device maker and the
 * installed packages. The controller must open a maker-specific screen, and for OPPO it switches
 * to the ColorOS screen once the ColorOS safe-center package is installed. The vivo and default
 * screens are checked for the intents their buttons start. SipKeepManager must hold a wake lock
 * between a screen-off broadcast and a screen-on broadcast. Build.MANUFACTURER is captured when
 * the test instance is created and written back after each test.
 */
package com.ralmenix.permissionsettinglibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import com.ralmenix.permissionsettinglibrary.controller.PermissionSettingController;
import com.ralmenix.permissionsettinglibrary.sip.SipKeepManager;
import com.ralmenix.permissionsettinglibrary.ui.DefaultPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.ui.oppo.OppoColorOSPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.ui.oppo.OppoPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.ui.vivo.VivoPermissionSettingActivity;
import com.ralmenix.permissionsettinglibrary.util.PackageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingTest {
    /**
     * The value is captured per instance, because JUnit creates a new instance for each test. It
     * is restored in tearDown because the field is static, and later tests would otherwise see the
     * faked maker.
     */
    private final String manufacturer = Build.MANUFACTURER;

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A PackageInfo carrying only a package name is enough for the shadow package manager to
        // count that package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Sets the maker, opens a fresh host activity, lets the controller act and returns the class
     * name of the activity it started; if nothing was started, getNextStartedActivity returns null
     * and the chained call throws.
     */
    private static String screenOpenedFor(String maker) {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionSettingController.openPermissionSetting(host);
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachMakerGetsItsOwnSettingsScreen() {
        assertEquals(VivoPermissionSettingActivity.class.getName(), screenOpenedFor("vivo"));
        assertEquals(OppoPermissionSettingActivity.class.getName(), screenOpenedFor("OPPO"));
        // Order matters here: the plain OPPO screen is checked before the ColorOS package exists,
        // and the package stays installed for the rest of this test, so the Xiaomi case runs with
        // it present.
        install(PackageUtils.COLOROS_SAFECENTER_PACKAGE);
        assertEquals(OppoColorOSPermissionSettingActivity.class.getName(), screenOpenedFor("OPPO"));
        assertEquals(DefaultPermissionSettingActivity.class.getName(), screenOpenedFor("Xiaomi"));
    }

    @Test
    public void vivoScreenOpensTheIqooSecurePages() {
        install(PackageUtils.IQOO_SECURE_PACKAGE);
        VivoPermissionSettingActivity screen = Robolectric.buildActivity(VivoPermissionSettingActivity.class).setup().get();
        screen.findViewById(R.id.btn_autoBoot).performClick();
        Intent autoBoot = shadowOf(screen).getNextStartedActivity();
        assertEquals(PackageUtils.IQOO_SECURE_PACKAGE, autoBoot.getComponent().getPackageName());
        assertEquals("com.iqoo.secure.MainActivity", autoBoot.getComponent().getClassName());
        screen.findViewById(R.id.btn_protectedRunBackground).performClick();
        assertEquals("com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherPhonesOpenTheGeneralSettings() {
        DefaultPermissionSettingActivity screen = Robolectric.buildActivity(DefaultPermissionSettingActivity.class).setup().get();
        screen.findViewById(R.id.btn_autoBoot).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void screenOffHoldsAWakeLockUntilScreenOn() {
        Context context = RuntimeEnvironment.getApplication();
        SipKeepManager manager = new SipKeepManager(context);
        manager.register();
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // wake lock is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(lock.isHeld());
        manager.unregister();
    }
}
