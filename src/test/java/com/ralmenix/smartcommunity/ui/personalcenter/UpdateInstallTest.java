/*
 * Checks an app update started from the more-settings screen. The test server's store is changed
 * by reflection to offer version 2.0 with an APK file, and process-wide singletons are reset. The
 * check is run and the update dialog confirmed, which sends the app to the unknown-sources
 * setting. Once installs are allowed, a resume must start exactly one install intent for the
 * downloaded file through the file provider, and a second resume must start none.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.google.gson.JsonObject;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.UpdateManager;
import com.ralmenix.smartcommunity.ui.Ui3TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class UpdateInstallTest extends Ui3TestSupport {

    @Test
    public void aNewerVersionIsDownloadedAndInstalledOnceUnknownSourcesAreAllowed() throws Exception {
        signIn("13955550901");
        // the replacement offers 2.0 (not through the market), its APK among its files
        Map<String, Object> files = ReflectionHelpers.getField(server.store(), "files");
        // The store's blob type is built by reflection from a content type and bytes; the bytes
        // need not be a real APK, since the install is only checked as an intent.
        files.put("app-2.0.apk", ReflectionHelpers.callConstructor(Class.forName("com.ralmenix.backend.Store$Blob"),
                ClassParameter.from(String.class, "application/vnd.android.package-archive"),
                ClassParameter.from(byte[].class, "apk".getBytes())));
        JsonObject version = ReflectionHelpers.<List<JsonObject>>getField(server.store(), "versions").get(0);
        version.addProperty("version", "2.0");
        version.addProperty("isChannel", "1");
        // The URL points back at the test server's file route on its own port, so the download
        // fetches the blob put in above.
        version.addProperty("url", "http://127.0.0.1:" + server.port() + "/files/app-2.0.apk");
        // both are process-wide: a check or a screen that another test left open would take the update
        ReflectionHelpers.setStaticField(UpdateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);

        ActivityController<MoreSettingActivity_> screen = Robolectric.buildActivity(MoreSettingActivity_.class).setup();
        MoreSettingActivity_ settings = screen.get();
        settings.findViewById(R.id.checkUpdateField).performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_frame_positiveButton).performClick();

        // peek leaves the intent in place, so the assertion below can consume it.
        waitFor("the unknown-sources setting", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(settings).getNextStartedActivity().getAction());
        shadowOf(settings.getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs now allowed, a pause and resume is what makes the screen go on to the
        // install.
        screen.pause().resume();
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is expected in the app's external downloads directory, under the file name from
        // the URL.
        File apk = new File(settings.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "app-2.0.apk");
        assertEquals(FileProvider.getUriForFile(settings, "com.ralmenix.smartcommunity.fileprovider", apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        screen.pause().resume();
        // A second resume must not start the install again, so the pending install has to be
        // cleared once it has started.
        assertNull("installed twice", shadowOf(settings).getNextStartedActivity());
    }
}
