/*
 * Drives the avatar and profile-edit flow for the current user through one shared instance.
 * getInstance must be called with the current Activity before the other methods. updateAvatar must
 * run before any upload, because it builds the progress dialog and installs the upload listener. A
 * photo from the camera (onCameraResult) or gallery (onPickResult) goes through startPhotoCrop,
 * and onCropResult reads the cropped result, saves it to the file cache and uploads it, with the
 * outcome posted to the handler. Profile fields are cached in userInfo from preferences, sent with
 * updateUserInfoField and written back by saveUserInfo, which clears the cache.
 */
package com.ralmenix.smartcommunity.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.ImageView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.uums.post.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * @file AvatarManager.java
 * @brief 用户头像图片相关工具类
 */
public class AvatarManager implements FailContinuation.PlatformExceptionListener {

    /**
     * Created on the first getInstance call and reused after that; the null check has no locking.
     */
    private static AvatarManager instance;
    /**
     * Static and replaced on every getInstance call, so dialogs, preference reads and writes and
     * startActivityForResult all use whichever Activity was passed last.
     */
    static Activity activity;

    /**
     * Codes 1 to 5 select which profile field updateUserInfoField overwrites with its msg
     * argument.
     */
    public static final int BIRTHDAY_REQUEST = 1;
    public static final int IMAGE_PATH_REQUEST = 2;
    public static final int NICKNAME_REQUEST = 3;
    public static final int USERNAME_REQUEST = 4;
    public static final int SEX_REQUEST = 5;
    /**
     * Activity-result request codes; CROP_REQUEST_CODE is the one startPhotoCrop passes to
     * startActivityForResult.
     */
    public static final int PICK_CAMERA_REQUEST_CODE = 101;
    public static final int PICK_ALBUM_REQUEST_CODE = 102;
    public static final int CROP_REQUEST_CODE = 103;

    private final String tag = AvatarManager.class.getSimpleName();

    // 检查SD卡是否可用需要使用。确保对SD卡可访问。
    private boolean storageReady = false;
    /**
     * 检查sd卡是否就绪作为一个标志
     */
    private boolean needsStorageCheck = false;
    /**
     * Last decoded crop result; uploadAvatar does nothing while it is null.
     */
    Bitmap avatarBitmap = null;

    File cameraFile; // 照相保存照片文件
    ProgressDialog progressDialog;

    private FileUploader uploader = new FileUploader();
    /**
     * Absolute path of the last saved avatar file, set by uploadAvatar and reset to empty by
     * clearAvatarPath.
     */
    public String avatarPath = "";

    /**
     * Profile cache built from preferences by loadUserInfo; while null it is rebuilt on the next
     * load, and saveUserInfo sets it back to null.
     */
    public UserInfo userInfo;
    ImageView avatarView;
    /**
     * Static, so it is shared by every instance; onCameraResult passes it straight to
     * startPhotoCrop.
     */
    static Uri photoUri;
    /**
     * Output target of the latest crop, chosen in startPhotoCrop and read back in onCropResult.
     */
    private Uri cropUri;

    /**
     * 操作执行过程中的消息提示对话框
     */
    protected CustomDialog dialog;

    /**
     * Receives the upload outcome messages posted by UploadCallbackImpl.onResult.
     */
    private Handler handler = new RequestMessageHandler(this);

    public interface AvatarCallback {
        void onComplete();
    }

    /**
     * Returns the cached storage state and only queries the mount state again after updateAvatar
     * has set needsStorageCheck.
     */
    final boolean isStorageReady() {
        if (needsStorageCheck) {
            // This block executes on first call after updateAvatar()
            needsStorageCheck = false;
            storageReady = SystemUtils.isExternalStorageMounted();
        }
        return storageReady;
    }

    /**
     * Rebuilt whenever the current Activity changes, so the dialog belongs to the Activity passed
     * most recently.
     */
    private void initProgressDialog() {
        if (progressDialog != null && progressDialog.getOwnerActivity() == activity) {
            return;
        }
        progressDialog = new ProgressDialog(activity);
        progressDialog.setOwnerActivity(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    /**
     * 上传头像
     */
    private void uploadAvatar() {
        // Nothing is uploaded when the crop failed to decode or never produced a bitmap.
        if (avatarBitmap == null) {
            return;
        }
        String account = LoginSession.currentUser.getAccount();
        // The file name is built from the account, so account abc is saved as abc.jpg.
        File avatarFile = FileCache.getInstance().saveAvatar(account + ".jpg",
                avatarBitmap);
        avatarPath = avatarFile.getAbsolutePath();
        // progressDialog is only created in updateAvatar, so updateAvatar must have run on this
        // instance before an upload starts.
        progressDialog.setMessage("正在上传头像，请稍等...");
        progressDialog.show();
        // The outcome of this upload arrives at the UploadCallbackImpl that updateAvatar installed
        // on the uploader.
        uploader.upload(avatarFile.getAbsolutePath(), account,
                MerchantApp.getInstance().getImageUploadUrl(), null);
    }

    /**
     * 获取用户信息
     */
    public void loadUserInfo() {
        // Builds from preferences only when nothing is cached, so later preference changes are not
        // seen until clearUserInfo or saveUserInfo resets the cache.
        if (userInfo == null) {
            String U_EMAIL = PreferenceUtil.getString(activity, "Email", "");
            String U_ACCOUNT = PreferenceUtil.getString(activity, "UserName", "");
            String U_NICK_NAME = PreferenceUtil.getString(activity, "NickName", "");
            String U_BIRTHDAY = PreferenceUtil.getString(activity, "Birthday", "");
            String U_SEX = PreferenceUtil.getString(activity, "Sex", "");
            String U_UEL = PreferenceUtil.getString(activity, "USER_AVATAR_URL", "");
            String U_SIGNTURE = PreferenceUtil.getString(activity, "Signture", "");

            userInfo = new UserInfo(U_ACCOUNT, U_NICK_NAME, U_BIRTHDAY, U_SEX,
                    U_UEL, U_EMAIL, U_SIGNTURE);
            //绑定信息
            String IS_BIND = PreferenceUtil.getString(activity, "bind_wechat", "0");
            // WeChat binding and area visibility default to "0" when never stored; the WeChat name
            // defaults to an empty string.
            userInfo.getObj().setIsBind(IS_BIND);
            String SEE_MY_AREA = PreferenceUtil.getString(activity, "see_my_area", "0");
            userInfo.getObj().setSeeMyArea(SEE_MY_AREA);
            String WECHAT_NAME = PreferenceUtil.getString(activity, "wechat_name", "");
            userInfo.getObj().setWxNickName(WECHAT_NAME);

        }
    }

    /***
     * 显示设置头像对话框
     *
     */
    public void showPickDialog() {
        // Shows the camera and album choices; the selection is handled by a
        // PhotoPickDialogListener that holds this manager.
        String[] items = {"打开照相机", "从手机相册获取"};
        PhotoPickDialogListener listener = new PhotoPickDialogListener(this);
        DialogMaker.showSelectionAlert(activity, "", items, listener);
    }

    /**
     * 清空头像保存的路径
     */
    public void clearAvatarPath() {
        this.avatarPath = "";
    }

    @Override
    public void onPlatformException(int exId, String errInfo) {
        // Errors from the profile update chain started in updateUserInfoField are shown as a toast
        // on the current Activity.
        ToastUtil.show(activity, errInfo);
    }

    /**
     * Installed as the uploader's listener by updateAvatar; only onResult acts, and the start and
     * progress hooks are empty.
     */
    public class UploadCallbackImpl implements FileUploader.UploadListener {

        @Override
        public void onStart(String tag, int useTime) {

        }

        @Override
        public void onProgress(String tag, int progress) {

        }

        @Override
        public void onResult(String tag, int success, String msg) {
            Bundle data = new Bundle();
            Message message;
            // Any success code other than 1 is reported as a network failure.
            if (success == 1) {
                ImagesUploadResult imagesUploadResult = GsonUtil.fromJson(msg, ImagesUploadResult.class);
                // Makes sure userInfo exists before the returned URL is stored in it.
                loadUserInfo();
                // Only the first entry of the returned list is used as the avatar URL; a missing
                // or empty list is reported as an empty server reply.
                if (imagesUploadResult.getList() != null && imagesUploadResult.getList().size() > 0) {
                    String avatarUrl = imagesUploadResult.getList().get(0).getO_path();
                    System.out.println("本用户--avatarUrl----" + avatarUrl);

                    userInfo.getObj().setImagePath(avatarUrl);
                    message = handler.obtainMessage();
                    // Message 3 carries the new URL in obj, while message 4 carries the failure
                    // text under the key "reason" in its data bundle.
                    message.what = 3;
                    message.obj = avatarUrl;
                    handler.sendMessage(message);
                } else {
                    data.putString("reason", "上传图片失败，服务器返回空");
                    message = handler.obtainMessage();
                    message.what = 4;
                    message.setData(data);
                    handler.sendMessage(message);
                }
            } else {
                data.putString("reason", "上传图片失败，请检查网络是否正常！");
                message = handler.obtainMessage();
                message.what = 4;
                message.setData(data);
                handler.sendMessage(message);
            }
        }
    }

    /***
     * 关闭提示对话框
     */
    public void dismissDialog() {
        // Clearing the field after dismissing keeps a second call from dismissing the same dialog
        // again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 处理裁切图片的剪切结果
     *
     * @param data
     */
    public void onCropResult(Intent data) {
        // If cropUri is null, avatarBitmap keeps its earlier value and uploadAvatar still runs
        // with it. If it cannot be opened, nothing is uploaded.
        DebugLog.debug(tag, "--- getPicFromCrop ---");
        // 把裁切的图片设置到ImageView中，并且上传文件到服务器。
        if (cropUri != null) {
            // 取得bitmap图像
            try (InputStream in = activity.getContentResolver().openInputStream(cropUri)) {
                // decodeStream returns null for data it cannot decode, and uploadAvatar then skips
                // the upload.
                avatarBitmap = BitmapFactory.decodeStream(in);
                if (avatarView != null) {
                    avatarView.setImageBitmap(avatarBitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
                avatarBitmap = null;
            }
        }
        // 开始上传到服务器。
        uploadAvatar();

    }

    /**
     * 获得图片对象结果
     *
     * @param data
     */
    public void onPickResult(Intent data) {
        // content: URIs are resolved to a file path, and file: URIs use their path. Other schemes
        // keep the whole URI string. An empty or unresolved result skips the crop.
        String selectFilename = data.getData().toString();
        DebugLog.error(tag, "original selectFilename = " + selectFilename);
        if (selectFilename.startsWith("content:")) {
            // A null path from CameraLauncher is treated below as no selection.
            selectFilename = CameraLauncher.getImagePath(activity, data);
        } else if (selectFilename.startsWith("file:")) {
            selectFilename = data.getData().getPath();
        }
        DebugLog.error(tag, "selectFilename = " + selectFilename);
        if (selectFilename != null && !"".equals(selectFilename)) {
            File file = new File(selectFilename);
            // The crop is given a compressed copy of the picked image, not the original file.
            File file2 = PhotoHelper.compressImage(file.getAbsolutePath(), 0);
            DebugLog.error(tag, "file = " + file2.getAbsolutePath());
            startPhotoCrop(Uri.fromFile(file2));
        }
    }

    /**
     * Always returns the same instance but rebinds the shared Activity on every call, so each
     * caller passes its own Activity first.
     */
    public static AvatarManager getInstance(Activity ctx) {
        if (instance == null) {
            instance = new AvatarManager();
        }
        activity = ctx;
        return instance;
    }

    /**
     * Resolves the picked file the same way onPickResult does, but returns an empty string instead
     * of null when the path cannot be resolved, and starts no crop.
     */
    public String getFilePathFromIntent(Intent data) {
        String filePath = data.getData().toString();
        if (filePath.startsWith("content:")) {
            filePath = CameraLauncher.getImagePath(activity, data);
        } else if (filePath.startsWith("file:")) {
            filePath = data.getData().getPath();
        }
        if (filePath == null) {
            filePath = "";
        }
        return filePath;
    }

    /**
     * Only the first call after userInfo is cleared clears avatarPath. The ImageView, the
     * listener and the storage-check flag are reset on every call.
     */
    public void updateAvatar(ImageView picImg) {
        if (userInfo == null) {
            loadUserInfo();
            // 清空头像保存的路径
            clearAvatarPath();
        }
        avatarView = picImg;
        uploader.setListener(new UploadCallbackImpl());
        initProgressDialog();
        needsStorageCheck = true;
    }

    public void startPhotoCrop(Uri uiCrop) {
        DebugLog.error(tag, "--- startPhotoCrop --- uri = " + uiCrop.toString());
        // Uses the system crop intent action with a square 1:1 crop scaled to a 100 by 100 output.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uiCrop, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        DebugLog.error(tag, "--- 开始剪切头像 ---");
        // crop.jpg in the file cache is created on every SDK level, but from Android Q on, the
        // crop output goes to crop.jpg in the public Pictures directory instead.
        int sdkVersion = Build.VERSION.SDK_INT;
        String mCropImgPath = FileCache.getInstance().createImageFile("crop.jpg").getAbsolutePath();

        if (sdkVersion >= Build.VERSION_CODES.Q) {
            cropUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "crop.jpg"));

        } else {
            cropUri = Uri.fromFile(new File(mCropImgPath));
        }

        DebugLog.error(tag, cropUri.getPath());
        // The cropper writes its JPEG to cropUri, and onCropResult reads it back from the same
        // URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 设置图片不需要人脸识别
        intent.putExtra("noFaceDetection", true);
        // Grants the crop app read access to the source image and write access to the output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /***
     * 清除个人信息
     */
    public void clearUserInfo() {
        userInfo = null;
    }

    /***
     * 显示自定义提示 扩充
     *
     * @param msg      显示的内容
     * @param btnTitle 按钮标题
     */
    public void showConfirmDialog(String title, String msg, String btnTitle) {
        // Only one confirm dialog is kept: any open one is dismissed before the new one replaces
        // it.
        dismissDialog();
        dialog = createConfirmDialog(title, msg, btnTitle,
                new DismissDialogListener(this));
    }

    /**
     * 创建自定义提示
     */
    protected CustomDialog createConfirmDialog(String title, String msg,
                                               String btnTitle, DialogInterface.OnClickListener clickListener) {
        return DialogMaker.showConfirmDialog(activity, title, msg, btnTitle,
                clickListener);
    }

    /**
     * 处理拍照结果
     *
     * @param data
     */
    public void onCameraResult(Intent data) {
        // Returns early without cropping when cameraFile is null. The compressed copy's path is
        // only logged, and the crop opens photoUri.
        if (cameraFile == null) {
            return;
        }
        File file2 = PhotoHelper.compressImage(cameraFile.getAbsolutePath(), 0);
        DebugLog.error(tag, "file = " + file2.getAbsolutePath());
        startPhotoCrop(photoUri);
    }

    /***
     * 更新个人信息业务
     *
     * @param requestCode
     * @param msg
     */
    public void updateUserInfoField(int requestCode, String msg) {
        // Ensures userInfo exists because the image URL is taken from it rather than from
        // preferences, so a URL stored by a finished upload is sent even before saveUserInfo
        // persists it.
        loadUserInfo();
        String U_EMAIL = PreferenceUtil.getString(activity, "Email", "");
        String U_ACCOUNT = PreferenceUtil.getString(activity, "UserName", "");
        String U_NICK_NAME = PreferenceUtil.getString(activity, "NickName", "");
        String U_BIRTHDAY = PreferenceUtil.getString(activity, "Birthday", "");
        String U_SEX = PreferenceUtil.getString(activity, "Sex", "");
        String U_UEL = userInfo.getObj().getImagePath();
        String U_SIGNTURE = PreferenceUtil.getString(activity, "Signture", "");
        UserInfo info = new UserInfo(U_ACCOUNT, U_NICK_NAME, U_BIRTHDAY, U_SEX,
                U_UEL, U_EMAIL, U_SIGNTURE);
        // Only the field named by requestCode is replaced with msg, so SEX_REQUEST changes just
        // the sex and any other code sends the stored values unchanged. Success is handled on the
        // UI thread, and failures go to FailContinuation with this manager as its listener.
        if (requestCode == IMAGE_PATH_REQUEST) {
            info.getObj().setImagePath(msg);
        } else if (requestCode == BIRTHDAY_REQUEST) {
            info.getObj().setBirthday(msg);
        } else if (requestCode == NICKNAME_REQUEST) {
            info.getObj().setNickName(msg);
        } else if (requestCode == SEX_REQUEST) {
            info.getObj().setSex(msg);
        } else if (requestCode == USERNAME_REQUEST) {
            info.getObj().setUserName(msg);
        }
        // 更新用户信息
        MerchantApp.getInstance().getUums().updateUserInfo(info)
                .onSuccess(new UpdateUserInfoCallback(this, requestCode), Task.UI_THREAD_EXECUTOR)
                .continueWith(new FailContinuation(0, this));
    }

    /***
     * 保存修改的信息
     */
    public void saveUserInfo(UserInfo accountInfo) {
        // 保存到本地
        PreferenceUtil.putString(activity, "Sex", accountInfo.getObj().getSex());
        PreferenceUtil.putString(activity, "NickName", accountInfo.getObj().getNickName());
        PreferenceUtil
                .putString(activity, "UserName", accountInfo.getObj().getUserName());
        PreferenceUtil
                .putString(activity, "Birthday", accountInfo.getObj().getBirthday());
        PreferenceUtil.putString(activity, "USER_AVATAR_URL", accountInfo.getObj()
                .getImagePath());
        PreferenceUtil.putString(activity, "Email", accountInfo.getObj().getEmail());
        PreferenceUtil.putString(activity, "Signture", accountInfo.getObj()
                .getSignture());
        // Counts are stored as strings, so a count of 12 is saved as "12".
        PreferenceUtil.putString(activity, "userPhotoCount", String.valueOf(accountInfo.getObj()
                .getUserPhotoCount()));
        PreferenceUtil.putString(activity, "communityFollowerCount", String.valueOf(accountInfo
                .getObj().getCommunityFollowerCount()));
        PreferenceUtil.putString(activity, "friendsCount", String.valueOf(accountInfo.getObj()
                .getFriendsCount()));
        PreferenceUtil
                .putString(activity, "bind_wechat", accountInfo.getObj().getIsBind());
        PreferenceUtil.putString(activity, "see_my_area", accountInfo.getObj()
                .getSeeMyArea());
        PreferenceUtil.putString(activity, "wechat_name", accountInfo.getObj()
                .getWxNickName());

        // Dropping the cache makes the next loadUserInfo rebuild userInfo from the values just
        // written.
        clearUserInfo();

    }
}
