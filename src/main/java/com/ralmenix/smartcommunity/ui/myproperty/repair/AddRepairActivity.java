/*
 * Shows a repair order that an earlier screen built, uploads its local photos and voice clips, and
 * then submits the order. afterViews reads the intent into the text views and two file lists, then
 * binds each list to its grid. A submit click runs three phases in strict order: uploadImages,
 * then uploadVoices, then submitBill. Each upload phase starts the next one at once when it has
 * nothing local to send; otherwise its callback starts it when the shared pendingUploads count
 * falls to zero. Results for uploaded files collect in uploadResults and are handed, with
 * uploadList, to RepairComplaintHelper.drainUploadMap. uploadList is the file list sent with the
 * order.
 */
package com.ralmenix.smartcommunity.ui.myproperty.repair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.adapter.PropertyImageVoiceAdapter;
import com.ralmenix.smartcommunity.ui.mycircle.ImageViewerActivity;
import com.ralmenix.smartcommunity.ui.myproperty.PlayAudioAcitity;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.FileUploader;
import com.ralmenix.smartcommunity.util.FilesUploadResult;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 确认下订单界面
 *
 */
@EActivity(R.layout.activity_add_repair)
public class AddRepairActivity extends BaseInjectActivity implements AdapterView.OnItemClickListener {
    final String TAG = getClass().getSimpleName();
    @ViewById(R.id.tv_people)
    TextView peopleNameText;
    @ViewById(R.id.tv_phone)
    TextView phoneText;
    /**
     * 地址
     */
    @ViewById(R.id.tv_address)
    TextView addressText;
    @ViewById(R.id.tv_service)
    TextView serviceText;
    /**
     * 时间
     */
    @ViewById(R.id.tv_date)
    TextView dateText;
    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.tv_totle_fee)
    TextView totalFeeText;
    @ViewById(R.id.tv_description)
    TextView descriptionText;
    @ViewById(R.id.tv_image_count)
    TextView imageCountText;
    @ViewById(R.id.tv_voice_count)
    TextView voiceCountText;
    @ViewById(R.id.gv_picture)
    GridView pictureGrid;
    @ViewById(R.id.gv_voice)
    GridView voiceGrid;
    @ViewById(R.id.btn_submit)
    Button submitButton;
    /**
     * Taken from the application singleton when the activity object is constructed; submitBill
     * sends the order through it.
     */
    UUMS uumsClient = MerchantApp.getInstance().getUums();
    String repairId = null;
    String householdSerial = null;
    /**
     * Files shown in the picture grid as received in the intent; entries with local code 2 are
     * uploaded on submit, others are sent as they are.
     */
    List<FileListUnit> imageList = null;
    List<FileListUnit> voiceList = null;
    /**
     * File list passed to addRepairsBill: network entries are added directly by the upload phases,
     * uploaded ones arrive through drainUploadMap.
     */
    List<FileListUnit> uploadList = null;
    /**
     * Cache folders obtained in afterViews and deleted in onDestroy.
     */
    File tempVoiceFile = null;
    File tempImageFile = null;
    PropertyImageVoiceAdapter voiceAdapter = null;
    PropertyImageVoiceAdapter imageAdapter = null;
    private FileUploader imageUploader = null;
    private FileUploader voiceUploader = null;
    /**
     * Voice durations keyed by local path, filled before each voice upload so VoiceUploadCallback,
     * which only gets the file key, can set the length on the uploaded unit.
     */
    private HashMap<String, Integer> voiceLengths = null;
    /**
     * One slot per started upload, keyed by local path: a null placeholder is put when the upload
     * starts and the callback replaces it with the uploaded unit. Replacing a key keeps its first
     * insertion position, so the order follows the list, whatever order the replies come in.
     */
    private LinkedHashMap<String, FileListUnit> uploadResults = null;
    /**
     * Uploads still outstanding in the current phase; both phases share it, and the voice phase
     * resets it only after the image phase has reached zero.
     */
    private int pendingUploads;
    /**
     * Receives the failure messages that the upload callbacks post through
     * RepairComplaintHelper.sendUploadFailMessageWithReason.
     */
    private Handler handler = new AddRepairHandler(this);
    /**
     * Price strings read from the intent, shown with a ￥ prefix and sent unchanged with the order.
     */
    private String totalPrice;
    private String currentPrice;
    private String propertyName;
    private static final int CODE_THREE = 3, CODE_FOUR = 4, CODE_FIVE = 5;

    /**
     * Runs once the views are injected: loadIntentData writes into the text views, and the grid
     * setup needs the lists it fills, so this order must hold.
     */
    @AfterViews
    public void afterViews() {
        this.setCustomTitle("订单确认");

        loadIntentData();
        // The cache folders are fetched only after loadIntentData, and onDestroy deletes them
        // again.
        tempVoiceFile = RepairComplaintHelper.getCacheDir("temp_voice");
        tempImageFile = RepairComplaintHelper.getCacheDir("temp_image");

        setupImageGrid();
        setupVoiceGrid();

    }

    /**
     * Creates every collection and both uploaders before touching the intent, so later methods
     * never find them null; each uploader gets its callback once per activity instance.
     */
    private void loadIntentData() {
        imageList = new ArrayList<>();
        voiceList = new ArrayList<>();
        uploadList = new ArrayList<>();
        voiceLengths = new HashMap<>();
        uploadResults = new LinkedHashMap<>();
        imageUploader = new FileUploader();
        voiceUploader = new FileUploader();
        imageUploader.setListener(new ImageUploadCallback());
        voiceUploader.setListener(new VoiceUploadCallback());
        Intent intent = getIntent();
        // Each display extra fills its view directly; repairId, householdSerial and propertyName
        // are kept in fields for submitBill.
        serviceText.setText(intent.getCharSequenceExtra("intent_key_title"));
        //服务id（预约）
        repairId = intent.getStringExtra("intent_Key_id");
        addressText.setText(intent.getCharSequenceExtra("intent_key_addr"));
        peopleNameText.setText(intent.getCharSequenceExtra("intent_key_people_name"));
        phoneText.setText(intent.getCharSequenceExtra("intent_key_phone"));
        //设置房间号
        householdSerial = intent.getStringExtra("intent_key_household_serial");
        propertyName = intent.getStringExtra("intent_key_property_name");
        descriptionText.setText(intent.getCharSequenceExtra("intent_key_service_remark"));

        // Both list extras must be present as serialized lists of FileListUnit, since addAll fails
        // on a null argument.
        imageList.addAll((List<FileListUnit>) intent.getSerializableExtra("intent_key_image_list"));
        voiceList.addAll((List<FileListUnit>) intent.getSerializableExtra("intent_key_voice_list"));
        // toString() is called directly on the extra, so the current and total price extras are
        // required.
        currentPrice = intent.getCharSequenceExtra("intent_key_current_price").toString();
        priceText.setText("￥" + currentPrice);
        totalPrice = intent.getCharSequenceExtra("intent_key_all_price").toString();
        totalFeeText.setText("￥" + totalPrice);
        //时间
        dateText.setText(intent.getStringExtra("intent_key_time"));
    }

    private void setupImageGrid() {
        // The helper trims the list before it is adapted; uploadImages still checks the last entry
        // for an empty URL on its own.
        RepairComplaintHelper.removeEmptyLastItem(imageList);
        imageAdapter = new PropertyImageVoiceAdapter(this, imageList, R.layout.item_add_repair_voice);
        pictureGrid.setAdapter(imageAdapter);
        pictureGrid.setOnItemClickListener(this);
    }

    private void setupVoiceGrid() {
        RepairComplaintHelper.removeEmptyLastItem(voiceList);
        voiceAdapter = new PropertyImageVoiceAdapter(this, voiceList, R.layout.item_add_repair_voice);
        voiceGrid.setAdapter(voiceAdapter);
        voiceGrid.setOnItemClickListener(this);
    }

    /**
     * 提交订单
     */
    private void submitBill() {
        // Reached only after both upload phases, when uploadList holds every file; nothing is sent
        // without a repair id from the intent.
        DebugLog.verbose(TAG, "提交");
        if (repairId != null && !"".equals(repairId)) {
            String address = addressText.getText().toString();
            String peopleName = peopleNameText.getText().toString();
            String phone = phoneText.getText().toString();
            String title = serviceText.getText().toString();
            String time = dateText.getText().toString();
            // The bill result goes to AddRepairBillContinuation on the UI thread with the total
            // price and title; both continueWith steps run whether that step succeeded or failed,
            // first the shared failure continuation, then AddRepairContinuation.
            uumsClient.addRepairsBill(address, peopleName, phone, householdSerial, descriptionText.getText().toString(), uploadList, propertyName, currentPrice, totalPrice, repairId, title, time)
                    .onSuccess(new AddRepairBillContinuation(this, totalPrice, title), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new AddRepairContinuation(this));
        }


    }

    @Click(R.id.btn_submit)
    public void onSubmitClicked() {
        //是否没有绑定房间
        if (RepairComplaintHelper.checkRoomBound(mContext)) {
            return;
        }
        //检测当前订单是否过期
        if (!RepairComplaintHelper.isDateTimeBefore(dateText.getText().toString(), 0, 55)) {

            // Submission stops here when the helper rejects the shown date text; no upload is
            // started.
            Toast.makeText(mContext, "订单已过期，请重新下单", Toast.LENGTH_SHORT).show();
            return;
        }

        // The button is disabled and progress shown before any upload starts, so a second tap
        // cannot begin a parallel run. Clearing uploadList drops entries left by an earlier
        // attempt.
        submitButton.setEnabled(false);
        showProgress("提交中……");
        uploadList.clear();

        uploadImages(imageList);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 103, which the log lines tie to the payment screen: whatever its result, the
        // user is sent to QueryRepairBillsActivity_ and this screen closes.
        if (requestCode == 103) {
            if (resultCode == RESULT_OK) {
                DebugLog.verbose(TAG, "支付界面 成功返回");
            } else {
                DebugLog.verbose(TAG, "支付界面 返回失败");
            }
            Intent i = new Intent(mContext, QueryRepairBillsActivity_.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the temporary voice and image cache folders set up in afterViews, unless the
        // activity is recreated with the intent's lists that still point into them.
        if (!isChangingConfigurations()) {
            FileCache.getInstance().deleteRecursive(tempImageFile);
            FileCache.getInstance().deleteRecursive(tempVoiceFile);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both grids share this listener, so the grid's view id decides which list the position
        // indexes.
        switch (parent.getId()) {
            case R.id.gv_picture:
                DebugLog.verbose(TAG, "图片GridView");
                DebugLog.verbose(TAG, "查看图片路径：" + imageList.get(position).getFileUrl());
                Intent it = new Intent(mContext, ImageViewerActivity.class);
                // Local code 2 passes a file path and code 1 a URL; any other code starts the
                // viewer with neither extra.
                if (imageList.get(position).getLocal() == 2) {
                    it.putExtra("path", imageList.get(position).getFileUrl());
                } else if (imageList.get(position).getLocal() == 1) {
                    it.putExtra("url", imageList.get(position).getFileUrl());
                }
                mContext.startActivity(it);
                break;
            case R.id.gv_voice:
                DebugLog.verbose(TAG, "声音GridView");
                Intent intent = new Intent(AddRepairActivity.this, PlayAudioAcitity.class);
                intent.putExtra("key_path", voiceList.get(position).getFileUrl());
                // The player gets the clip's path or URL together with its stored length.
                intent.putExtra("key_long", voiceList.get(position).getLengthOfTime());
                startActivity(intent);
                break;
        }

    }

    /**
     * First phase: each local image (code 2) is uploaded and counted, and every other entry goes
     * straight into uploadList. If nothing was started, the voice phase runs at once; otherwise
     * ImageUploadCallback starts it when the count returns to zero.
     */
    protected void uploadImages(List<FileListUnit> list) {
        DebugLog.verbose(TAG, "上传图片");
        pendingUploads = 0;
        if (list.size() > 0) {
            int count;
            // An empty URL in the last slot is skipped. Example: three entries whose last URL is
            // empty give count 2, so only indices 0 and 1 are examined.
            if ("".equals(list.get(list.size() - 1).getFileUrl())) {
                DebugLog.verbose(TAG, "最后一位为空");
                count = list.size() - 1;
            } else {
                DebugLog.verbose(TAG, "最后一位不为空");
                count = list.size();
            }
            for (int i = 0; i < count; i++) {
                if (2 == list.get(i).getLocal()) {
                    DebugLog.verbose(TAG, "本地文件，需上传");
                    pendingUploads++;
                    // The local path is both the file key and the file to send, so the callback's
                    // fileKey matches the keys in uploadResults and voiceLengths.
                    imageUploader.upload(list.get(i).getFileUrl(), list.get(i).getFileUrl(),
                            MerchantApp.getInstance().getImageUploadUrl(), null);
                    uploadResults.put(list.get(i).getFileUrl(), null);
                } else {
                    DebugLog.verbose(TAG, "网络文件，无需上传，直接放入mUploadList表中");
                    uploadList.add(list.get(i));
                }
            }
            // 没有本地图片需上传时直接上传语音
            if (pendingUploads == 0) {
                DebugLog.verbose(TAG, "没有需要上传的图片");
                uploadVoices(voiceList);
            }
        } else {
            DebugLog.verbose(TAG, "没有需要上传的图片");
            uploadVoices(voiceList);
        }

    }

    /**
     * Second phase, on the same scheme as uploadImages but with the file upload URL and each
     * clip's length recorded. When nothing local is pending it submits the bill directly;
     * otherwise VoiceUploadCallback does.
     */
    protected void uploadVoices(List<FileListUnit> list) {
        DebugLog.verbose(TAG, "上传语音");
        pendingUploads = 0;
        if (list.size() > 0) {
            int count;
            if ("".equals(list.get(list.size() - 1).getFileUrl())) {
                count = list.size() - 1;
            } else {
                count = list.size();
            }
            for (int i = 0; i < count; i++) {
                if (2 == list.get(i).getLocal()) {
                    DebugLog.verbose(TAG, "本地文件，需上传");
                    pendingUploads++;
                    voiceUploader.upload(list.get(i).getFileUrl(), list.get(i).getFileUrl(),
                            MerchantApp.getInstance().getFileUploadUrl(), null);
                    voiceLengths.put(list.get(i).getFileUrl(), list.get(i).getLengthOfTime());
                    uploadResults.put(list.get(i).getFileUrl(), null);
                } else {
                    DebugLog.verbose(TAG, "网络文件，无需上传，直接放入mUploadList表中");
                    uploadList.add(list.get(i));
                }
            }
            // 没有本地语音需上传时直接提交订单
            if (pendingUploads == 0) {
                DebugLog.verbose(TAG, "没有需要上传的语音");
                submitBill();
            }
        } else {
            DebugLog.verbose(TAG, "没有需要上传的语音");
            submitBill();
        }

    }

    /**
     * Handles image upload replies; only onResult has behaviour.
     */
    public class ImageUploadCallback implements FileUploader.UploadListener {
        @Override
        public void onStart(String fileKey, int code) {

        }

        @Override
        public void onProgress(String fileKey, int code) {

        }

        @Override
        public synchronized void onResult(String fileKey, int responseCode, String message) {
            DebugLog.debug(TAG, "fileKey=" + fileKey + "\n" + "responseCode=" + responseCode + "\n" + "message="
                    + message);
            Bundle data = new Bundle();
            // Only response code 1 counts as success. Any other code, or a reply without files,
            // posts a failure message and leaves the count unchanged, so the voice phase is not
            // started.
            if (responseCode == 1) {
                ImagesUploadResult result = GsonUtil.fromJson(message, ImagesUploadResult.class);

                if (result.getList() != null && result.getList().size() > 0) {
                    // Counted down only for a stored file, so a reply with an empty list keeps
                    // the count above zero.
                    pendingUploads--;
                    FileListUnit unit = new FileListUnit();
                    // Only the first returned entry is used; its o_path becomes the network URL of
                    // the new image unit.
                    String image = result.getList().get(0).getO_path();
                    DebugLog.verbose(TAG, "上传图片返回路径：" + image);
                    unit.setType(1);//0其他、1，图像、2音频
                    unit.setFileUrl(image);
                    unit.setLocal(1);//是否本地：1网络图、2本地图
                    unit.setLengthOfTime(0);
                    uploadResults.put(fileKey, unit);
                    // The last outstanding reply moves the collected results into uploadList and
                    // starts the voice phase from this callback.
                    if (pendingUploads == 0) {
                        DebugLog.verbose(TAG, "=======上传图片成功=======");
                        pendingUploads = 0;
                        RepairComplaintHelper.drainUploadMap(uploadResults, uploadList);
                        uploadVoices(voiceList);
                    } else {
                        DebugLog.verbose(TAG, "还有" + pendingUploads + "待上传");
                    }
                } else {
                    DebugLog.verbose(TAG, "上传图片失败，服务器返回空");
                    RepairComplaintHelper.sendUploadFailMessageWithReason(handler, data, message);
                    return;
                }
            } else {
                DebugLog.verbose(TAG, "上存失败：" + message);
                RepairComplaintHelper.sendUploadFailMessageWithReason(handler, data, message);
            }
        }
    }

    /**
     * Voice counterpart of ImageUploadCallback: it builds type 2 units and ends the chain by
     * calling submitBill once the count reaches zero.
     */
    public class VoiceUploadCallback implements FileUploader.UploadListener {
        @Override
        public void onStart(String fileKey, int code) {

        }

        @Override
        public void onProgress(String fileKey, int code) {

        }

        @Override
        public synchronized void onResult(String fileKey, int responseCode, String message) {
            DebugLog.debug(TAG, "fileKey=" + fileKey + "\n" + "responseCode=" + responseCode + "\n" + "message="
                    + message);
            Bundle data = new Bundle();
            if (responseCode == 1) {
                DebugLog.verbose(TAG, "还有" + pendingUploads + "待上传");
                FilesUploadResult result = GsonUtil.fromJson(message, FilesUploadResult.class);

                if (result.getList() != null && result.getList().size() > 0) {
                    pendingUploads--;
                    FileListUnit unit = new FileListUnit();
                    String voice = result.getList().get(0).getPath();
                    DebugLog.verbose(TAG, "上传语音返回路径：" + voice);
                    unit.setType(2);//0其他、1，图像、2音频
                    unit.setFileUrl(voice);
                    unit.setLocal(1);//是否本地：1网络图、2本地图
                    // The duration saved under the same key in uploadVoices; it is unboxed here,
                    // so that key must be present.
                    unit.setLengthOfTime(voiceLengths.get(fileKey));
                    uploadResults.put(fileKey, unit);
                    if (pendingUploads == 0) {
                        DebugLog.verbose(TAG, "=======上传语音成功=======");
                        pendingUploads = 0;
                        RepairComplaintHelper.drainUploadMap(uploadResults, uploadList);
                        submitBill();
                    } else {
                        DebugLog.verbose(TAG, "还有" + pendingUploads + "待上传");
                    }
                } else {
                    DebugLog.verbose(TAG, "上传图片失败，服务器返回空");
                    RepairComplaintHelper.sendUploadFailMessageWithReason(handler, data, message);
                    return;
                }
            } else {
                DebugLog.verbose(TAG, "上存失败：" + message);
                RepairComplaintHelper.sendUploadFailMessageWithReason(handler, data, message);
            }
        }
    }

}
