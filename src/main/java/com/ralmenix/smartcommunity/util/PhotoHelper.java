/*
 * Starts a camera capture or album pick after runtime permission checks, then prepares the chosen
 * image for upload. The flow runs from showPhotoChoiceDialog through PhotoChoiceClickListener to
 * takePhoto or pickImage, which launch CameraLauncher with REQUEST_CAMERA or REQUEST_GALLERY.
 * compressImage downsamples and saves a JPEG in the FileCache image directory and applies EXIF
 * rotation. createImagePart wraps the result for a multipart upload. photoFile belongs to each
 * instance, so getPhotoFile must be called on the same helper that started the capture.
 */
package com.ralmenix.smartcommunity.util;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoHelper {
    /**
     * Evaluates to 257.
     */
    private static final int REQUEST_PERMISSION = 0x100 + 1;
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_GALLERY = 102;
    /**
     * Static, so one value is shared by all instances. It is written only on the API 23 and higher
     * capture path.
     */
    private static Uri photoUri;
    private File photoFile;

    public void pickImage(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE)
                    != PERMISSION_GRANTED) {
                // When permission is missing, only the request is made and the album does not
                // open, so the user must choose again after granting.
                ActivityCompat.requestPermissions(activity,
                        new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            } else {
                CameraLauncher.openAlbum(activity, REQUEST_GALLERY);
            }
        } else {
            CameraLauncher.openAlbum(activity, REQUEST_GALLERY);
        }
    }

    public void showPhotoChoiceDialog(final Activity activity) {
        DialogMaker.showSelectionDialog(activity, "",
                new String[]{"打开照相机", "从手机相册获取"},
                new PhotoChoiceClickListener(this, activity));
    }

    public void takePhoto(Activity activity) {
        // Camera availability is checked first. Storage permission is then checked only on API 23
        // and higher.
        if (DeviceUtils.isCameraForbidden()) {
            Toast.makeText(activity, "摄像头权限已被禁用，请打开后重新进行尝试！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE)
                    != PERMISSION_GRANTED) {
                MerchantApp.session.showPermissionTip(activity, "使用读取手机存储权限说明", "用于选取图片");
                ActivityCompat.requestPermissions(activity,
                        new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
            } else {
                photoFile = FileCache.getInstance().createImageFile("");
                String path = photoFile.getAbsolutePath();
                // From Android 7.0 on, file URIs must be shared through the FileProvider
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Strips the external storage root and then rebuilds the file under that root.
                    // For example, "/storage/emulated/0/a/b.jpg" becomes "/a/b.jpg" and then
                    // resolves back to the same file. The authority string must match the
                    // FileProvider declared in the manifest.
                    path = path.replace(Environment.getExternalStorageDirectory().toString(), "");
                    photoUri = FileProvider.getUriForFile(activity, "com.ralmenix.smartcommunity.fileprovider",
                            new File(Environment.getExternalStorageDirectory().toString(), path));
                } else {
                    photoUri = Uri.fromFile(new File(path));
                }
                CameraLauncher.openCamera(activity, REQUEST_CAMERA, photoUri);
            }
        } else {
            // Below API 23 the File is passed directly and photoUri is left unchanged.
            photoFile = FileCache.getInstance().createImageFile("");
            CameraLauncher.openCamera(activity, REQUEST_CAMERA, photoFile);
        }
    }

    public File getPhotoFile() {
        return photoFile;
    }

    public static int counter = 0;

    /**
     * Returns null for an empty path. When type is 1, the source file is deleted after the
     * compressed copy is saved; any other value keeps it.
     */
    public static File compressImage(String filePath, int type) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // Rotation is read before the source can be deleted, because the compressed copy may lose
        // the EXIF data.
        int rotation = getExifRotation(filePath);
        Bitmap bitmapSrc = BitmapUtil.decodeSampledBitmap(filePath, 720, 1280);
        String fileDir = FileCache.getInstance().getImageDir().getAbsolutePath();
        String fileName = UUID.randomUUID().toString() + ".jpg";
        FileCache.getInstance().saveImage(fileName, bitmapSrc);
        if (type == 1) {
            try {
                FileCache.getInstance().deleteRecursive(new File(filePath));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The file is rebuilt from the same directory and name that were passed to saveImage.
        File compressedFile = new File(fileDir, fileName);
        // rotation is positive only for 90, 180 or 270. If decoding or rotating returns null, the
        // unrotated compressed file is returned instead.
        if (rotation > 0) {
            Bitmap bitmapDst = BitmapFactory.decodeFile(compressedFile.getAbsolutePath());
            Bitmap newBitmap;
            if (bitmapDst != null) {
                newBitmap = rotateBitmap(rotation, bitmapDst);
                if (newBitmap != null) {
                    fileDir = FileCache.getInstance().getImageDir().getAbsolutePath();
                    fileName = UUID.randomUUID().toString() + ".jpg";
                    FileCache.getInstance().saveImage(fileName, newBitmap);
                    File newFile = new File(fileDir, fileName);
                    try {
                        // The unrotated intermediate copy is removed so that only the rotated file
                        // remains.
                        FileCache.getInstance().deleteRecursive(compressedFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return newFile;
                }
            }
        }
        return compressedFile;
    }

    public static MultipartBody.Part createImagePart(File file) {
        // The part is always typed application/octet-stream and named "file", and it carries the
        // file's own name.
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("application/octet-stream"),
                file);
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    /**
     * Maps the EXIF orientation tag to degrees, defaulting to ORIENTATION_NORMAL when the tag is
     * absent. Flipped or transposed orientations map to 0, and so does an unreadable file.
     */
    public static int getExifRotation(String imgPath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            int degree = 0;
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
            return degree;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Passing filter=true smooths the rotated pixels. At 90 or 270 degrees, width and height
        // swap, so 720x1280 becomes 1280x720.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }
}
