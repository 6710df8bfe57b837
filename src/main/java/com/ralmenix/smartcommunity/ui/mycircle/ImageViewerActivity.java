/*
 * Shows one image full screen and offers saving it. onCreate chooses the source from the url or
 * path extras, finishes if neither is usable, and hands the source to ImageLoaderUtil with an
 * ImageLoadListener. photoAttacher starts null and is checked before use in onDoubleTap and
 * onDestroy. Saving goes through requestStorageAndSave, then a permission request whose answer
 * returns through onRequestPermissionsResult, then ImageSaveThread; onSaveResult turns an outcome
 * into a media scan and a toast.
 */
package com.ralmenix.smartcommunity.ui.mycircle;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 描述:查看大图
 */
public class ImageViewerActivity extends SlideBaseActivity implements PhotoViewAttacher.OnPhotoTapListener,
        GestureDetector.OnDoubleTapListener {

    static final String TAG = "ImageViewerActivity";
    LinearLayout backButton;
    LinearLayout moreButton;

    ImageView photoView;
    /**
     * 使用PhotoView的缩放效果
     */
    PhotoViewAttacher photoAttacher;
    /**
     * 加载图片
     */
    ImageLoaderUtil imageLoader;

    /**
     * 图片网络路径
     */
    private String urlExtra;
    /**
     * 图片本地路径
     */
    private String pathExtra;

    Dialog permissionDialog;

    /**
     * A constant variable, so it can serve as the case label that matches this request in
     * onRequestPermissionsResult.
     */
    private final int storageRequestCode = 1;

    /**
     * Stays null when neither extra gives a source, which makes onCreate finish.
     */
    String imageUri = null;

    Handler handler = new ImageViewerHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        photoView = (ImageView) findViewById(R.id.iv_photo);
        backButton = findViewById(R.id.back);
        moreButton = findViewById(R.id.more);
        setTitle("查看图片");
        hideTitle();

        //后退
        backButton.setOnClickListener(new ImageViewerCloseListener(this));
        moreButton.setOnClickListener(new ImageViewerActionListener(this));

        // getExtras must not be null; either string may be missing or empty.
        this.urlExtra = getIntent().getExtras().getString("url");
        this.pathExtra = getIntent().getExtras().getString("path");
        //网络地址优先
        if (!TextUtils.isEmpty(this.urlExtra)) {
            // A non-empty url wins even when a path is also given.
            this.imageUri = this.urlExtra;
        } else if (!TextUtils.isEmpty(this.pathExtra)) {
            // 本地公共基路径目录下的图片
            if (this.pathExtra.startsWith("file") || this.pathExtra.startsWith("http")) {
                this.imageUri = this.pathExtra;

            } else {
                this.imageUri = Uri.decode(Uri.fromFile(new File(this.pathExtra)).toString());

            }
        }
        DebugLog.debug(this.TAG, "picUri:" + this.imageUri);
        if (this.imageUri == null) {
            finish();
        } else {
            ImageLoadListener loadListener = new ImageLoadListener(this);
            ImageLoaderUtil.getInstance(mContext).displayPhotoWithListener(this.photoView,
                    this.imageUri, loadListener);
        }
    }

    /**
     * Only request code 1 is handled. The permission is rechecked directly instead of relying on
     * grantResults, and on success requestStorageAndSave runs again, which now starts the save.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case storageRequestCode :
                // 如果用户取消，permissions可能为空
                if (grantResults.length > 0 && PermissionController.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestStorageAndSave();
                } else {
                    // 用户拒绝授权，提示相关信息
                    permissionDialog =  showAlertDialogWithBtn("提示", "您已拒绝授权读写文件系统权限！如需开启请到权限中心设置！", "去设置", new PermissionSettingsClickListener(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.photoAttacher != null) {
            // Releases the attacher's hold on the view when the activity ends.
            this.photoAttacher.cleanup();
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Without an attacher, the double tap is left unhandled.
        if (this.photoAttacher == null) {
            return false;
        } else {
            try {
                float scale = this.photoAttacher.getScale();
                float x = e.getX();
                float y = e.getY();

                    float minimumScale = this.photoAttacher.getMinimumScale();
                    float mediumScale = this.photoAttacher.getMediumScale();
                    float maximumScale = this.photoAttacher.getMaximumScale();

                    // Exact float match: at the minimum scale it zooms to medium around the tap,
                    // and any other scale returns to minimum. For example, with minimum 1.0 and
                    // medium 2.0, a scale of 1.0 goes to 2.0, while 2.0 or 1.01 goes back to 1.0.
                    if (scale == this.photoAttacher.getMinimumScale()) {
                        this.photoAttacher.setScale(this.photoAttacher.getMediumScale(), x, y,
                                true);
                    } else {
                        this.photoAttacher.setScale(this.photoAttacher.getMinimumScale(), x, y,
                                true);
                    }
            } catch (ArrayIndexOutOfBoundsException e1) {
                // The exception is only printed; the tap still counts as handled.
                e1.printStackTrace();
            }
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the rest of the double-tap gesture to the default handling.
        return false;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        finish();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A confirmed single tap also closes the viewer; false means the event is not reported as
        // consumed.
        finish();
        return false;
    }

    final void requestStorageAndSave() {
        // Only write access is tested, but read and write are requested together.
        if (!PermissionController.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // 请求读写存储权限
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionController.requestPermissions(this, permissions, storageRequestCode);
        } else {
            // With permission already held, the save starts at once on ImageSaveThread.
            new ImageSaveThread(this).start();
        }
    }

    /**
     * Shows toasts, so it must run on a thread with a Looper.
     */
    final void onSaveResult(boolean success, File file) {
        if (success) {
            // Asks the media scanner to index the saved file so gallery apps can list it.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.mContext.sendBroadcast(mediaScanIntent);
            Toast.makeText(this.mContext, "图片已保存\n保存位置：" + file.getPath(), Toast.LENGTH_LONG).show();
        } else {
            TipsToast.showIconLong(this.mContext, "图片保存失败", R.drawable.tips_error);
        }
    }
}
