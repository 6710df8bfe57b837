/*
 * Lets a page get one image, either shot with the camera or picked from the gallery, and hands its
 * Uri to whichever of two stored callbacks is waiting. One shared instance keeps the waiting
 * callbacks and the camera output Uri between starting the other activity and receiving its
 * result. The hosting activity must therefore pass its onActivityResult calls on to this helper.
 */
package com.ralmenix.smartcommunity.ui.mall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

import java.io.File;
import com.ralmenix.smartcommunity.util.FileCache;

public class FileChooserHelper {
    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_GALLERY = 1002;
    public static final int REQUEST_FILE_CHOOSER_EXTRA = 1003;

    /**
     * Set by the caller before a pick starts. onActivityResult answers uploadMessageAboveL first
     * when both are set, then nulls whichever it answered, so each waiting callback gets one
     * value.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Written by openCamera and read only when a camera result comes back. It is not cleared, so a
     * camera result reports the last file openCamera created.
     */
    public Uri cameraImageUri;

    private static class InstanceHolder {
        static final FileChooserHelper INSTANCE = new FileChooserHelper();
    }
    public static FileChooserHelper getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void openCamera(Activity self) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app saves the photo to this file because its Uri is passed as EXTRA_OUTPUT,
        // so the camera branch of onActivityResult never reads the data intent.
        File imageFile = FileCache.getInstance().createImageFile(null);
        cameraImageUri = Uri.fromFile(imageFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        self.startActivityForResult(captureIntent, REQUEST_CAMERA);
    }

    public void showChooserDialog(Activity self){
        DialogMaker.createSelectionDialog(
                self,
                "",
                new String[]{"打开照相机", "从手机相册获取"},
                new FileChooserItemListener(this, self)).setOnCancelListener(new FileChooserCancelListener(this));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){

        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{cameraImageUri});
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(cameraImageUri);
                    uploadMessage = null;
                }
            } else {
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == REQUEST_GALLERY) {
            if (uploadMessageAboveL != null) {
                // A null data intent or a result other than RESULT_OK gives null, and the array
                // callback then receives null rather than an empty array.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }
}
