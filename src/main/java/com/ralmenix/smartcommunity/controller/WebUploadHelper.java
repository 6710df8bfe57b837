/*
 * Connects a web page's file chooser to the camera or the gallery. The page's callback is stored
 * first with setUploadMessage or setFilePathCallback. openImageChooser or handlePermissionResult
 * then starts a pick. handlePickResult or a cancel ends in deliver, which hands one Uri, or null,
 * to the stored callbacks and then drops them.
 */
package com.ralmenix.smartcommunity.controller;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.webkit.ValueCallback;

import com.ralmenix.smartcommunity.util.CameraLauncher;
import com.ralmenix.smartcommunity.util.FileCache;

import java.io.File;

/**
 * 网页选择图片上传：保存网页的回调，打开相机(请求码1)或相册(请求码2)，把结果交回网页
 */
public class WebUploadHelper {
    private static ValueCallback<Uri> uploadMessage;
    private static ValueCallback<Uri[]> filePathCallback;
    /**
     * Set by openCamera and read back by handlePickResult, so a camera result refers to the file
     * from the most recent openCamera call.
     */
    private static File cameraFile;

    public static void setUploadMessage(ValueCallback<Uri> message) {
        uploadMessage = message;
    }

    public static void setFilePathCallback(ValueCallback<Uri[]> callback) {
        filePathCallback = callback;
    }

    /**
     * 选择拍照或相册，取消时告诉网页没有选择
     */
    public static void openImageChooser(Context context) {
        new AlertDialog.Builder(context)
                .setItems(new String[]{"打开照相机", "从手机相册获取"}, new CameraPickDialogListener(context))
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        deliver(null);
                    }
                })
                .show();
    }

    public static void openCamera(Context context) {
        cameraFile = FileCache.getInstance().createImageFile(null);
        // context must be an Activity, or the cast throws ClassCastException.
        CameraLauncher.openCamera((Activity) context, 1, cameraFile);
    }

    /**
     * 相机权限申请结果(请求码3)
     */
    public static void handlePermissionResult(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            openCamera(context);
        } else {
            deliver(null);
        }
    }

    /**
     * 拍照或选图完成，fromCamera为true时用拍照保存的文件
     */
    public static void handlePickResult(Context context, boolean fromCamera, Uri uri) {
        // For a camera result the Uri is built from cameraFile, and the passed uri is ignored. A
        // gallery result uses uri as given, which may be null.
        deliver(fromCamera ? (cameraFile == null ? null : Uri.fromFile(cameraFile)) : uri);
    }

    private static void deliver(Uri uri) {
        if (filePathCallback != null) {
            // The array callback receives null, not an empty array, when nothing was chosen. Each
            // callback is cleared after use, so it receives exactly one value.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
            uploadMessage = null;
        }
    }
}
