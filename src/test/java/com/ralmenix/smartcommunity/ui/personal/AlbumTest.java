/*
 * Checks that a photo taken through the album screen's camera path reaches the user's album on the
 * server. The test signs in, grants storage and camera permissions, and copies the file server's
 * address into the preferences. It then picks the first option of the upload dialog and writes a
 * real JPEG to the place the camera intent's output URI points at. Finally it hands the camera
 * result back and polls the user's photo count on the server.
 */
package com.ralmenix.smartcommunity.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest extends Ui2TestSupport {

    @Test
    public void aPhotoTakenByTheCameraIsAddedToTheAlbum() throws Exception {
        signIn("13944440031");
        MerchantApp app = MerchantApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the file server's address, as MainService keeps it after a login
        PreferenceUtil.putString(app, "fileServerUrl", ServerConfigDAO.getInstance(app).queryValue("fileServerUrl"));
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        album.findViewById(R.id.tv_upload).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);

        // the camera gets the photo's place through the app's file provider (external-path "external")
        Intent camera = shadowOf(album).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ralmenix.smartcommunity.fileprovider", shot.getAuthority());
        // Stripping the "/external" root maps the URI path back onto external storage, so
        // "/external/a/b.jpg" becomes "a/b.jpg" under that directory; a blank 120 by 160 RGB image
        // gives the upload a decodable JPEG.
        ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(Environment.getExternalStorageDirectory(), shot.getPath().substring("/external".length())));
        // No data intent comes back, so the screen must find the photo at the output place it
        // handed to the camera.
        shadowOf(album).receiveResult(camera, Activity.RESULT_OK, null);
        // A count of exactly one assumes the account had no photos before.
        waitUntil("the photo in the album on the server", () -> await(uums.searchUserInfo()).getObj().getUserPhotoCount() == 1);
    }
}
