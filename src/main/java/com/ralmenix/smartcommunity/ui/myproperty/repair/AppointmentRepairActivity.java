/*
 * Collects an appointment request for one property service (description, photos, voice clips,
 * date, time and contact details) and hands it on to AddRepairActivity_ once it passes validation.
 * onCreate reads the service id from the intent and starts loadServiceInfo. fillFromServiceInfo
 * copies a loaded service into the contact, price and description fields. Photos and recordings
 * come back through onActivityResult into imageList and voiceList, which back the two grids and
 * are saved and restored across recreation along with the form fields. Both grids share one click
 * handler and one long-click handler, which tell the grids apart by view id.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.PropertyImageVoiceAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;
import com.ralmenix.smartcommunity.ui.myproperty.GetAudioActivity;
import com.ralmenix.smartcommunity.ui.myproperty.PlayAudioAcitity;
import com.ralmenix.smartcommunity.ui.widget.NoEmojiEditText;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.ralmenix.smartcommunity.uums.response.QueryServiceInfo;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.SystemUtils;

@EActivity(R.layout.activity_appointment_repair)
public class AppointmentRepairActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    final String TAG = this.getClass().getSimpleName();
    private final int REQUEST_CODE_CAMERA = 101;//Intent请求码--相机
    private final int REQUEST_CODE_GALLERY = 102;//Intent请求码--图库
    private final int MAX_MEDIA_COUNT = 5;//最大可添加的图片/语音数量
    @ViewById(R.id.ed_description)
    NoEmojiEditText descriptionEdit;//手动输入的：问题描述文字
    @ViewById(R.id.gv_picture)
    GridView pictureGrid;//手动添加的：图片
    @ViewById(R.id.gv_voice)
    GridView voiceGrid;//手动添加的：语音
    @ViewById(R.id.btn_send)
    Button sendButton;//发送
    @ViewById(R.id.tv_date)
    TextView dateText;
    @ViewById(R.id.tv_time)
    TextView timeText;

    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.tv_describe)
    TextView describeText;
    @ViewById(R.id.et_peopleName)
    NoEmojiEditText peopleNameEdit;
    @ViewById(R.id.et_phone)
    EditText phoneEdit;
    @ViewById(R.id.tv_address)
    TextView addressText;

    /**
     * The grid adapter holds this same list object, so changes show only after
     * imageAdapter.notifyDataSetChanged(). The list is also serialized into the saved state and
     * into the submit intent.
     */
    List<FileListUnit> imageList = null;
    List<FileListUnit> voiceList = null;
    List<FileListUnit> fileList = null;
    PropertyImageVoiceAdapter voiceAdapter = null;//声音适配器
    PropertyImageVoiceAdapter imageAdapter = null;//图片适配器
    File tempImageFile = null;//临时图片文件
    File tempImageDir = null;//临时图片目录
    File tempVoiceDir = null;//临时语音目录
    String serviceId = null;//传进来的服务ID
    String extraText = null;
    /**
     * Null until set; onRestoreInstanceState sets it from the bundle. While it is null,
     * onSubmitClick refuses to continue and starts another load.
     */
    QueryServiceInfo serviceInfo = null;
    /**
     * Overwritten on each date click with RepairComplaintHelper.toDateInt for the day that falls
     * one hour from now.
     */
    int selectedDate = 0;//当前选中的日期
    /**
     * Holds the last confirm dialog opened by onItemLongClick so that onDestroy can dismiss it.
     */
    Dialog dialog = null;
    UUMS uumsApi = MerchantApp.getInstance().getUums();
    // checkStoragePermission() 的缓存结果
    private boolean storageGranted = false;

    // checkCameraPermission() 的缓存结果
    private boolean cameraGranted = false;
    /**
     * 标识是否需要在onResume后重新检测 checkCameraPermission() 的结果
     */
    private boolean cameraCheckPending = false;

    /**
     * 标识是否需要在onResume后重新检测 checkStoragePermission() 的结果
     */
    private boolean storageCheckPending = false;

    /**
     * Returns the cached result of DeviceUtils.isRecordAudioForbidden and re-queries it only on
     * the first call after each onResume. A true result makes a tap on an empty voice slot show
     * the forbidden-voice dialog instead of recording.
     */
    boolean checkCameraPermission() {
        if (cameraCheckPending) {
            cameraCheckPending = false;
            cameraGranted = DeviceUtils.isRecordAudioForbidden(this);
        }
        return cameraGranted;
    }

    /**
     * Uses the same caching scheme for SystemUtils.isExternalStorageMounted: it is queried once
     * per resume, and the stored value is returned after that.
     */
    final boolean checkStoragePermission() {
        if (storageCheckPending) {
            storageCheckPending = false;
            storageGranted = SystemUtils.isExternalStorageMounted();
        }
        return storageGranted;
    }

    /**
     * Queries the service by serviceId. The success continuation runs on the UI thread, failures
     * pass through UUMS.REQUEST_FAILED_CONTINUATION, and the last continueWith runs after either
     * outcome.
     */
    private void loadServiceInfo() {
        uumsApi.queryServiceInfo(serviceId).onSuccess(new QueryServiceContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new AppointmentRepairHideProgressContinuation(this));

        showProgress("加载中…");
    }

    /**
     * Takes the id and title only when both extras are present; otherwise serviceId stays null and
     * no title is set. PropertyServiceItemClick supplies both keys.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("intent_Key_id") != null && intent.getStringExtra("intent_key_title") != null) {
                this.setCustomTitle(intent.getStringExtra("intent_key_title"));
                serviceId = intent.getStringExtra("intent_Key_id");
            }
        }
    }

    /**
     * Lets RepairComplaintHelper add its placeholder entries (type argument 1, limit
     * MAX_MEDIA_COUNT) before the adapter is built. A list that already exists is kept rather than
     * replaced.
     */
    private void initImageGrid() {
        if (imageList == null) imageList = new ArrayList<FileListUnit>();
        RepairComplaintHelper.addPlaceholderPic(imageList, 1, MAX_MEDIA_COUNT);
        imageAdapter = new PropertyImageVoiceAdapter(this, imageList, R.layout.item_add_repair_voice);
        pictureGrid.setAdapter(imageAdapter);
        pictureGrid.setOnItemClickListener(this);//分别设置 监听函数
        pictureGrid.setOnItemLongClickListener(this);
    }

    /**
     * Does the same as initImageGrid for recordings, with type argument 2. Both grids report to
     * this activity.
     */
    private void initVoiceGrid() {
        if (voiceList == null) voiceList = new ArrayList<FileListUnit>();
        RepairComplaintHelper.addPlaceholderPic(voiceList, 2, MAX_MEDIA_COUNT);
        voiceAdapter = new PropertyImageVoiceAdapter(this, voiceList, R.layout.item_add_repair_voice);
        voiceGrid.setAdapter(voiceAdapter);
        voiceGrid.setOnItemClickListener(this);//分别设置 监听函数
        voiceGrid.setOnItemLongClickListener(this);
    }


    /**
     * 显示图片来源选择对话框
     */
    private void showPhotoSourceDialog() {
        DebugLog.verbose(TAG, "图片");
        new AlertDialog.Builder(mContext).setItems(new String[]{"拍照", "从相册选择"}, new AddRepairImageDialogListener(this)).show();
    }

    /**
     * Handles the back key on any action except ACTION_UP. It deletes both temp directories with
     * their contents and closes the screen. It returns true so the default back handling does not
     * also run.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            FileCache.getInstance().deleteRecursive(tempImageDir);//删除临时目录中的文件
            FileCache.getInstance().deleteRecursive(tempVoiceDir);
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true when the form is rejected, after showing a toast, and false when it passes. The
     * checks run in this order: non-empty description, time format, date format (only the text
     * before the first space of dateText), then isDateTimeBefore. The first failure stops the
     * rest.
     */
    protected boolean validateInput() {
        if (descriptionEdit.getText().toString().length() <= 0) {
            Toast.makeText(this, "请输入具体的维修需求", Toast.LENGTH_LONG).show();
            return true;
        }
        try {
            InputValidator.validateTime(timeText.getText().toString());
            InputValidator.validateDate(dateText.getText().toString().split(" ")[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            return true;
        }
        // The date part and the time text are joined with one space, the same form that
        // onSubmitClick sends as intent_key_time.
        if (!RepairComplaintHelper.isDateTimeBefore(dateText.getText().toString().split(" ")[0] + " " + timeText.getText().toString(), 0, 58))
        {
            Toast.makeText(this, "预约时间要大于1小时", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Recomputes selectedDate from the current time plus one hour in GMT+8, then opens the date
     * dialog.
     */
    @Click(R.id.tv_date)
    public void onDateClick() {//当点击dateText后触发，弹出日期选择Dialog
        DebugLog.verbose(TAG, "点击 tv_date");
        selectedDate = 0;//清空日期数据
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar is lenient, so setting the hour to hour+1 rolls over. At 23:30 this gives 00:30
        // of the next day, and that next day becomes the date used.
        rightNow.set(Calendar.HOUR_OF_DAY, rightNow.get(Calendar.HOUR_OF_DAY) + 1);   //在原有基础上 增加1小时

        // Calendar.MONTH is zero-based, hence the +1: March is 2 in Calendar and is passed as 3.
        selectedDate = RepairComplaintHelper.toDateInt(mContext, rightNow.get(Calendar.YEAR), rightNow.get(Calendar.MONTH) + 1, rightNow.get(Calendar.DAY_OF_MONTH));
        DebugLog.verbose(TAG, "当前选取时间：" + selectedDate);
        showDateDialog("请选择预约日期：", new CustomDateSetListener(this), 0, 0, 0);
    }

    /**
     * Runs once the views are injected. It fills date and time with the helper's defaults, builds
     * both grids and resolves the temp directories. When the activity is recreated,
     * onRestoreInstanceState later overwrites these values from the bundle.
     */
    @AfterViews
    public void initViews() {
        fileList = new ArrayList<FileListUnit>();
        String[] rightNow = RepairComplaintHelper.getDefaultDateTimeAfterHour();
        dateText.setText(rightNow[0]);
        timeText.setText(rightNow[1]);

        initImageGrid();
        initVoiceGrid();
        // tempVoiceDir must be set before a voice slot is tapped, because onItemClick builds the
        // recording path inside it.
        tempVoiceDir = RepairComplaintHelper.getCacheDir("temp_voice");   //"temp_voice" 目录
        tempImageDir = RepairComplaintHelper.getCacheDir("temp_image");//"temp_image" 目录
    }

    /**
     * Checks run in this order: room binding, validateInput, non-empty contact name, non-empty
     * phone, InputValidator.checkPhone, then a loaded serviceInfo. Each failing step returns
     * without sending anything.
     */
    @Click(R.id.btn_send)
    public void onSubmitClick() {//发送按键
        if (RepairComplaintHelper.checkRoomBound(mContext)) return;
        // validateInput returns false on success, so this body runs only for an accepted form.
        if (!validateInput()) {
            if (TextUtils.isEmpty(peopleNameEdit.getText().toString())) {
                Toast.makeText(mContext, "联系人 不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                Toast.makeText(mContext, "请输入电话号码", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                InputValidator.checkPhone(phoneEdit.getText().toString());
            } catch (Exception e) {
                DebugLog.verbose(TAG, e.getMessage());
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_LONG).show();
                return;
            }

            DebugLog.verbose(TAG, "立即预约");
            // Without serviceInfo the title, household serial and prices are unknown, so the load
            // is started again and the user has to tap again.
            if (serviceInfo == null) {
                Toast.makeText(mContext, "服务信息未加载，请稍后重试", Toast.LENGTH_LONG).show();
                loadServiceInfo();
                return;
            }
            Intent intent = new Intent(mContext, AddRepairActivity_.class);
            intent.putExtra("intent_key_title", serviceInfo.getServiceName());
            intent.putExtra("intent_Key_id", serviceId);

            intent.putExtra("intent_key_addr", addressText.getText());
            intent.putExtra("intent_key_people_name", peopleNameEdit.getText());
            intent.putExtra("intent_key_phone", phoneEdit.getText());
            // Household serial and property name come from the first contactor only, so the
            // contactor list must not be empty.
            intent.putExtra("intent_key_household_serial", serviceInfo.getContactorList().get(0).getHouseholdSerial());

            intent.putExtra("intent_key_service_remark", descriptionEdit.getText());//描述信息

            intent.putExtra("intent_key_image_list", (Serializable) imageList);//图片
            intent.putExtra("intent_key_voice_list", (Serializable) voiceList);//语音



            intent.putExtra("intent_key_property_name",serviceInfo.getContactorList().get(0).getPropertyName() );
            intent.putExtra("intent_key_current_price", serviceInfo.getCurrentPrice());
            // The current price is passed under both price keys.
            intent.putExtra("intent_key_all_price", serviceInfo.getCurrentPrice());
            // For example, a dateText of "A B" with timeText "T" gives "A T"; anything after the
            // first space in dateText is dropped.
            intent.putExtra("intent_key_time", dateText.getText().toString().split(" ")[0] + " " + timeText.getText().toString());

            startActivity(intent);
            // Finishing after starting AddRepairActivity_ means back from that screen does not
            // return here.
            finish();
        }
    }

    /**
     * Opens the time picker preset to one hour from now in GMT+8, so 14:20 becomes 15:20. At 23:xx
     * the hour wraps to 0 through Calendar rollover.
     */
    @Click(R.id.tv_time)
    public void onTimeClick() {//当点击timeText后触发，弹出时间选择Dialog
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        rightNow.set(Calendar.HOUR_OF_DAY, rightNow.get(Calendar.HOUR_OF_DAY) + 1);
        int nowHour = rightNow.get(Calendar.HOUR_OF_DAY);
        int nowMinute = rightNow.get(Calendar.MINUTE);

        showDefaultTimeDialog(new CustomTimeSetListener(this), nowHour, nowMinute);
    }

    //结果码-1(RESULT_OK)是成功、第一个参数是请求码
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        System.out.println("intent=====" + intent);
        // Any result other than RESULT_OK returns here, before the adapters are refreshed and
        // before tempImageFile is cleared.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                DebugLog.verbose(TAG, "获取相机图片成功！！");
                // The camera branch relies on tempImageFile pointing at an existing file. After
                // recreation, that file comes from the path restored in onRestoreInstanceState.
                if ((tempImageFile != null) && (tempImageFile.exists())) {
                    DebugLog.verbose(TAG, "(mTempFile != null) && (mTempFile.exists())");
                    RepairComplaintHelper.compressAndAddPicture(mContext, imageList, "temp_image", tempImageFile, 0, MAX_MEDIA_COUNT);
                } else {
                    Toast.makeText(mContext, "创建图片失败", Toast.LENGTH_LONG).show();
                    DebugLog.verbose(TAG, "无法创建临时文件，导致图片无法获取！");
                }
                break;
            case REQUEST_CODE_GALLERY:
                DebugLog.verbose(TAG, "获取图库图片成功！！");
                // The picked Uri is resolved to a File and stored in tempImageFile, then added the
                // same way as a camera shot.
                tempImageFile = RepairComplaintHelper.getFileFromUri(mContext, intent);
                RepairComplaintHelper.compressAndAddPicture(mContext, imageList, "temp_image", tempImageFile, 0, MAX_MEDIA_COUNT);
                break;
            case ImageBrowerActivity.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    {
                        // i counts from 1 for the first returned path and is passed to
                        // compressAndAddPicture; the camera and gallery branches pass 0 instead.
                        int i = 0;
                        final ArrayList<String> arrlist = intent.getStringArrayListExtra("ImageBrower_intent_key_result");
                        for (final String string : arrlist) {
                            ++i;
                            DebugLog.verbose(TAG, "位置" + i + "路径=" + string);
                            File tempFile = new File(string);
                            RepairComplaintHelper.compressAndAddPicture(mContext, imageList, "temp_image", tempFile, i, MAX_MEDIA_COUNT);
                        }
                    }
                }
                break;
            case GetAudioActivity.REQUEST_CODE_RECORD:
                RepairComplaintHelper.addRecordedAudio(mContext, voiceList, intent, MAX_MEDIA_COUNT);
                break;
            default:
                break;
        }
        // Both adapters are refreshed whichever request came back. Clearing tempImageFile
        // afterwards stops a later result from reusing an old file.
        imageAdapter.notifyDataSetChanged();
        voiceAdapter.notifyDataSetChanged();
        tempImageFile = null;
    }

    //生命周期
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.verbose(TAG, "--onCreate--");
        // Intent extras are read first because loadServiceInfo needs serviceId.
        readIntentExtras();
        // On recreation the service info comes back from the bundle in onRestoreInstanceState,
        // which fetches it again only if it had not been loaded.
        if (savedInstanceState == null) {
            DebugLog.verbose(TAG, "onCreate savedInstanceState == null");
            loadServiceInfo();
        } else {
            DebugLog.verbose(TAG, "onCreate savedInstanceState != null");
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the confirm dialog from onItemLongClick before the window goes away.
        dismissCustomDialog(this.dialog);//隐藏Alert对话窗
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (adapterView.getId()) {
            case R.id.gv_picture:
                DebugLog.verbose(TAG, "图片GridView");
                // An entry with an empty file URL opens the photo source dialog; any other entry
                // opens the image viewer.
                if ("".equals(imageList.get(position).getFileUrl())) {
                    showPhotoSourceDialog();//显示》》》图片来源选择对话框
                } else {
                    DebugLog.verbose(TAG, "查看图片路径：" + imageList.get(position).getFileUrl());
                    Intent intent = new Intent(mContext, ImageViewerActivity.class);
                    // getLocal 2 passes the file as a local path and 1 passes it as a remote URL.
                    // Any other value starts the viewer with neither extra.
                    if ((imageList.get(position).getLocal() == 2)) {//从本地添加
                        intent.putExtra("path", imageList.get(position).getFileUrl());
                    } else if ((imageList.get(position).getLocal() == 1)) {//从服务器获取的
                        intent.putExtra("url", imageList.get(position).getFileUrl());
                    }
                    mContext.startActivity(intent);
                }
                break;
            case R.id.gv_voice:
                DebugLog.verbose(TAG, "声音GridView");
                if ("".equals(voiceList.get(position).getFileUrl())) {
                    // A true result from the cached check blocks recording and shows the
                    // forbidden-voice dialog.
                    if (checkCameraPermission()) {
                        showAlertDialogWithDismiss(
                                getString(R.string.voice_forbidden_tips),
                                getString(R.string.voice_forbidden_content),
                                getString(R.string.voice_forbidden_btntxt));
                        return;
                    }
                    // Each recording gets a random .amr name inside tempVoiceDir, so repeated
                    // recordings land in separate files. The back handler in dispatchKeyEvent
                    // deletes this directory.
                    File tempFile = new File(tempVoiceDir.getAbsoluteFile(), UUID.randomUUID().toString() + ".amr");
                    DebugLog.verbose(TAG, "音频文件tempVoice路径：" + tempFile.getAbsolutePath());
                    GetAudioActivity.launch(this, tempFile.getAbsolutePath());
                } else {//播放语音
                    Intent intent = new Intent(this, PlayAudioAcitity.class);
                    intent.putExtra("key_path", voiceList.get(position).getFileUrl());
                    intent.putExtra("key_long", voiceList.get(position).getLengthOfTime());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only entries with a file URL offer removal; long-pressing an empty slot does nothing.
        switch (adapterView.getId()) {
            case R.id.gv_picture:
                if (!"".equals(imageList.get(position).getFileUrl())) {
                    // The dialog is kept in dialog so onDestroy can dismiss it. The delete
                    // listener receives the position of the entry to remove.
                    dialog = showConfirmDialog("提示", "是否要移除此图片？", "确定", new DeletePictureDialogListener(this, position), "取消", new DismissAppointmentDialogListener(this));
                }
                break;
            case R.id.gv_voice:
                if (!"".equals(voiceList.get(position).getFileUrl())) {
                    dialog = showConfirmDialog("提示", "是否要移除此音频？", "确定", new DeleteAttachmentDialogListener(this, position), "取消", new DismissAppointmentRepairDialogListener(this));
                }
                break;
            default:
                break;
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    /**
     * Its keys must match those written in onSaveInstanceState. It runs after onCreate and
     * initViews, so the lists and adapters already exist.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        DebugLog.verbose(TAG, "--onRestoreInstanceState--");
        if (savedInstanceState == null) {
            DebugLog.verbose(TAG, "onRestoreInstanceState savedInstanceState == null");
            return;
        }
        // The camera temp path is present only if onSaveInstanceState had one to store.
        CharSequence tempPath = savedInstanceState.getCharSequence("savedInstanceState_key_temp_file");
        if (tempPath != null) tempImageFile = new File(tempPath.toString());
        descriptionEdit.setText(savedInstanceState.getCharSequence("savedInstanceState_key_description", ""));
        {
            peopleNameEdit.setText(savedInstanceState.getCharSequence("savedInstanceState_key_name"));
            phoneEdit.setText(savedInstanceState.getCharSequence("savedInstanceState_key_phone"));
            addressText.setText(savedInstanceState.getCharSequence("savedInstanceState_key_address"));

        }
        // Date and time fall back to the current date and time when their keys are missing.
        String[] rightNow = RepairComplaintHelper.getCurrentDateTime();
        dateText.setText(savedInstanceState.getCharSequence("savedInstanceState_key_date", rightNow[0]));
        timeText.setText(savedInstanceState.getCharSequence("savedInstanceState_key_time", rightNow[1]));
        // The lists are cleared and refilled in place because the adapters hold these same list
        // objects.
        imageList.clear();
        imageList.addAll((List<FileListUnit>) savedInstanceState.getSerializable("savedInstanceState_key_photo_list"));
        imageAdapter.notifyDataSetChanged();
        voiceList.clear();
        voiceList.addAll((List<FileListUnit>) savedInstanceState.getSerializable("savedInstanceState_key_voice_list"));
        voiceAdapter.notifyDataSetChanged();
        serviceId = savedInstanceState.getString("savedInstanceState_key_id", "");
        setCustomTitle(savedInstanceState.getString("savedInstanceState_key_title", ""));
        priceText.setText(savedInstanceState.getCharSequence("savedInstanceState_key_price", ""));
        // A restored serviceInfo skips the network load. When it is missing, a new load starts,
        // and fillFromServiceInfo below only logs the null.
        serviceInfo = (QueryServiceInfo) savedInstanceState.getSerializable("savedInstanceState_key_contant");
        if (serviceInfo == null) loadServiceInfo();
        fillFromServiceInfo(serviceInfo);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks both cached checks stale, so each one re-queries on its first call after the
        // screen resumes.
        cameraCheckPending = true;
        storageCheckPending = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        DebugLog.verbose(TAG, "--onSaveInstanceState--");
        if (outState == null) {
            DebugLog.verbose(TAG, "onSaveInstanceState savedInstanceState == null");
        } else {
            DebugLog.verbose(TAG, "onSaveInstanceState savedInstanceState != null");
        }
        // Only a pending camera file is saved; with a null file no key is written.
        if (tempImageFile != null)
            outState.putCharSequence("savedInstanceState_key_temp_file", tempImageFile.getAbsolutePath());
        outState.putCharSequence("savedInstanceState_key_description", descriptionEdit.getText().toString());
        outState.putCharSequence("savedInstanceState_key_date", dateText.getText());
        outState.putCharSequence("savedInstanceState_key_time", timeText.getText());
        outState.putSerializable("savedInstanceState_key_photo_list", (Serializable) imageList);
        outState.putSerializable("savedInstanceState_key_voice_list", (Serializable) voiceList);
        outState.putCharSequence("savedInstanceState_key_title", getCustomTitle());
        outState.putString("savedInstanceState_key_id", serviceId);
        outState.putCharSequence("savedInstanceState_key_price", priceText.getText());
        outState.putCharSequence("savedInstanceState_key_name", peopleNameEdit.getText());
        outState.putCharSequence("savedInstanceState_key_phone", phoneEdit.getText());
        outState.putCharSequence("savedInstanceState_key_address", addressText.getText());
        // serviceInfo is stored whole, possibly null, so that a restore can skip reloading.
        outState.putSerializable("savedInstanceState_key_contant", serviceInfo);
    }

    //生命周期--end

    private List<QueryServiceInfo.ContactorListBean> contactorList = null;//联系人列表，默认取第一个

    /**
     * Fills contact name, phone, address, price and description from the service info; a null
     * argument only logs.
     */
    void fillFromServiceInfo(QueryServiceInfo serviceInfo) {
        if (serviceInfo == null) {
            DebugLog.verbose(TAG, "mQueryServiceInfo == null");
        } else {
            contactorList = serviceInfo.getContactorList();
            // Requires at least one contactor; only the first one is shown.
            final QueryServiceInfo.ContactorListBean contactorListBean = contactorList.get(0);

            String peopleName = contactorListBean.getPeopleName();
            peopleNameEdit.setText(peopleName);
            // Moves the cursor to the end of any prefilled text.
            if (!TextUtils.isEmpty(peopleName)) peopleNameEdit.setSelection(peopleName.length());

            String phone = contactorListBean.getPhone();
            phoneEdit.setText(phone);
            if (!TextUtils.isEmpty(phone)) phoneEdit.setSelection(phone.length());

            addressText.setText(contactorListBean.getAddr());
            // The price is shown with a yuan sign and a space before it.
            priceText.setText("￥ " + serviceInfo.getCurrentPrice());


            describeText.setText(serviceInfo.getServiceDesc());
        }
    }

}
