/*
 * Refund application screen. It reads the bill id, return type and current price from the
 * launching intent, lets the user pick yes or no, enter an amount and a description and attach
 * photos, then submits them. On submit the input is checked, then uploadPhotos starts an upload
 * for each local photo and keeps each network photo as it is. When no upload is pending, or when
 * the last pending upload succeeds, submitRefund sends the request. photoList backs the grid and
 * ends with an add-photo entry whose file URL is empty, while uploadMap and uploadingCount track
 * the uploads still pending. The description, photo list, type label and camera file path are kept
 * across recreation through the saved instance state.
 */
package com.ralmenix.smartcommunity.ui.myproperty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.PropertyImageVoiceAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.MoneyInputEditText;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.util.FileUploader;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.DeviceUtils;

@EActivity(R.layout.activity_refund)
public class RefundActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private final String TAG = RefundActivity.class.getSimpleName();

    /**
     * Labels of the refund type drop-down: YES_TEXT maps to type code "1" and NO_TEXT to "0", both
     * in the item listener and when state is restored.
     */
    private final String YES_TEXT = "是";
    private final String NO_TEXT = "否";

    /**
     * Request codes for the camera and gallery results handled in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 0x65;
    private static final int REQUEST_GALLERY = 0x66;

    /**
     * Limit passed to the placeholder helper when the photo grid is built.
     */
    private static final int MAX_PHOTO_COUNT = 3;

    private static final int SPAN_COUNT = 4;

    /**
     * 图片浏览的请求码
     */
    public static final int REQUEST_IMAGE_BROWSER = 99;

    private final int MAX_PICTURE_RESULT = 5;

    /**
     * Limit passed to the compress-and-add helper for every picture returned by the image browser,
     * the camera or the gallery.
     */
    private final int MAX_IMAGE_SELECT = 3;

    /**
     * API client taken from the application instance when the activity object is created; the
     * refund request is sent through it.
     */
    UUMS uumsApi = MerchantApp.getInstance().getUums();

    /**
     * Filled from the launching intent. currentPrice is shown on screen and is the upper bound of
     * the refund amount, while refundId and returnType are sent unchanged with the request.
     */
    String currentPrice = null;
    String returnType = null;
    String refundId = null;
    String reserved = null;
    /**
     * Either "0" or "1". It starts as "0", the code for NO_TEXT, and changes when an item is
     * picked or the label is restored.
     */
    String refundTypeCode = null;

    @ViewById
    DropDownView refundTypeView;

    @ViewById
    TextView priceView;

    @ViewById
    TextView hintView;

    @ViewById
    MoneyInputEditText priceInput;

    @ViewById
    NoEmojiEditText descriptionInput;

    @ViewById
    GridView pictureGrid;

    @ViewById
    Button submitButton;

    // 照片数据
    List<FileListUnit> photoList = null;
    /**
     * Photos sent with the request, rebuilt on each submit: network photos go in directly, and
     * once all uploads finish it is given to the drain helper together with uploadMap.
     */
    List<FileListUnit> uploadList = null;

    // 拍照时，系统相机返回数据的存放路径
    File tempImageFile = null;
    /**
     * Picture file read when a camera or gallery result arrives. It is reset to null after each
     * handled result, and its path is saved if the activity is recreated while the file exists.
     */
    File cameraImageFile = null;

    /**
     * Adapter over photoList; it is notified after each change to the list.
     */
    PropertyImageVoiceAdapter photoAdapter = null;

    /**
     * Maps each local photo path being uploaded to its uploaded unit, holding null while that
     * upload is pending; insertion order follows the grid order of the photos.
     */
    private LinkedHashMap<String, FileListUnit> uploadMap = null;
    private FileUploader uploader = null;
    /**
     * Number of uploads started for the current submit that have not yet succeeded.
     */
    private int uploadingCount;
    /**
     * Camera file path restored from saved state; it is used when cameraImageFile is null after
     * recreation.
     */
    String tempFilePath = null;

    /**
     * Remove-photo confirmation dialog, kept so onDestroy can dismiss it.
     */
    Dialog confirmDialog = null;

    /**
     * resumed is set in onResume; needsRefresh holds the last camera-forbidden reading.
     */
    private boolean needsRefresh = false;
    private boolean resumed = false;

    /**
     * The first call after a resume reads DeviceUtils.isCameraForbidden and clears resumed. Later
     * calls return the cached value until the next onResume.
     */
    final boolean checkNeedsRefresh() {
        if (resumed) {
            resumed = false;
            needsRefresh = DeviceUtils.isCameraForbidden();
        }
        return needsRefresh;
    }

    /**
     * Needs priceView to be injected already, which is why it runs from afterViews and not
     * earlier.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        currentPrice = intent.getStringExtra("intent_key_current_price");
        refundId = intent.getStringExtra("intent_Key_id");
        returnType = intent.getStringExtra("intent_key_return_type");
        priceView.setText(currentPrice);
    }


    /**
     * The code starts at "0", matching NO_TEXT, so a submit without any pick still sends a valid
     * type.
     */
    private void initRefundTypeSpinner() {
        ArrayList<String> options = new ArrayList<>();
        options.add(YES_TEXT);
        options.add(NO_TEXT);

        refundTypeCode = "0";
        refundTypeView.setItems(options, new RefundTypeItemClickListener(this, options));
    }


    // 初始化数据
    private void initData() {
        // Creates the lists and upload state before the grid and result handlers use them; every
        // upload result goes to ImageUploadListener.
        photoList = new ArrayList<>();
        // Cache folder for compressed pictures; onDestroy deletes it unless the activity is only
        // being recreated.
        tempImageFile = RepairComplaintHelper.getCacheDir("temp_image");
        uploadList = new ArrayList<>();
        uploadMap = new LinkedHashMap<>();
        uploader = new FileUploader();
        uploader.setListener(new ImageUploadListener());
    }


    /**
     * 初始化图片列表，并把添加图片的按钮填充到最后一位
     */
    private void initPhotoGrid() {
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        RepairComplaintHelper.addPlaceholderPic(photoList, 1, MAX_PHOTO_COUNT);
        // The grid's taps and long presses come back to this activity, where an empty file URL
        // marks the add-photo entry, as it also does in uploadPhotos.
        photoAdapter = new PropertyImageVoiceAdapter(this, photoList, R.layout.item_add_repair_voice);
        pictureGrid.setAdapter(photoAdapter);
        pictureGrid.setOnItemClickListener(this);
        pictureGrid.setOnItemLongClickListener(this);
    }

    private void showPhotoPicker() {
        DebugLog.verbose(TAG, "图片");
        // Offers camera or gallery; RefundPickImageListener receives the chosen index.
        new AlertDialog.Builder(mContext).setItems(new String[]{"拍照", "从相册选择"}, new RefundPickImageListener(this)).show();
    }


    /**
     * Sends the type code, entered amount and description. On success RefundSubmitContinuation
     * handles the response on the UI thread, failures go to the shared failure continuation, and
     * RefundHideProgress then hides the indicator that onSubmitClick showed, in every case.
     */
    private void submitRefund() {
        uumsApi.applyRefundment(refundId, returnType, refundTypeCode, priceInput.getText().toString(), descriptionInput.getText().toString(),
                        // The photos go as the JSON of uploadList; with none the field stays empty.
                        uploadList.isEmpty() ? "" : GsonUtil.toJson(uploadList))
                .onSuccess(new RefundSubmitContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new RefundHideProgress(this));
    }

    /**
     * Runs once the views are injected. The result starts as canceled, so leaving without a
     * successful submit reports RESULT_CANCELED. initData runs before initPhotoGrid so the adapter
     * wraps the same photoList that onActivityResult and uploadPhotos change.
     */
    @AfterViews
    public void afterViews() {
        setCustomTitle("申请退款");
        setResult(RESULT_CANCELED);
        initData();
        readIntentExtras();
        initRefundTypeSpinner();
        initPhotoGrid();
    }

    /**
     * Checks the input, then starts the uploads, which end in submitRefund. A blank type, price or
     * description, or an amount under 0.01, shows the generic error; an amount that cannot be
     * parsed lands in the catch. Example: input "0.005" fails the minimum check, and input "abc"
     * shows the amount error.
     */
    @Click(R.id.btn_submit)
    public void onSubmitClick() {
        String price = priceInput.getText().toString();
        try {
            if (TextUtils.isEmpty(refundTypeCode)
                    || TextUtils.isEmpty(currentPrice)
                    || TextUtils.isEmpty(price)
                    || 0.01f > Double.parseDouble(price)
                    || TextUtils.isEmpty(descriptionInput.getText().toString())) {
                Toast.makeText(mContext, "退款信息有误！", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "金额输入错误！", Toast.LENGTH_SHORT).show();
            return;
        }
        DebugLog.verbose(TAG, "mPrice = " + Double.valueOf(currentPrice) + "  tv_refund_price_hint = " + Double.valueOf(price));

        // An amount equal to the current price passes; only a larger one is refused. For example,
        // a price of "50" with an input of "60" stops here.
        if (Double.valueOf(currentPrice) < Double.valueOf(price)) {
            Toast.makeText(mContext, "退款金额大于原金额", Toast.LENGTH_SHORT).show();
            return;
        }
        // The indicator is hidden by RefundHideProgress once the request chain ends.
        showProgress("提交中……");
        uploadPhotos(photoList);
    }

    /**
     * Adds the returned picture or pictures to photoList through the compress helper, then
     * refreshes the grid. Any result other than OK returns early, which leaves both the list and
     * cameraImageFile untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        System.out.println("intent=====" + data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_IMAGE_BROWSER:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> result = data.getStringArrayListExtra("ImageBrower_intent_key_result");
                    // 返回的选中图片路径集合（dialog选中后）
                    int i = 0;

                    // Each browser path gets a 1-based position, so the second path passes 2;
                    // camera and gallery pictures pass 0.
                    for (String str : result) {
                        i++;
                        DebugLog.verbose(TAG, "位置" + i + "路径=" + str);
                        File imageFile = new File(str);
                        RepairComplaintHelper.compressAndAddPicture(mContext, photoList, "temp_image", imageFile, i, MAX_IMAGE_SELECT);
                    }
                }
                break;
            case REQUEST_CAMERA:
                DebugLog.verbose(TAG, "获取相机图片成功！！");
                if (cameraImageFile != null && cameraImageFile.exists()) {
                    RepairComplaintHelper.compressAndAddPicture(mContext, photoList, "temp_image", cameraImageFile, 0, MAX_IMAGE_SELECT);
                } else if (!TextUtils.isEmpty(tempFilePath)) {
                    RepairComplaintHelper.compressAndAddPicture(mContext, photoList, "temp_image", new File(tempFilePath), 0, MAX_IMAGE_SELECT);
                }
                break;
            case REQUEST_GALLERY:
                DebugLog.verbose(TAG, "获取图库图片成功！！");
                // The gallery file is resolved from the returned intent's URI and kept in
                // cameraImageFile until the end of this method.
                cameraImageFile = RepairComplaintHelper.getFileFromUri(mContext, data);
                RepairComplaintHelper.compressAndAddPicture(mContext, photoList, "temp_image", cameraImageFile, 0, MAX_IMAGE_SELECT);
                break;
        }
        photoAdapter.notifyDataSetChanged();
        // Cleared after handling, so onSaveInstanceState no longer stores the path of a picture
        // already added.
        cameraImageFile = null;
    }

    @Override
    protected void onDestroy() {
        // 删除缓存文件夹的所有文件, unless the activity is recreated with the saved list that still
        // points to them.
        if (!isChangingConfigurations()) {
            FileCache.getInstance().deleteRecursive(tempImageFile);
        }
        // Dismisses the remove-photo dialog if one was shown, before the window goes away.
        BaseActivity.dismissCustomDialog(confirmDialog);
        super.onDestroy();
    }

    /**
     * Tapping the add-photo entry (empty file URL) opens the picker; tapping a real photo opens it
     * in ImageViewerActivity with its path.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_picture:
                if ("".equals(photoList.get(position).getFileUrl())) {
                    showPhotoPicker();
                } else {
                    DebugLog.verbose(TAG, "查看图片路径：" + photoList.get(position).getFileUrl());
                    Intent intent = new Intent(mContext, ImageViewerActivity.class);
                    intent.putExtra("path", photoList.get(position).getFileUrl());
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Long-pressing a real photo asks whether to remove it and consumes the event;
     * RefundDeleteImageListener is given the position. On the add-photo entry it returns false, so
     * the press is not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_picture:
                if (!"".equals(photoList.get(position).getFileUrl())) {
                    confirmDialog = showConfirmDialog("提示", "是否要移除此图片？", "确定", new RefundDeleteImageListener(this, position), "取消", new RefundDismissListener(this));
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 界面状态的恢复
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.verbose(TAG, "--onRestoreInstanceState--");
        if (savedInstanceState == null) {
            DebugLog.verbose(TAG, "onRestoreInstanceState savedInstanceState == null");
        } else {
            DebugLog.verbose(TAG, "onRestoreInstanceState savedInstanceState != null");
        }
        // Empty when no path was saved, which onActivityResult treats as no camera file.
        tempFilePath = savedInstanceState.getCharSequence("savedInstanceState_key_temp_file", "").toString();
        descriptionInput.setText(savedInstanceState.getCharSequence("savedInstanceState_key_description", ""));
        // The saved list, which includes its add-photo entry, replaces the contents of the list
        // built in afterViews; the adapter keeps the same list object.
        photoList.clear();
        photoList.addAll((List<FileListUnit>) savedInstanceState.getSerializable("savedInstanceState_key_photo_list"));
        photoAdapter.notifyDataSetChanged();


        // Restores the label and its type code, defaulting to NO_TEXT.
        CharSequence refundTypeText = savedInstanceState.getCharSequence("savedInstanceState_key_refund_type", NO_TEXT);
        refundTypeView.setText(refundTypeText);
        // For example, a saved "是" gives "1", and any other label gives "0".
        refundTypeCode = TextUtils.equals(YES_TEXT, refundTypeText) ? "1" : "0";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks a resume for the next checkNeedsRefresh call.
        resumed = true;
    }

    /**
     * 界面状态的保存
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.verbose(TAG, "--onSaveInstanceState--");
        if (outState == null) {
            DebugLog.verbose(TAG, "onSaveInstanceState savedInstanceState == null");
        } else {
            DebugLog.verbose(TAG, "onSaveInstanceState savedInstanceState != null");
        }

        // The camera path is kept only while the file exists, so a picture taken just before
        // recreation can still be added when its result comes back.
        if (cameraImageFile != null && cameraImageFile.exists()) {
            outState.putCharSequence("savedInstanceState_key_temp_file", cameraImageFile.getAbsolutePath());
        }
        outState.putCharSequence("savedInstanceState_key_description", descriptionInput.getText());
        outState.putSerializable("savedInstanceState_key_photo_list", (Serializable) photoList);
        // The label text is saved instead of the code, and onRestoreInstanceState maps it back.
        outState.putCharSequence("savedInstanceState_key_refund_type", refundTypeView.getText());
    }


    /**
     * 上传图片
     *
     * @param imageList 图片集
     */
    protected void uploadPhotos(List<FileListUnit> imageList) {
        // Splits the grid photos into local ones, which are uploaded, and network ones, which go
        // straight into uploadList, and submits at once if nothing needs uploading. Example:
        // [network, local, add-photo] gives count 2, one upload started, uploadingCount 1 and
        // uploadList holding the network photo; submitRefund then waits for that upload to
        // succeed.
        DebugLog.verbose(TAG, "上传图片");
        uploadingCount = 0;
        uploadList.clear();
        // Photos of an earlier, failed attempt may have been removed since.
        uploadMap.clear();
        int count = 0;
        if (imageList.size() > 0) {
            int last = imageList.size();
            if ("".equals(imageList.get(last - 1).getFileUrl())) {
                // 如果最后一张图片的url为空，即为增加图片按钮，后面不需要上传
                DebugLog.verbose(TAG, "最后一位为空");
                count = last - 1;
            } else {
                DebugLog.verbose(TAG, "最后一位不为空");
                count = imageList.size();
            }

            for (int i = 0; i < count; i++) {
                // Local value 2 marks a file on the device; any other value goes into uploadList
                // unchanged.
                if (2 == imageList.get(i).getLocal()) {
                    DebugLog.verbose(TAG, "本地文件，需上传");
                    uploadingCount++;
                    // The file path serves as both the upload key and the file, so onResult can
                    // match the result back to its uploadMap entry.
                    uploader.upload(imageList.get(i).getFileUrl(), imageList.get(i).getFileUrl(), MerchantApp.getInstance().getImageUploadUrl(), null);
                    // A null entry holds the photo's place in order until its upload succeeds.
                    uploadMap.put(imageList.get(i).getFileUrl(), null);
                } else {
                    DebugLog.verbose(TAG, "网络文件，无需上传，直接放入mUploadList表中");
                    uploadList.add(imageList.get(i));
                }
            }
            if (uploadingCount == 0) {
                DebugLog.verbose(TAG, "没有需要上传的图片");
                submitRefund();
            }
        } else {
            DebugLog.verbose(TAG, "没有需要上传的图片");
            submitRefund();
        }
    }

    /**
     * 图片上传监听器
     *
     */
    public class ImageUploadListener implements FileUploader.UploadListener {

        @Override
        public void onStart(String fileKey, int code) {

        }

        /**
         * Synchronized so results from several uploads change uploadMap and uploadingCount one at
         * a time. On success the first returned path becomes a network unit with type 1 and local
         * 1, stored under the file key. Three local photos count 3, 2, 1, 0, and the request is
         * sent on the third success. A failure goes to the handler and leaves the count above 0,
         * so this attempt is never submitted.
         */
        @Override
        public synchronized void onResult(String fileKey, int code, String message) {
            DebugLog.debug(TAG, "fileKey=" + fileKey + "\nresponseCode=" + code + "\nmessage=" + message);
            Bundle imageStatus = new Bundle();
            ImagesUploadResult result;
            // Code 1 with a non-empty file list is success. Only then is the pending count reduced.
            if (1 == code) {

                result = GsonUtil.fromJson(message, ImagesUploadResult.class);

                if (result.getList() != null && result.getList().size() > 0) {
                    FileListUnit newPic = new FileListUnit();
                    message = result.getList().get(0).getO_path();
                    DebugLog.verbose(TAG, "上传图片返回路径：" + message);
                    newPic.setType(1);
                    newPic.setFileUrl(message);
                    newPic.setLocal(1);
                    newPic.setLengthOfTime(0);
                    uploadMap.put(fileKey, newPic);
                    uploadingCount--;

                    if (uploadingCount == 0) {
                        // 所有图片上传完毕才向服务器传数据
                        DebugLog.verbose(TAG, "=======上传图片成功=======");
                        uploadingCount = 0;
                        RepairComplaintHelper.drainUploadMap(uploadMap, uploadList);
                        submitRefund();
                    } else {
                        DebugLog.verbose(TAG, "还有" + uploadingCount + "待上传");
                    }
                } else {
                    DebugLog.verbose(TAG, "上传图片失败，服务器返回空");
                    RepairComplaintHelper.sendUploadFailMessageWithReason(handler, imageStatus, message);
                }
            } else {
                DebugLog.verbose(TAG, "上存失败：" + message);
                RepairComplaintHelper.sendUploadFailMessageWithReason(handler, imageStatus, message);
            }
        }

        @Override
        public void onProgress(String fileKey, int percent) {
        }

    }

    /**
     * Handler given to the upload-failure helper, built around this activity.
     */
    private Handler handler = new RefundUploadHandler(this);


}
