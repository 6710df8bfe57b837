/*
 * Takes an owner's room through face registration. choosePhoto opens face management, waits for
 * the room to load and picks the first type entry. It checks that the add intent carries the
 * room's household serial, then starts FaceAddActivity from that intent and answers its photo
 * choice. Each test hands back the picker's result through Robolectric: a JPEG from the album, a
 * picture written where the camera intent points, or a media URI with no file behind it. It then
 * waits on avatarUploaded, on the form finishing or on the toast.
 */
package com.ralmenix.smartcommunity.ui.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.datasource.model.FaceInfoListBean;
import com.ralmenix.smartcommunity.ui.Ui2TestSupport;
import com.ralmenix.smartcommunity.ui.widget.dialog.SelectionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FaceRegistrationTest extends Ui2TestSupport {

    /** The owner opens face management (its list loads, no choice pops), taps the add menu, picks the
     *  main number of the room in the type choice and answers the form's photo choice: 0 the camera,
     *  1 the album. */
    private static FaceAddActivity choosePhoto(String serial, int choice) throws Exception {
        FaceManagerActivity faces = Robolectric.buildActivity(FaceManagerActivity.class).setup().get();
        // The load counts as done once hasRoom is set and a dialog has appeared and then stopped
        // showing.
        waitUntil("the room's faces loaded", () -> faces.hasRoom
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(faces).clickMenuItem(R.id.hori_menu_just_text);
        waitUntil("the type choice", () -> ShadowDialog.getLatestDialog() instanceof SelectionDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        Intent intent = shadowOf(faces).getNextStartedActivity();
        // The extra ties the new face to the room that ownRoom created for the owner.
        assertEquals(serial, intent.getStringExtra("householdSerial"));
        FaceAddActivity add = Robolectric.buildActivity(FaceAddActivity.class, intent).setup().get();
        add.findViewById(R.id.avatar).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, choice, choice);
        return add;
    }

    @Test
    public void photoFromTheAlbumIsCheckedThenRegisteredForTheRoom() throws Exception {
        String serial = ownRoom("13944440016");
        MerchantApp app = MerchantApp.getInstance();
        // Only the storage permission is needed for the album path; the camera test also grants
        // CAMERA.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BufferedImage face = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
        face.getGraphics().setColor(Color.PINK);
        face.getGraphics().fillOval(20, 30, 80, 100);
        // The picture is encoded as a real JPEG in the app's files directory so that the album
        // result can point at it with a file URI.
        File photo = new File(app.getFilesDir(), "face.jpg");
        ImageIO.write(face, "jpg", photo);

        FaceAddActivity add = choosePhoto(serial, 1);
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        // receiveResult answers the album request the activity started, handing back the file URI
        // as the chosen picture.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil("the photo checked by the server", () -> add.avatarUploaded);

        ((EditText) add.findViewById(R.id.et_face_remark)).setText("爸爸");
        add.commitButton.performClick();
        // The form finishing is taken as the server having accepted the face with its remark.
        waitUntil("the face registered and the form closed", add::isFinishing);

        FaceManagerActivity faces = Robolectric.buildActivity(FaceManagerActivity.class).setup().get();
        // The face list has header views, so its adapter is a HeaderViewListAdapter and the face
        // rows are read from the wrapped adapter, where position 0 is the first face.
        ListAdapter rows = ((HeaderViewListAdapter) faces.faceList.getAdapter()).getWrappedAdapter();
        waitUntil("the face in the room's list", () -> rows.getCount() == 1);
        FaceInfoListBean.FaceInfo info = (FaceInfoListBean.FaceInfo) rows.getItem(0);
        assertEquals("爸爸", info.getFaceName());
        assertEquals("1", info.getFaceType());
    }

    @Test
    public void photoTakenByTheCameraIsTheOneChecked() throws Exception {
        String serial = ownRoom("13944440017");
        MerchantApp app = MerchantApp.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        FaceAddActivity add = choosePhoto(serial, 0);
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        // the camera writes its picture where the app's file provider (external-path "external") points it
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI's path starts with the provider root "/external", so removing that prefix
        // leaves a path relative to external storage. For example, "/external/a.jpg" becomes
        // "/a.jpg" under getExternalStorageDirectory.
        ImageIO.write(new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(Environment.getExternalStorageDirectory(), shot.getPath().substring("/external".length())));
        // The result carries no data intent, as camera apps return when they write to
        // EXTRA_OUTPUT, so the activity has to read the file it asked for.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the photo checked by the server", () -> add.avatarUploaded);
    }

    @Test
    public void anAlbumPictureWithNoFileEndsTheLoading() throws Exception {
        String serial = ownRoom("13944440018");
        shadowOf(MerchantApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceAddActivity add = choosePhoto(serial, 1);
        // an album item that the media store holds no file for, e.g. one kept in the cloud
        Intent album = shadowOf(add).getNextStartedActivityForResult().intent;
        // This content URI names a media item that has no file written for it, so no picture can
        // be read from it.
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/42")));
        ShadowLooper.idleMainLooper();
        assertEquals("未获取到图片，请重新选择", ShadowToast.getTextOfLatestToast());
        // After the failure toast, the loading dialog has to be dismissed rather than left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
