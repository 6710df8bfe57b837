/*
 * Collects a complaint made of a text description plus pictures and voice recordings, and sends it
 * to UUMS as a new or an edited complaint. Pictures come from the camera, the album or an image
 * browser, and recordings come from GetAudioActivity. They are added to pictureList or voiceList,
 * and in each list an entry with an empty file URL is the add tile. uploadPictures sends the local
 * pictures, and when the shared uploadingCount falls to zero uploadVoices does the same for
 * recordings; submitComplaint then sends the description and uploadList. uploadedUnits maps each
 * local path to its uploaded unit and is drained into uploadList between the stages, while a
 * non-null complaintId from the launch intent selects edit instead of add.
 */
package com.ralmenix.smartcommunity.ui.myproperty.complaints;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.PropertyImageVoiceAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;
import com.ralmenix.smartcommunity.ui.myproperty.GetAudioActivity;
import com.ralmenix.smartcommunity.ui.myproperty.PlayAudioAcitity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.FileUploader;
import com.ralmenix.smartcommunity.util.FilesUploadResult;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.DeviceUtils;

@EActivity(R.layout.activity_add_complaints)
public class AddComplaintsActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final String TAG = getClass().getSimpleName();
    /**
     * The limit handed to every helper call that adds entries or pads a list with its add tile,
     * for pictures and recordings alike.
     */
    private final int maxAttachments = 5; // 最大附件数量
    /**
     * The two request codes select the camera and album branches in onActivityResult.
     */
    private final int REQUEST_CAMERA = 101;
    private final int REQUEST_ALBUM = 102;
    private static final int MSG_UPLOAD_SUCCESS = 3;
    /**
     * Both upload callbacks post this code to uploadHandler, with a "reason" string in the message
     * data.
     */
    private static final int MSG_UPLOAD_FAILED = 4;
    private static final int MSG_SUBMIT_RESULT = 5;
    @ViewById(R.id.ed_description)
    NoEmojiEditText descriptionEdit;
    @ViewById(R.id.gv_picture)
    GridView pictureGrid;
    @ViewById(R.id.gv_voice)
    GridView voiceGrid; // 语音gridview
    /**
     * 提交按钮
     */
    Button submitButton = null;
    /**
     * 选择的图片列表
     **/
    List<FileListUnit> pictureList = null;
    /**
     * 选择的语音列表
     **/
    List<FileListUnit> voiceList = null;
    /**
     * 待提交的文件列表
     */
    List<FileListUnit> uploadList = null;
    /**
     * 语音文件适配器
     */
    PropertyImageVoiceAdapter voiceAdapter = null;
    /**
     * 图片文件适配器
     */
    PropertyImageVoiceAdapter pictureAdapter = null;
    /**
     * 语音长度哈希表
     */
    private HashMap<String, Integer> voiceLengths;
    /**
     * 上传结果表 (key:原始路径/value:处理好的路径)
     */
    private LinkedHashMap<String, FileListUnit> uploadedUnits;
    /**
     * Which title is shown depends on whether loadComplaintFromIntent finds an id extra.
     */
    private final String addTitle = "添加投诉申请";
    private final String editTitle = "修改投诉申请";
    /**
     * 正在上传文件的数量
     */
    private int uploadingCount;  //正在上传文件的数量
    /**
     * 相机保存路径
     */
    File cameraFile = null;
    /**
     * Camera output path restored from saved state. onActivityResult falls back to it when
     * cameraFile was lost through recreation, and it holds the empty string when no path was
     * saved.
     */
    String tempFilePath = null;
    /**
     * 相机权限检查结果
     */
    private boolean cameraAllowed = false;
    /**
     * 录音权限检查结果
     */
    private boolean voiceRecordAllowed = false;
    /**
     * 是否需要检查录音权限
     */
    private boolean needVoiceCheck = false;
    /**
     * 是否需要检查相机权限
     */
    private boolean needCameraCheck = false;
    /**
     * 图片临时路径
     */
    File tempImageDir = null;
    /**
     * 语音临时路径
     */
    File tempVoiceDir = null;

    String unusedText = null;
    /**
     * 判断是修改还是新建
     */
    String complaintId = null;
    /**
     * Keeps the last removal dialog so that onDestroy can dismiss it.
     */
    Dialog confirmDialog = null;

    /**
     * Read from the application instance when the activity object is constructed, before onCreate
     * runs.
     */
    UUMS uumsClient = MerchantApp.getInstance().getUums();

    /**
     * 图片上传
     */
    private FileUploader imageUploader = new FileUploader();
    /**
     * 语音上传
     */
    private FileUploader voiceUploader = new FileUploader();

    /**
     * 文件上传失败 handler
     */
    private Handler uploadHandler = new UploadFailureHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only logs whether this is a fresh start; the description and both lists are put back in
        // onRestoreInstanceState, which runs after the views are bound.
        DebugLog.verbose(TAG, "--onCreate--");
        if (savedInstanceState == null) {
            DebugLog.verbose(TAG, "onCreate savedInstanceState == null");
        } else {
            DebugLog.verbose(TAG, "onCreate savedInstanceState != null");
        }
    }


    @Override
    protected void onDestroy() {
        // This removes the compressed pictures and recordings kept in the temporary folders, unless
        // the activity is recreated with the saved lists that still point to them, and dismisses
        // any open removal dialog so it does not outlive the window.
        if (!isChangingConfigurations()) {
            FileCache.getInstance().deleteRecursive(tempImageDir);
            FileCache.getInstance().deleteRecursive(tempVoiceDir);
        }
        BaseActivity.dismissCustomDialog(confirmDialog);
        super.onDestroy();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In both grids, position indexes the backing list directly, because each adapter is built
        // on that same list object.
        switch (parent.getId()) {
            case R.id.gv_picture:
                DebugLog.verbose(TAG, "图片GridView");
                // An empty URL marks the add tile appended by setupPictureGrid, so tapping it
                // opens the picker; any other entry opens the viewer with its path.
                if ("".equals(pictureList.get(position).getFileUrl())) {
                    showPickImageDialog();
                } else {
                    DebugLog.verbose(TAG, "查看图片路径：" + pictureList.get(position).getFileUrl());
                    Intent intent = new Intent(mContext, ImageViewerActivity.class);
                    intent.putExtra("path", pictureList.get(position).getFileUrl());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.gv_voice:
                DebugLog.verbose(TAG, "声音GridView");
                if ("".equals(voiceList.get(position).getFileUrl())) {
                    // hasVoicePermission returns the cached DeviceUtils.isRecordAudioForbidden
                    // result, so true here shows the forbidden tip and false starts a recording.
                    if (hasVoicePermission()) {
                        showAlertDialogWithDismiss(
                                getString(R.string.voice_forbidden_tips),
                                getString(R.string.voice_forbidden_content),
                                getString(R.string.voice_forbidden_btntxt));
                    } else {
                        // Each recording gets a random name inside the temporary voice folder.
                        // onDestroy deletes that folder when the screen closes for good.
                        File tempVoice = new File(tempVoiceDir.getAbsoluteFile(), UUID.randomUUID().toString() + ".amr");
                        DebugLog.verbose(TAG, "音频文件tempVoice路径：" + tempVoice.getAbsolutePath());
                        // onActivityResult hands results carrying
                        // GetAudioActivity.REQUEST_CODE_RECORD to addRecordedAudio, which adds
                        // them to voiceList.
                        GetAudioActivity.launch(this, tempVoice.getAbsolutePath());

                    }
                } else {
                    // A filled voice entry is played with its stored path and its duration.
                    Intent intent = new Intent(this, PlayAudioAcitity.class);
                    intent.putExtra(
                            "key_path",
                            voiceList.get(position).getFileUrl());
                    intent.putExtra(
                            "key_long",
                            voiceList.get(position).getLengthOfTime());
                    startActivity(intent);
                }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only filled entries ask for removal, and a long press on the add tile does nothing. The
        // method returns true in every case, so the long press is consumed and no click follows
        // it.
        switch (parent.getId()) {
            case R.id.gv_picture:
                if (!"".equals(pictureList.get(position).getFileUrl())) {
                    confirmDialog = showConfirmDialog("提示",
                            "是否要移除此图片？", "确定", new DeletePicListener(this, position),
                            "取消", new CancelPicDialogListener(this));
                }
                break;
            case R.id.gv_voice:

                if (!"".equals(voiceList.get(position).getFileUrl())) {
                    confirmDialog = showConfirmDialog("提示",
                            "是否要移除此音频？", "确定", new DeleteVoiceListener(this, position),
                            "取消", new CancelVoiceDialogListener(this));
                }
                break;
        }
        return true;
    }

    /*******保存activity状态开始*************/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the camera path only if that file already exists, along with the description and
        // both lists. The lists still hold their trailing add tiles at this point.
        super.onSaveInstanceState(outState);
        DebugLog.verbose(TAG, "--onSaveInstanceState--");
        if (outState == null) {
            DebugLog.verbose(TAG, "onSaveInstanceState savedInstanceState == null");
        } else {
            DebugLog.verbose(TAG, "onSaveInstanceState savedInstanceState != null");
        }
        // cameraFile does not survive recreation, so its path is stored here for the tempFilePath
        // fallback in onActivityResult.
        if (null != cameraFile && cameraFile.exists()) {
            outState.putCharSequence("savedInstanceState_key_temp_file", cameraFile.getAbsolutePath());
        }
        outState.putCharSequence("savedInstanceState_key_description", descriptionEdit.getText().toString());
        outState.putSerializable("savedInstanceState_key_photo_list", (Serializable) pictureList);
        outState.putSerializable("savedInstanceState_key_voice_list", (Serializable) voiceList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.verbose(TAG, "--onRestoreInstanceState--");
        if (savedInstanceState == null) {
            DebugLog.verbose(TAG, "onRestoreInstanceState savedInstanceState == null");
        } else {
            DebugLog.verbose(TAG, "onRestoreInstanceState savedInstanceState != null");
        }
        // The "" default makes tempFilePath the empty string when no camera path was saved, which
        // is the value onActivityResult tests against.
        this.tempFilePath = savedInstanceState.getCharSequence("savedInstanceState_key_temp_file", "").toString();
        descriptionEdit.setText(savedInstanceState.getCharSequence("savedInstanceState_key_description", ""));
        // The lists are cleared and refilled rather than replaced because the adapters from
        // initViews hold these same list objects. Clearing first also stops the add tile that
        // initViews appended from appearing twice next to the restored one.
        pictureList.clear();
        pictureList.addAll((List<FileListUnit>) savedInstanceState.getSerializable("savedInstanceState_key_photo_list"));
        pictureAdapter.notifyDataSetChanged();
        voiceList.clear();
        voiceList.addAll((List<FileListUnit>) savedInstanceState.getSerializable("savedInstanceState_key_voice_list"));
        voiceAdapter.notifyDataSetChanged();
    }

    /*******保存activity状态结束*************/

    /*******检查用户权限列表*************/
    @Override
    public void onResume() {
        super.onResume();
        // Resetting both flags makes the next permission query call DeviceUtils again, once per
        // resume, so a change made while the screen was away is picked up.
        needVoiceCheck = true;
        needCameraCheck = true;
    }

    /*******回调函数开始*************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println("intent=====" + intent);
        // A cancelled or failed result returns here, before cameraFile is cleared at the end of
        // the method.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) { //判断来源
            case REQUEST_CAMERA:  //调用系统相机返回
                DebugLog.verbose(TAG, "获取相机图片成功！！");
                // The live cameraFile is preferred; after recreation it is null and the saved
                // tempFilePath is used instead.
                if (null != cameraFile && cameraFile.exists()) {
                    RepairComplaintHelper.compressAndAddPicture(mContext, pictureList, "temp_image", cameraFile, 0, maxAttachments);
                } else if (!"".equals(this.tempFilePath)) {
                    RepairComplaintHelper.compressAndAddPicture(mContext, pictureList, "temp_image", new File(this.tempFilePath), 0, maxAttachments);
                }
                break;
            case REQUEST_ALBUM:  //调用相册返回的uri
                DebugLog.verbose(TAG, "获取图库图片成功！！");
                // The album result URI is resolved to a file and passes briefly through
                // cameraFile, which is cleared below.
                cameraFile = RepairComplaintHelper.getFileFromUri(mContext, intent);
                RepairComplaintHelper.compressAndAddPicture(mContext, pictureList, "temp_image", cameraFile, 0, maxAttachments);
                break;
            case GetAudioActivity.REQUEST_CODE_RECORD:
                RepairComplaintHelper.addRecordedAudio(mContext, voiceList, intent, maxAttachments);
                break;
            case ImageBrowerActivity.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imagePaths = intent.getStringArrayListExtra("ImageBrower_intent_key_result");
                    // i is pre-incremented inside the log call, so the first path reaches the
                    // helper with 1, the second with 2, and so on.
                    int i = 0;
                    for (String path : imagePaths) {
                        DebugLog.verbose(TAG, "位置" + (++i) + "路径=" + path);
                        File imageFile = new File(path);
                        RepairComplaintHelper.compressAndAddPicture(mContext, pictureList, "temp_image", imageFile, i, maxAttachments);
                    }
                }
                break;
        }
        // Both grids are refreshed after any successful result, including request codes that
        // matched no branch.
        pictureAdapter.notifyDataSetChanged();
        voiceAdapter.notifyDataSetChanged();
        // Clearing cameraFile keeps onSaveInstanceState from saving the path of a photo that has
        // already been added.
        cameraFile = null;
    }

    /**
     * 权限管理
     * 录音权限
     */
    private boolean hasVoicePermission() {
        // DeviceUtils is queried at most once per onResume, and later calls return the cached
        // value. Before the first onResume, needVoiceCheck is still false, so the method returns
        // false without checking.
        if (needVoiceCheck) {
            needVoiceCheck = false;
            voiceRecordAllowed = DeviceUtils.isRecordAudioForbidden(this);
        }
        return voiceRecordAllowed;
    }

    /*
     * 相机权限
     */
    final boolean hasCameraPermission() {
        // Same caching as hasVoicePermission: the check runs once per onResume, and the result
        // stays false until the first onResume.
        if (needCameraCheck) {
            needCameraCheck = false;
            cameraAllowed = DeviceUtils.isCameraForbidden();
        }
        return cameraAllowed;
    }

    //判断是添加？还是修改
    private boolean loadComplaintFromIntent() {
        // Runs from initViews, after the views are bound and before the grids are set up, so the
        // loaded lists get their add tile appended later.
        boolean is_edit=false;
        Intent intent = getIntent();
        if (intent != null) {
            // The presence of the "intent_key_id" extra alone means edit mode. An empty id still
            // gives the edit title but leaves complaintId null, so submitComplaint takes the add
            // path.
            if(intent.getStringExtra("intent_key_id")==null){
                return is_edit;
            }
            is_edit=true;
            // Extras "1" and "2" carry the existing picture and voice lists, which
            // copyFileListAsLocal turns into new lists.
            pictureList = RepairComplaintHelper.copyFileListAsLocal((List<FileListUnit>) intent.getSerializableExtra(String.valueOf(1)));
            this.logFileList(pictureList);
            voiceList = RepairComplaintHelper.copyFileListAsLocal((List<FileListUnit>) intent.getSerializableExtra(String.valueOf(2)));
            this.logFileList(voiceList);
            if (intent.getStringExtra("intent_key_id") != null && !"".equals(intent.getStringExtra("intent_key_id"))) {
                complaintId = intent.getStringExtra("intent_key_id");
            } else {
                DebugLog.verbose(TAG, "没有id");
            }
            if (intent.getStringExtra("intent_key_service_remark") != null && !"".equals(intent.getStringExtra("intent_key_service_remark"))) {
                descriptionEdit.setText(intent.getStringExtra("intent_key_service_remark"));
            } else {
                DebugLog.verbose(TAG, "没有投诉内容");
            }
        }
        return is_edit;
    }

    private void setupPictureGrid() {
        // pictureList is already set when editing; otherwise a new empty list starts here, and in
        // both cases an add tile of type 1 is appended.
        if (null == pictureList) {
            pictureList = new ArrayList<>();
        }
        RepairComplaintHelper.addPlaceholderPic(pictureList, 1, maxAttachments);
        // Both grids use the item_add_repair_voice cell layout. Any change to the list must be
        // followed by notifyDataSetChanged on this adapter.
        pictureAdapter = new PropertyImageVoiceAdapter(this, pictureList, R.layout.item_add_repair_voice);
        pictureGrid.setAdapter(pictureAdapter);
        pictureGrid.setOnItemClickListener(this);
        pictureGrid.setOnItemLongClickListener(this);
    }

    private void setupVoiceGrid() {
        if (null == voiceList) {
            voiceList = new ArrayList<>();
        }
        // The same setup as the picture grid, except that the add tile is of type 2.
        RepairComplaintHelper.addPlaceholderPic(voiceList, 2, maxAttachments);
        voiceAdapter = new PropertyImageVoiceAdapter(this, voiceList, R.layout.item_add_repair_voice);
        voiceGrid.setAdapter(voiceAdapter);
        voiceGrid.setOnItemClickListener(this);
        voiceGrid.setOnItemLongClickListener(this);
    }

    /**
     * 弹出从相册还是拍照的选择框
     */
    private void showPickImageDialog() {
        DebugLog.verbose(TAG, "图片");
        // The order of the items matters: index 0 is the camera entry and index 1 is the album
        // entry, as passed to PickImageDialogListener.
        new AlertDialog.Builder(mContext).setItems(new String[]{"拍照", "从相册选择"},
                new PickImageDialogListener(this)).show();
    }

    /****弹出选择相册或者拍照******/

    //键盘监听事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is acted on at key down, meaning any action other than UP. The screen finishes at
        // once, and default back handling is skipped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            this.finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 校验描述文本
     */
    protected boolean validateDescription() {
        // Returns true when the description is empty, after showing a toast, so true means the
        // description is not valid.
        if (descriptionEdit.getText().toString().length() <= 0) {
            Toast.makeText(this, "请输入具体的投诉内容", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    @AfterViews
    public void initViews() {
        // The upload state is created here, before loadComplaintFromIntent or any upload can use
        // it.
        uploadList = new ArrayList<>();
        voiceLengths = new HashMap<>();
        uploadedUnits = new LinkedHashMap<>();
        if (this.loadComplaintFromIntent()) {
            this.setCustomTitle(editTitle);
        } else {
            this.setCustomTitle(this.addTitle);
        }
        // The title bar buttons are added to titleCustom before btn_one is looked up, and
        // findViewById finds that button only after it has been added.
        View view = View.inflate(this, R.layout.title_bar_btns, null);
        titleCustom.addView(view);
        submitButton = (Button) findViewById(R.id.btn_one);
        submitButton.setText("提交");
        submitButton.setOnClickListener(new SubmitClickListener(this));
        setupPictureGrid();
        setupVoiceGrid();
        // The upload listeners are attached before any upload can start.
        this.imageUploader.setListener(new ImageUploadCallback());
        this.voiceUploader.setListener(new VoiceUploadCallback());
        // tempVoiceDir must exist before the voice add tile is tapped, and onDestroy deletes both
        // folders.
        this.tempVoiceDir = RepairComplaintHelper.getCacheDir("temp_voice");
        this.tempImageDir = RepairComplaintHelper.getCacheDir("temp_image");
    }

    /**
     * 图片回调函数 (上传完成后回调)
     */
    public class ImageUploadCallback implements FileUploader.UploadListener {

        /**
         * Called once for each uploaded picture, keyed by its local path. Success needs response
         * code 1 and a non-empty list; the first entry's o_path becomes a network unit of type 1.
         * For example, three local pictures start with uploadingCount 3, which falls to 2, 1 and
         * then 0, and the third success drains the map and starts the voice uploads. Any failure
         * posts MSG_UPLOAD_FAILED and leaves the count unchanged, so the chain stops there.
         */
        @Override
        public synchronized void onResult(String fileKey, int responseCode, String message) {
            DebugLog.debug(TAG, "fileKey=" + fileKey + "\nresponseCode=" + responseCode + "\nmessage=" + message);
            Bundle data = new Bundle();
            if (responseCode == 1) {
                ImagesUploadResult result = GsonUtil.fromJson(message, ImagesUploadResult.class);
                if (result.getList() != null && result.getList().size() > 0) {
                    // The count drops only on success, so the chain goes on only when every
                    // started upload has succeeded.
                    --uploadingCount;
                    ImagesUploadResult.ImageUpload imageUpload = result.getList().get(0);
                    FileListUnit fileListUnit = new FileListUnit();
                    String imagePath = imageUpload.getO_path();
                    DebugLog.verbose(TAG, "上传图片返回路径：" + imagePath);
                    fileListUnit.setType(1);
                    fileListUnit.setFileUrl(imagePath);
                    fileListUnit.setLocal(1);
                    fileListUnit.setLengthOfTime(0);
                    // The key was already inserted with null by uploadPictures, so put keeps its
                    // original slot in the LinkedHashMap's insertion order rather than moving it
                    // to the end.
                    uploadedUnits.put(fileKey, fileListUnit);
                    if (uploadingCount == 0) {
                        DebugLog.verbose(TAG, "=======上传图片成功=======");
                        uploadingCount = 0;
                        RepairComplaintHelper.drainUploadMap(uploadedUnits, uploadList);
                        uploadVoices(voiceList);
                    } else {
                        DebugLog.verbose(TAG, "还有" + uploadingCount + "待上传");
                    }
                } else {
                    DebugLog.verbose(TAG, "上传图片失败，服务器返回空");
                    data.putString("reason", "文件上传失败！");
                    Message msg = uploadHandler.obtainMessage();
                    msg.what = MSG_UPLOAD_FAILED;
                    msg.setData(data);
                    uploadHandler.sendMessage(msg);
                }
            } else {
                DebugLog.verbose(TAG, "上存失败：" + message);
                data.putString("reason", "文件上传失败：" + message);
                Message msg = uploadHandler.obtainMessage();
                msg.what = MSG_UPLOAD_FAILED;
                msg.setData(data);
                uploadHandler.sendMessage(msg);
            }
        }

        @Override
        public void onStart(String fileKey, int responseCode) {
        }

        @Override
        public void onProgress(String fileKey, int responseCode) {
        }
    }

    /*******回调函数结束*************/
    private void logFileList(List<FileListUnit> list) {
        // Debug dump that decodes the list encoding: local 2 means a file on the device and 1 a
        // server file; type 1 means a picture and 2 a recording.
        if (list == null || list.isEmpty()) {
            DebugLog.verbose(TAG, "列表为空~");
        } else {
            DebugLog.verbose(TAG, "打印列表，总数：" + list.size());
            for (int i = 0; i < list.size(); i++) {
                String live = "未知";
                switch (list.get(i).getLocal()) {
                    case 2:
                        live = "本地";
                        break;
                    case 1:
                        live = "网络";
                        break;
                }
                DebugLog.verbose(TAG, "文件位置" + live);
                String type = "未知";
                switch (list.get(i).getType()) {
                    case 1:
                        type = "图片";
                        break;
                    case 2:
                        type = "语音";
                        break;
                }
                DebugLog.verbose(TAG, "文件类型" + type);
                DebugLog.verbose(TAG, "时间长度" + list.get(i).getLengthOfTime());
                DebugLog.verbose(TAG, "文件路径" + list.get(i).getFileUrl());
                DebugLog.verbose(TAG, "===================");
            }
        }
    }

    /**
     * 上传图片
     */
    protected void uploadPictures(List<FileListUnit> listUnits) {
        DebugLog.verbose(TAG, "上传图片");
        // The counter is shared with the voice stage and counts uploads that are still waiting for
        // a result.
        uploadingCount = 0;
        // A list of size 1 is treated as holding no pictures, since in the normal case that single
        // entry is the add tile.
        if (listUnits.size() > 1) {
            // 根据列表中是否有占位图片，决定计算有效的位数
            int count;
            // The last entry is skipped only when it is the add tile. For example, [a(local 2),
            // b(local 1), add] gives count 2, so a is uploaded and b goes straight to uploadList,
            // leaving uploadingCount at 1.
            if ("".equals(listUnits.get(listUnits.size() - 1).getFileUrl())) {
                DebugLog.verbose(TAG, "最后一位为空");
                count = listUnits.size() - 1;
            } else {
                DebugLog.verbose(TAG, "最后一位不为空");
                count = listUnits.size();
            }
            for (int i = 0; i < count; i++) {
                if (2 == listUnits.get(i).getLocal()) {
                    DebugLog.verbose(TAG, "本地文件，需上传");
                    ++uploadingCount;
                    // The local path serves as both the file key and the source, and the callback
                    // uses that key to find the unit again.
                    imageUploader.upload(listUnits.get(i).getFileUrl(), listUnits.get(i).getFileUrl(), MerchantApp.getInstance().getImageUploadUrl(), null);
                    // A null value reserves this path's place in uploadedUnits until its callback
                    // fills it in.
                    uploadedUnits.put(listUnits.get(i).getFileUrl(), null);

                } else {
                    DebugLog.verbose(TAG, "网络文件，无需上传，直接放入mUploadList表中");
                    // Entries that already have server paths need no upload.
                    uploadList.add(listUnits.get(i));
                }
            }
            // When nothing was local, the voice stage starts right away, on this same call.
            if (uploadingCount == 0) {
                DebugLog.verbose(TAG, "没有需要上传的图片");
                uploadVoices(this.voiceList);
            }
        } else {
            DebugLog.verbose(TAG, "没有需要上传的图片");
            uploadVoices(this.voiceList);
        }

    }


    /**
     * 语音回调函数 (上传完成后回调)
     */
    public class VoiceUploadCallback implements FileUploader.UploadListener {

        @Override
        public synchronized void onResult(String fileKey, int responseCode, String message) {
            DebugLog.debug(TAG, "fileKey=" + fileKey + "\nresponseCode=" + responseCode + "\nmessage=" + message);
            Bundle data = new Bundle();
            if (responseCode == 1) {
                DebugLog.verbose(TAG, "还有" + uploadingCount + "待上传");
                FilesUploadResult result = GsonUtil.fromJson(message, FilesUploadResult.class);
                if (result.getList() != null && result.getList().size() > 0) {
                    --uploadingCount;
                    FilesUploadResult.FilesUpload filesUpload = result.getList().get(0);
                    FileListUnit fileListUnit = new FileListUnit();
                    String voicePath = filesUpload.getPath();
                    DebugLog.verbose(TAG, "上传语音返回路径：" + voicePath);
                    fileListUnit.setType(2);
                    fileListUnit.setFileUrl(voicePath);
                    fileListUnit.setLocal(1);
                    // The duration is looked up with the local path under which uploadVoices
                    // stored it.
                    fileListUnit.setLengthOfTime(voiceLengths.get(fileKey));
                    uploadedUnits.put(fileKey, fileListUnit);
                    if (uploadingCount == 0) {
                        DebugLog.verbose(TAG, "=======上传语音成功=======");
                        uploadingCount = 0;
                        RepairComplaintHelper.drainUploadMap(uploadedUnits, uploadList);
                        submitComplaint();
                    }
                } else {
                    DebugLog.verbose(TAG, "上传图片失败，服务器返回空");
                    data.putString("reason", "文件上传失败！");
                    Message msg = uploadHandler.obtainMessage();
                    msg.what = MSG_UPLOAD_FAILED;
                    msg.setData(data);
                    uploadHandler.sendMessage(msg);
                }
            } else {
                DebugLog.verbose(TAG, "上存失败：" + message);
                data.putString("reason", "文件上传失败：" + message);
                Message msg = uploadHandler.obtainMessage();
                msg.what = MSG_UPLOAD_FAILED;
                msg.setData(data);
                uploadHandler.sendMessage(msg);
            }
        }

        @Override
        public void onStart(String fileKey, int responseCode) {

        }

        @Override
        public void onProgress(String fileKey, int responseCode) {

        }
    }

    /**
     * 上传语音
     */
    protected void uploadVoices(List<FileListUnit> listUnits) {
        DebugLog.verbose(TAG, "上传语音");
        // Starts a fresh count for the voice stage, using the same add-tile and locality rules as
        // uploadPictures.
        uploadingCount = 0;
        if (listUnits.size() > 1) {
            // 根据列表中是否有占位图片，决定计算有效的位数
            int count = "".equals(listUnits.get(listUnits.size() - 1).getFileUrl()) ? (listUnits.size() -
                    1) : listUnits.size();
            for (int i = 0; i < count; i++) {
                if (2 == listUnits.get(i).getLocal()) {
                    DebugLog.verbose(TAG, "本地文件，需上传");
                    ++uploadingCount;
                    // Recordings go to the general file upload URL, while pictures go to the image
                    // URL.
                    voiceUploader.upload(listUnits.get(i).getFileUrl(), listUnits.get(i).getFileUrl(), MerchantApp.getInstance().getFileUploadUrl(), null);
                    // The duration is stored under the same local path key, because the server's
                    // reply does not carry it back.
                    voiceLengths.put(listUnits.get(i).getFileUrl(), listUnits.get(i).getLengthOfTime());
                    uploadedUnits.put(listUnits.get(i).getFileUrl(), null);

                } else {
                    DebugLog.verbose(TAG, "网络文件，无需上传，直接放入mUploadList表中");
                    uploadList.add(listUnits.get(i));
                }
            }
            if (uploadingCount == 0) {
                DebugLog.verbose(TAG, "没有需要上传的语音");
                submitComplaint();
            }
        } else {
            DebugLog.verbose(TAG, "没有需要上传的语音");
            submitComplaint();
        }

    }

    private void submitComplaint() {
        // By this point uploadList holds the server entries from both stages.
        RepairComplaintHelper.printUploadFiles(uploadList);
        DebugLog.verbose(TAG, "提交");
        // A null complaintId means a new complaint; otherwise the existing one is edited under the
        // current user's account.
        if (complaintId == null) {
            // In Bolts, onSuccess runs the result continuation on the UI thread only if the
            // request succeeded, and otherwise passes the error down the chain. Each continueWith
            // stage runs whatever the outcome, first REQUEST_FAILED_CONTINUATION and then the
            // final continuation.
            uumsClient.addComplaintBill(
                    this.descriptionEdit.getText().toString(),

                    this.uploadList).onSuccess(new SubmitResultContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new SubmitFinishContinuation(this));


        } else {
            uumsClient.editComplaintBill(
                    LoginSession.currentUser.getAccount(),
                    complaintId,
                    this.descriptionEdit.getText().toString(),
                    this.uploadList
            ).onSuccess(new EditComplaintContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new ResetSubmitContinuation(this));
        }


    }

    private void logIntent(Intent intent) {
        // Prints the picture (extra "1") and voice (extra "2") lists of an intent, with the same
        // fields that logFileList shows.
        DebugLog.verbose(TAG, "打印 图片 Intent");
        for (FileListUnit f : (List<FileListUnit>) intent.getSerializableExtra(String.valueOf(1))) {
            DebugLog.verbose(TAG, "存放位置：" + f.getLocal() + "\n存放地址：" + f.getFileUrl() + "\n时间长度：" + f.getLengthOfTime() + "\n文件类型：" + f.getType() + "\n====");
        }
        DebugLog.verbose(TAG, "打印 语音 Intent");
        for (FileListUnit f : (List<FileListUnit>) intent.getSerializableExtra(String.valueOf(2))) {
            DebugLog.verbose(TAG, "存放位置：" + f.getLocal() + "\n存放地址：" + f.getFileUrl() + "\n时间长度：" + f.getLengthOfTime() + "\n文件类型：" + f.getType() + "\n====");
        }

    }
}
