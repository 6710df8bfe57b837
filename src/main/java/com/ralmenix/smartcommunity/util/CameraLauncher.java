/*
 * Static helpers that start the camera or the gallery for a result and turn a gallery result into
 * a file path.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 打开相机拍照、打开相册选图
 */
public class CameraLauncher {

    /**
     * 拍照，照片保存到output
     */
    public static void openCamera(Activity activity, int requestCode, Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo to this uri, so the caller reads the picture from output
        // rather than from the result data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openCamera(Activity activity, int requestCode, File output) {
        // Wraps the file in a content uri; the authority must match a FileProvider the app
        // declares, or getUriForFile throws.
        openCamera(activity, requestCode, FileProvider.getUriForFile(activity, "com.ralmenix.smartcommunity.fileprovider", output));
    }

    public static void openAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 相册返回的content uri对应的文件路径，查不到时返回null
     */
    public static String getImagePath(Activity activity, Intent data) {
        String path = null;
        // Asks the media provider for the DATA column of the picked uri; a null cursor or an empty
        // result leaves path null.
        Cursor cursor = activity.getContentResolver().query(data.getData(),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}
