/*
 * Static helpers for the repair and complaint screens: a room selector built from LoginSession,
 * photo and voice attachment lists, progress and reply lists, dates formatted and compared in
 * GMT+8, and jumps to other apps or advert pages. Attachment lists end with an empty-url
 * placeholder while they are below their maximum size. The largest part is a picture upload
 * pipeline kept in static fields. selectGetPictureMethod resets that state and starts the camera
 * or picker, and dealPictureResult must then get the returned data to compress the images and
 * start uploads. ImagesUploadListener gathers each file's response and progress and reports
 * through the static handler, which passes the final JSON to the WebActivity2 and then releases
 * the state, so it serves one batch at a time.
 */
package com.ralmenix.smartcommunity.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.constant.Global;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.ComplaintDetailProgressAdapter;
import com.ralmenix.smartcommunity.ui.adapter.RepairDetailProgressAdapter;
import com.ralmenix.smartcommunity.ui.adapter.ReplyListAdapter;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity_;
import com.ralmenix.smartcommunity.ui.widget.AutoScrollViewPager;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.dialog.ControllableProgressDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.ui.widget.list.MyScrollListView;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.FileUploader;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.LocationRequest;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.PhotoHelper;

public class RepairAndComplaintController {
    private static final String TAG = "RepairAndComplaintCtr";
    /***
     * 照片.语音.切换界面存储文件路径
     ****/
    public static final String INTENT_IMAGE_LIST = "intent_key_image_list";
    /**
     * Intent extra keys; both the sender and the receiver of an Intent must use the same constant,
     * since the values are plain strings.
     */
    public static final String INTENT_VOICE_LIST = "intent_key_voice_list";
    public static final String INTENT_TIME = "intent_key_time";
    public static final String INTENT_HOUSEHOLD_SERIAL = "intent_key_household_serial";
    public static final String INTENT_REFUND_TYPE = "intent_key_return_type";
    public static final String INTENT_KEY_PEOPLE_NAME = "intent_key_people_name";
    public static final String INTENT_KEY_PHONE = "intent_key_phone";
    public static final String INTENT_KEY_ADDR = "intent_key_addr";
    public static final String INTENT_ALL_PRICE = "intent_key_all_price";
    public static final String INTENT_CURRENT_PRICE = "intent_key_current_price";
    public static final String INTENT_PROPERTY_NAME = "intent_key_property_name";
    public static final String INTENT_SERVICE_REMARK = "intent_key_service_remark";
    /**广告详情页跳转参数****/
    public static final String INTENT_KEY_ID = "intent_Key_id";
    public static final String INTENT_KEY_TITLE = "intent_key_title";
    public static final String INTENT_KEY_URL = "intent_key_url";
    /**界面切换数据更新****/
    public static final String SAVE_KEY_ID = "savedInstanceState_key_id";
    /**
     * Bundle keys for saving and restoring screen state; the shared prefix keeps them apart from
     * the intent keys above.
     */
    public static final String SAVE_KEY_PRICE = "savedInstanceState_key_price";
    public static final String SAVE_KEY_NAME = "savedInstanceState_key_name";
    public static final String SAVE_KEY_PHONE = "savedInstanceState_key_phone";
    public static final String SAVE_KEY_ADDRESS = "savedInstanceState_key_address";
    public static final String SAVE_KEY_TIME = "savedInstanceState_key_time";
    public static final String SAVE_KEY_DESCRIPTION = "savedInstanceState_key_description";
    public static final String SAVE_KEY_CONTANT = "savedInstanceState_key_contant";
    public static final String SAVE_KEY_PHOTO_LIST = "savedInstanceState_key_photo_list";
    public static final String SAVE_KEY_VOICE_LIST = "savedInstanceState_key_voice_list";
    public static final String SAVE_KEY_REFUND_TYPE = "savedInstanceState_key_refund_type";
    public static final String SAVE_KEY_TEMP_FILE = "savedInstanceState_key_temp_file";
    public static final String SAVE_KEY_DATE = "savedInstanceState_key_date";
    public static final String SAVE_KEY_TITLE = "savedInstanceState_key_title";
    /***
     * 报修状态初始化
     */
    public static final String DEFINE_REPAIRS_COMPLETE = "待确认";
    /**
     * Repair status labels; several share text with the complaint labels below, so an equal string
     * alone does not show which list a status came from.
     */
    public static final String DEFINE_REPAIRS_ALL = "全部状态";
    public static final String DEFINE_REPAIRS_WAIT_PAY = "待付款";
    public static final String DEFINE_REPAIRS_WAIT_DEAL = "待处理";
    public static final String DEFINE_REPAIRS_PROCESSING = "处理中";
    public static final String DEFINE_REPAIRS_WAIT_ASSIGN = "待分配";
    public static final String DEFINE_REPAIRS_FINISH = "处理完成";
    public static final String DEFINE_REPAIRS_CANCEL = "订单关闭";
    public static final String DEFINE_REPAIRS_REFUNDING = "退款中";
    public static final String DEFINE_REPAIRS_REFUND_SUCCESS = "退款成功";
    public static final String DEFINE_REPAIRS_APPLY_REFUND = "申请退款";
    public static final String DEFINE_REPAIRS_REFUND_FAIL = "退款失败";
    /***
     * 服务状态初始化
     */
    public static final String DEFINE_SERVICE_ALL = "全部服务";
    /***
     * 投诉状态初始化
     */
    public static final String DEFINE_COMPLAINT = "状态";
    public static final String DEFINE_COMPLAINT_ALL = "全部";
    public static final String DEFINE_COMPLAINT_WAIT_DEAL = "待处理";
    public static final String DEFINE_COMPLAINT_PROCESSING = "处理中";
    public static final String DEFINE_COMPLAINT_WAIT_ASSIGN = "待分配";
    public static final String DEFINE_COMPLAINT_FINISH = "订单成功";
    public static final String DEFINE_COMPLAINT_CANCEL = "订单关闭";
    /*****
     * 操作按钮状态初始化
     */
    public static final String PAY_FILLUP = "补款付款";
    /**
     * Labels for order action buttons; being display text, any comparison against them matches on
     * the exact wording.
     */
    public static final String PAY_SERVICE = "服务付款";
    public static final String FILLUP_REFUND = "补款退款";
    public static final String SERVICE_REFUND = "服务退款";
    public static final String COMPLETE = "确认完成";
    public static final String FILLUP_DETAIL = "查询详情";
    public static final String AFTER_SALES = "申请售后";
    public static final String CANCEL = "取消订单";
    public static final String DELETE = "删除订单";
    public static final String EVALUATE = "评价";
    public static final int RESULT_CODE_RELECANCE_OWNER = 1;
    public static final int RESULT_CODE_RELECANCE_OTHER = 2;
    /*****
     * 图片临时缓存目录名
     */
    public final static String TEMP_IMAGE_DIR = "temp_image";
    /***上传图片****/
    private static final String PROGRESS = "progress";//上传进度
    /**
     * Request codes for the camera and the system gallery, which dealPictureResult switches on
     * together with 99 for the multi-image picker; the UPLOAD_* codes are Message.what values for
     * the static handler.
     */
    private static final int CAMERA_CODE = 101;
    private static final int GALLERY_CODE = 102;
    private static final int SAVE_SUCCEED_CODE = 5;
    private static final int UPLOAD_SUCCESS_CODE = 3;
    private static final int UPLOAD_FAILED_CODE = 4;
    private static final int UPLOAD_PROGRESS = 6;
    /**
     * Files that uploaded successfully, in selection order; filled by traverseUploadMap and turned
     * into JSON once the last response arrives.
     */
    static List<FileListUnit> mUploadList = null; //上传成功的文件列表
    /**
     * Pictures picked for the current batch, ending with an empty placeholder while below
     * mUploadCount; dealPicture appends here and uploadImage reads it.
     */
    static List<FileListUnit> mPictureList = null; //拍照或图库文件列表
    /**
     * Output file for the camera intent, and the resolved file of a gallery result; reset to null
     * at the end of dealPictureResult.
     */
    static File mTempFile = null; //相机临时文件
    /**
     * Folder that holds the processed images; it is deleted recursively after a successful batch.
     */
    static File mTempImageFolder = null; //应用内缓存文件夹
    /**
     * Set from the local argument of selectGetPictureMethod; it caps both the placeholder logic
     * and the picker's selection count.
     */
    private static int mUploadCount = 0; // 上传限制，允许上传的最大数量
    /**
     * Counts down in onResult; the batch is complete when it reaches zero.
     */
    private static int mUploadNumber = 0; //一共有需要上传的数量，不包含本地已经为网络文件的文件
    //上传文件辅助参数
    private static FileUploader imagesUploadUtil = null;
    /**
     * Starts with each local path mapped to null; insertion order keeps the final list in
     * selection order even when responses come back in a different order.
     */
    private static LinkedHashMap<String, FileListUnit> mUploadOrderMap = null; //保持上传顺序的对照表
    /**
     * Bytes sent per local path, stored as decimal strings and parsed back in onProgress.
     */
    private static HashMap<String, String> mUploadProgressMap = null; //对照上传进度map
    //与图片控件交互所需实例
    private static WebActivity2 mWebActivity2 = null;
    //进度条控件
    static ControllableProgressDialog mControllableProgressDialog = null;
    static int process = 0;
    /**
     * Sum of the sizes returned by FileUploader.upload for the batch; it is reset in
     * initUploadParam and releaseUploadParam, not in uploadImage.
     */
    private static long mUploadCountSize = 0;//需上传总数据量
    /**
     * Rebuilt from mUploadProgressMap on every progress callback.
     */
    private static long mCurrentUploadSize = 0;//当前已上传总数据量
    //处理上传结果与进度
    private static Handler handler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that initializes this class,
        // so these UI calls run on that thread. A message without a Bundle is ignored, and so is
        // every message before selectGetPictureMethod has set mWebActivity2.
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle == null)
                return;

            if (mWebActivity2 == null)
                return;

            // Success messages carry the JSON and failure messages the error text, both under
            // "reason"; progress messages use the PROGRESS key instead.
            String result = bundle.getString("reason");
            switch (msg.what) {
                case UPLOAD_SUCCESS_CODE:
                    DebugLog.verbose(TAG, "组装json=" + result);
                    mWebActivity2.onPictureSelected(result);
                    // Once the network paths are delivered the compressed copies are not needed,
                    // so the whole temp folder goes before the shared state is released.
                    FileCache.getInstance().deleteRecursive(mTempImageFolder);
                    // Afterwards mPictureList, mUploadList and both maps are null, so a new batch
                    // has to start again from selectGetPictureMethod.
                    releaseUploadParam();
                    mControllableProgressDialog.dismiss();
                    break;
                // A failure only shows the text and closes the dialog; the batch state stays, and
                // a success message for the same batch can still follow once the last response is
                // in.
                case UPLOAD_FAILED_CODE:
                    Toast.makeText(mWebActivity2, result, Toast.LENGTH_LONG).show();
                    mControllableProgressDialog.dismiss();
                    break;
                // The value is a percentage computed in onProgress.
                case UPLOAD_PROGRESS:
                    if (mControllableProgressDialog != null) {
                        mControllableProgressDialog.setProgress(bundle.getInt(PROGRESS, 0));
                    }
                    break;
            }
        }
    };

    /**
     * 顶部房间号title初始化
     *
     * @param context
     */

    public static void initAreaNameTitle(Context context, TextView tv, String title, ImageView ivTitle, TextView tvTitle) {
        // Nothing changes when any view is missing or no room is selected; context is not used.
        if (tv == null || ivTitle == null || tvTitle == null)
            return;
        if (LoginSession.currentRoom == null)
            return;
        tv.setText(LoginSession.currentRoom.getAreaName());
        // A null or empty title shows the image title and hides the text title; otherwise the text
        // title is shown with the given text.
        if (TextUtils.isEmpty(title)) {
            ivTitle.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * 初始化房间、标题选择器。
     *
     * @param context  上下文
     * @param addrlist 未使用，房间号列表每次重新生成
     * @param v        下拉菜单控件
     * @param l        点击监听
     */
    public static void initTitleList(final Context context, List<String> addrlist, DropDownView v, AdapterView.OnItemClickListener l) {
        // The list is rebuilt from LoginSession.myRooms on every call. With no current room the
        // control shows "--".
        List<String> titleList = new ArrayList<String>();
        // Each bound room becomes one entry in the same order as LoginSession.myRooms, so a
        // clicked position indexes the same room there.
        List<MyRoom> queryBindAddress = LoginSession.myRooms;
        if (queryBindAddress != null) {
            for (MyRoom unit : queryBindAddress) {
                titleList.add(UiUtils.formatRoomName(unit));
            }
        }
        // The drop-down height is 150 dp converted to pixels for the current density.
        v.setDrowDown(titleList, l, UiUtils.dpToPx(context, 150));
        v.setIcon(R.drawable.ic_mall_choise_down, R.drawable.ic_mall_choise_up);// 设置下拉箭头图标
        if (LoginSession.currentRoom != null) {
            v.setText(LoginSession.currentRoom.getAreaName());
        } else {
            v.setText("--");
        }
    }

    /**
     * 处理图片：纠正旋转、压缩后存入缓存目录，并加入照片列表
     *
     * @param context    上下文
     * @param piclist    照片列表
     * @param tempFolder 文件夹名字
     * @param file       照片文件
     * @param local      生成文件名用的序号
     * @param num        图片文件最大数量
     * @return 是否处理成功
     */
    public static boolean dealPicture(Context context, List<FileListUnit> piclist, String tempFolder, File file, int local, int num) {
        DebugLog.verbose(TAG, "--dealPicture()--");
        boolean dealPictureSucced = false;
        // Returns false without touching the list when the source file is absent or there is no
        // list.
        if ((file == null) || (!file.exists()) || piclist == null) {
            DebugLog.verbose(TAG, "获取图片失败");
            return dealPictureSucced;
        }

        // The saved name is this timestamp plus the local number; hh is the 12-hour hour field.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
        // The full-size bitmap is decoded once; rotation and scaling below both start from it.
        Bitmap bmpSrc = BitmapFactory.decodeFile(file.getAbsolutePath());

        Bitmap bmpDest = bmpSrc;
        // Orientation is read from the file's EXIF data; only a positive angle produces a rotated
        // copy, otherwise the decoded bitmap is used as is.
        int degree = PhotoHelper.getExifRotation(file.getPath()); //获取相机头部旋转角度

        if (degree > 0) {
            bmpDest = PhotoHelper.rotateBitmap(degree, bmpSrc);
        }
        // The rotated or original bitmap goes to ImageUtils.scaleToMaxSide with 800; a null result
        // counts as a processing failure.
        Bitmap bitmap = ImageUtils.scaleToMaxSide(context, bmpDest, 800);

        if (bitmap == null) {
            DebugLog.verbose(TAG, "处理图片失败");
            return dealPictureSucced;
        }

        // The scaled bitmap is saved as a JPEG under tempFolder through FileCache; success is
        // judged by the returned file existing.
        File imageFile = FileCache.getInstance().saveBitmap(simpleDateFormat.format(new Date()) + local + ".jpg", tempFolder,
                bitmap);

        if ((imageFile != null) && (imageFile.exists())) {
            // The last item is taken as the placeholder and removed, the new picture appended, and
            // addNullItem re-adds a placeholder if room is left. Example with num 3: [A, empty]
            // becomes [A, B] and then [A, B, empty]; one more picture gives [A, B, C] with no
            // placeholder.
            if (!piclist.isEmpty()) {
                piclist.remove(piclist.size() - 1);
            }
            FileListUnit unit = new FileListUnit();
            // Type 1 marks a picture and local 2 a file on this device, the markers that
            // uploadImage and addNullItem depend on.
            int type = 1;
            unit.setType(type);
            unit.setFileUrl(imageFile.getAbsolutePath());
            unit.setLocal(2);
            unit.setLengthOfTime(0);
            piclist.add(unit);
            addNullItem(piclist, 1, num);
            // Only the scaled bitmap is recycled, once it has been written to disk.
            bitmap.recycle();
            dealPictureSucced = true;
        } else {
            DebugLog.verbose(TAG, "图片创建失败");
        }
        return dealPictureSucced;
    }

    /**
     * 处理录音结果，并加入语音列表
     *
     * @param context 上下文
     * @param voice   语音列表
     * @param intent  录音返回的意图
     * @param number  语音文件最大存储数量，此值控制十字图标显示
     */
    public static void dealVoice(Context context, List<FileListUnit> voice, Intent intent, int number) {
        // The recorder's Intent supplies the file path under key_path and the length under
        // key_len; a missing path or list shows an error toast and changes nothing.
        String filename = intent.getStringExtra("key_path");
        DebugLog.verbose(TAG, "音频地址：" + filename);
        if (TextUtils.isEmpty(filename) || (voice == null)) {
            TipsToast.showIconLong(context, "录音文件保存错误", R.drawable.tips_error);
            return;
        }
        final File file = new File(filename);
        if (!file.exists() || (file.length() <= 0)) {
            TipsToast.showIconLong(context, "录音文件保存错误", R.drawable.tips_error);
            return;
        }
        // A key_len below 2 is rejected and its file deleted, so no unused recording stays on
        // disk.
        int len = intent.getIntExtra("key_len", 0);
        if (len < 2) {
            TipsToast.showIconLong(context, "录音时间太短", R.drawable.tips_error);
            file.delete();
            return;
        }
        // Same placeholder handling as dealPicture: drop the last item, append the recording as
        // type 2, then add an empty slot again while the list is below number.
        if (!voice.isEmpty()) {
            voice.remove(voice.size() - 1);
        }
        FileListUnit unit = new FileListUnit();
        unit.setType(2);
        unit.setFileUrl(filename);
        unit.setLengthOfTime(len);
        unit.setLocal(2);
        voice.add(unit);
        addNullItem(voice, 2, number);
    }

    /**
     * 首部localtion：本地文件为2，网络文件为1
     * 尾部type：图片文件为1，语音文件为2
     *
     * @param list   图片、语音列表
     * @param type   类型
     * @param number 类型文件最大存储数量
     * @return 是否添加了空项
     */
    public static boolean addNullItem(List<FileListUnit> list, int type, int number) {
        // Appends one empty-url placeholder of the given type only while the list has fewer than
        // number items, and reports whether it did; for example number 4 with 4 items adds nothing
        // and returns false.
        boolean hasAdd = false;
        if ((list != null) && (list.size() < number)) {
            FileListUnit unit = new FileListUnit();
            unit.setType(type);
            unit.setFileUrl("");
            unit.setLocal(2);
            list.add(unit);
            hasAdd = true;
        }
        return hasAdd;
    }

    /**
     * 从图库返回结果中获取图片文件
     *
     * @param context
     * @param intent
     */
    public static File getPicFromGallery(Context context, Intent intent) {
        // Resolves the content Uri to a path through the MediaStore DATA column; returns null when
        // there is no cursor, no such column or no row.
        File file = null;
        Uri uri = intent.getData();
        ContentResolver cr = context.getContentResolver();
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = cr.query(uri, proj, null, null, null);
        if (cursor != null) {
            try {
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0 && cursor.moveToFirst()) {
                    String cursorpath = cursor.getString(column_index);
                    if (cursorpath != null) {
                        file = new File(cursorpath);
                    }
                }
            } finally {
                // The cursor is closed on every path, including when reading the row throws.
                cursor.close();
            }
        }
        return file;
    }

    /****
     * 报修详情订单状态赋值
     *
     * @param scheduleListAdpter
     * @param mProgressList
     * @param ScheduleList
     */

    public static void displayRepairsProgressList(RepairDetailProgressAdapter scheduleListAdpter,
                                                  List<ScheduleListUnit> mProgressList,
                                                  List<ScheduleListUnit> ScheduleList) {
        // The list is emptied first, so a null or empty schedule leaves no rows; it must be the
        // list the adapter reads, because only notifyDataSetChanged follows.
        mProgressList.clear();
        if (ScheduleList != null && ScheduleList.size() > 0) {
            DebugLog.verbose(TAG, "ScheduleList != null");
            mProgressList.addAll(ScheduleList);
        }
        scheduleListAdpter.notifyDataSetChanged();
    }

    /****
     * 客服详情订单状态赋值
     *
     * @param scheduleListAdpter
     * @param mProgressList
     * @param ScheduleList
     */
    public static void displayComplaintsProgressList(MyScrollListView listview,
                                                     ComplaintDetailProgressAdapter scheduleListAdpter,
                                                     List<ScheduleListUnit> mProgressList,
                                                     List<ScheduleListUnit> ScheduleList,
                                                     TextView notice) {
        // Same refresh as for repairs, plus visibility: with steps the list shows and the notice
        // hides, without steps it is the reverse.
        mProgressList.clear();
        if (ScheduleList != null && ScheduleList.size() > 0) {
            DebugLog.verbose(TAG, "ScheduleList != null");
            mProgressList.addAll(ScheduleList);
            listview.setVisibility(View.VISIBLE);
            notice.setVisibility(View.GONE);
        } else {
            DebugLog.verbose(TAG, "ScheduleList == null");
            listview.setVisibility(View.GONE);
            notice.setVisibility(View.VISIBLE);
        }
        scheduleListAdpter.notifyDataSetChanged();
    }

    /***
     * 客服详情客户回复订单列表赋值
     *
     * @param listview
     * @param linearLayout
     * @param replyAdapter
     * @param replyList
     * @param ReplyListUnit
     */
    public static void displayComplaintsReplyList(MyScrollListView listview,
                                                  LinearLayout linearLayout, ReplyListAdapter replyAdapter,
                                                  List<QueryComplaintsInfoUnit.ReplyListUnit> replyList,
                                                  List<QueryComplaintsInfoUnit.ReplyListUnit> ReplyListUnit) {
        // The reply list and its surrounding layout are shown together when replies exist and
        // hidden together otherwise.
        replyList.clear();
        if (ReplyListUnit != null && !ReplyListUnit.isEmpty()) {
            DebugLog.verbose(TAG, "ReplyListUnit != null");
            replyList.addAll(ReplyListUnit);
            linearLayout.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
        } else {
            DebugLog.verbose(TAG, "ReplyListUnit == null");
            linearLayout.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
        }
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * 打印图片列表
     */
    public static void logPicList(List<FileListUnit> jsonList) {
        // Logs each entry's location, type, length and path, or a single line when the list is
        // null or empty.
        if (jsonList == null || jsonList.isEmpty()) {
            DebugLog.verbose(TAG, "列表为空~");
        } else {
            DebugLog.verbose(TAG, "打印列表，总数：" + jsonList.size());
            for (int i = 0; i < jsonList.size(); i++) {
                DebugLog.verbose(TAG, "文件位置" + jsonList.get(i).getLocal() + "\n" + "文件类型" + jsonList.get(i).getType()
                        + "\n" + "时间长度" + jsonList.get(i).getLengthOfTime() + "\n" + "文件路径"
                        + jsonList.get(i).getFileUrl());
            }
        }
    }

    /**
     * Debug dump of the picture and voice lists kept in an Intent under the keys "1" and "2", the
     * same numbers used as file types.
     */
    public static void logIntentData(Intent intent) {
        DebugLog.verbose(TAG, "打印 图片 Intent");
        // Both extras must hold lists, because the loops iterate them directly.
        List<FileListUnit> pictureList = (List<FileListUnit>) intent.getSerializableExtra(String
                .valueOf(1));
        for (FileListUnit item : pictureList) {
            DebugLog.verbose(TAG, "存放位置：" + item.getLocal() + "\n" + "存放地址：" + item.getFileUrl() + "\n"
                    + "时间长度：" + item.getLengthOfTime() + "\n" + "文件类型：" + item.getType()
                    + "\n====");
        }
        DebugLog.verbose(TAG, "打印 语音 Intent");
        List<FileListUnit> voiceist = (List<FileListUnit>) intent.getSerializableExtra(String
                .valueOf(2));
        for (FileListUnit item : voiceist) {
            DebugLog.verbose(TAG, "存放位置：" + item.getLocal() + "\n" + "存放地址：" + item.getFileUrl() + "\n"
                    + "时间长度：" + item.getLengthOfTime() + "\n" + "文件类型：" + item.getType()
                    + "\n====");
        }
    }

    /**
     * Logs type and path of each upload entry; piclist must not be null.
     */
    public static void logUploadList(List<FileListUnit> piclist) {
        DebugLog.verbose(TAG, "打印上传文件列表：");
        for (FileListUnit unit : piclist) {
            DebugLog.verbose(TAG, "type:" + unit.getType() + "  fileUrl:" + unit.getFileUrl());
        }
    }

    /**
     * Logs one entry, turning local 1/2 and type 1/2 into readable labels and any other value into
     * a default label; position must be a valid index.
     */
    public static void logList(List<FileListUnit> list, int position) {
        if ((list != null) && (!list.isEmpty())) {
            DebugLog.verbose(TAG, "打印列表，总数：" + list.size());
            String local = "未知";
            switch (list.get(position).getLocal()) {
                case 1:
                    local = "网络";
                    break;
                case 2:
                    local = "本地";
                    break;
                default:
                    break;
            }
            DebugLog.verbose(TAG, "文件位置" + local);
            String type = "未知";
            switch (list.get(position).getType()) {
                case 1:
                    type = "图片";
                    break;
                case 2:
                    type = "语音";
                    break;
                default:
                    break;
            }
            DebugLog.verbose(TAG, "文件类型 " + type);
            DebugLog.verbose(TAG, "时间长度 " + list.get(position).getLengthOfTime());
            DebugLog.verbose(TAG, "文件路径 " + list.get(position).getFileUrl());
            DebugLog.verbose(TAG, "===================");
        } else {
            DebugLog.verbose(TAG, "列表为空~");
        }
    }

    /**
     * Debug dump of a complaint detail: header fields, each schedule step, the complaint's
     * pictures, texts and voices, and every reply's contents; each nested list must be non-null
     * since it is iterated directly.
     */
    public static void displayData(QueryComplaintsInfoUnit.QueryComplaintsInfoDetail queryComplaintsInfoDetail) {
        DebugLog.verbose(TAG, "打印返回数据" + "\n"
                + "id=" + queryComplaintsInfoDetail.getId() + "\n"
                + "CurrentState=" + queryComplaintsInfoDetail.getCurrentState() + "\n"
                + "BillsNo=" + queryComplaintsInfoDetail.getBillsNo() + "\n"
                + "EvaluateRemark=" + queryComplaintsInfoDetail.getEvaluateRemark() + "\n");
        List<ScheduleListUnit> scheduleList = queryComplaintsInfoDetail.getScheduleList();
        for (ScheduleListUnit scheduleListUnit : scheduleList) {
            DebugLog.verbose(TAG, "ScheduleUnit");
            DebugLog.verbose(TAG, "    handleRemark=" + scheduleListUnit.getHandleRemark());
            DebugLog.verbose(TAG, "    handleTime=" + scheduleListUnit.getHandleTime());
            DebugLog.verbose(TAG, "    scheduleState=" + scheduleListUnit.getScheduleState());
        }
        DebugLog.verbose(TAG, "ComplaintsUnit");
        DebugLog.verbose(TAG, "    ComplaintTime=" + queryComplaintsInfoDetail.getComplaint().getComplaintTime());
        List<FileListUnit> pics = queryComplaintsInfoDetail.getComplaint().getPics();
        for (FileListUnit fileListUnit : pics) {
            DebugLog.verbose(TAG, "    pics=" + fileListUnit);
        }
        List<String> contents = queryComplaintsInfoDetail.getComplaint().getContents();
        for (String string : contents) {
            DebugLog.verbose(TAG, "    contents=" + string);
        }
        List<FileListUnit> voices = queryComplaintsInfoDetail.getComplaint().getVoices();
        for (FileListUnit fileListUnit : voices) {
            DebugLog.verbose(TAG, "    voices=" + fileListUnit);
        }
        DebugLog.verbose(TAG, "ReplyUnit");
        List<QueryComplaintsInfoUnit.ReplyListUnit> replyList = queryComplaintsInfoDetail.getReplyList();
        for (QueryComplaintsInfoUnit.ReplyListUnit replyListUnit : replyList) {
            QueryComplaintsInfoUnit.Reply reply = replyListUnit.getReply();
            DebugLog.verbose(TAG, "    ComplaintTime=" + reply.getReplyTime());
            List<String> scontents = reply.getContents();
            for (String string : scontents) {
                DebugLog.verbose(TAG, "    contents=" + string);
            }
            List<FileListUnit> spics = reply.getPics();
            for (FileListUnit fileListUnit : spics) {
                DebugLog.verbose(TAG, "    pics=" + fileListUnit.getFileUrl());
                DebugLog.verbose(TAG, "    lengthOfTime=" + fileListUnit.getLengthOfTime());
            }
            List<FileListUnit> svoices = reply.getVoices();
            for (FileListUnit fileListUnit : svoices) {
                DebugLog.verbose(TAG, "    voices=" + fileListUnit.getFileUrl());
                DebugLog.verbose(TAG, "    lengthOfTime=" + fileListUnit.getLengthOfTime());
            }
        }

    }

    /**
     * 复制图片、音频列表，并标记为网络文件
     *
     * @param list
     * @return
     */
    public static List<FileListUnit> buildList(List<FileListUnit> list) {
        // Returns new FileListUnit objects rather than the input ones, so edits to the result
        // leave the source alone; null input gives null.
        if (list == null) {
            return null;
        }
        List<FileListUnit> resultList = new ArrayList<FileListUnit>();
        for (int i = 0; i < list.size(); i++) {
            final FileListUnit unit = new FileListUnit();
            unit.setType(list.get(i).getType());
            unit.setFileUrl(list.get(i).getFileUrl());
            // Each copy is marked local 1, a network file, whatever the source said, so
            // uploadImage will not send these again.
            unit.setLocal(1);
            unit.setLengthOfTime(list.get(i).getLengthOfTime());
            resultList.add(unit);
        }
        return resultList;
    }

    /**
     * 创建临时文件夹
     *
     * @param name 文件夹名称
     * @return
     */
    public static File generateTmpFolder(String name) {
        // The folder sits under FileCache's root directory and is created together with any
        // missing parents.
        File file = new File(FileCache.getInstance().getRootDir() + File.separator + name);
        if (!file.exists()) {
            file.mkdirs();
        }
        DebugLog.verbose(TAG, "我的缓存目录路径：" + file.getAbsolutePath());
        return file;
    }

    /**
     * 遍历上传对照表，按上传顺序加入列表。遇到未上传成功的项时中止
     *
     * @param uploadMap
     * @param uploadList
     */
    public static void traverseUploadMap(LinkedHashMap<String, FileListUnit> uploadMap, List<FileListUnit> uploadList) {
        DebugLog.verbose(TAG, "--traverseUploadMap()--");
        // Keys come back in insertion order, which is the order uploadImage registered the local
        // files.
        Iterator<String> it = uploadMap.keySet().iterator();
        while (it.hasNext()) {
            final FileListUnit unit = uploadMap.get(it.next());
            // A null value means that file never had a successful response; the walk stops here,
            // leaving the map as it is, so uploadList keeps only the entries before it. Example: A
            // succeeded, B failed, C succeeded gives [A].
            if (unit == null) {
                DebugLog.verbose(TAG, "null == unit");
                return;
            }
            DebugLog.verbose(TAG, "  type:" + unit.getType() + "\n  fileUrl:" + unit.getFileUrl() + "\n  T fileUrl:"
                    + unit.getFile_T_Url());
            uploadList.add(unit);
        }
        // Reached only when every entry succeeded.
        uploadMap.clear();
    }

    /**
     * 文件上传成功结果
     *
     * @param handler
     * @param bundle
     * @param jsonStr
     */
    public static void upLoadSucess(Handler handler, Bundle bundle, String jsonStr) {
        // The passed Bundle is changed in place and sent as the message data; the handler reads
        // the JSON back under "reason".
        bundle.putString("reason", jsonStr);
        Message msg = handler.obtainMessage();
        msg.what = UPLOAD_SUCCESS_CODE;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 文件上传失败提示
     *
     * @param handler
     * @param bundle
     * @param errorDesc 错误信息
     */
    public static void upLoadFail(Handler handler, Bundle bundle, String errorDesc) {
        // The error text gets a fixed prefix saying the file upload failed before the handler
        // shows it as a toast.
        bundle.putString("reason", "文件上传失败：" + errorDesc);
        Message msg = handler.obtainMessage();
        msg.what = UPLOAD_FAILED_CODE;
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * 图片上传进度条更新
     *
     * @param handler
     * @param process 当前上传进度百分比
     */
    public static void upLoadProgress(Handler handler, int process) {
        // A new Bundle each call means progress messages already queued keep their own values.
        final Bundle progress = new Bundle();
        progress.putInt(PROGRESS, process);

        Message progressMsg = handler.obtainMessage();
        progressMsg.what = UPLOAD_PROGRESS;
        progressMsg.setData(progress);
        handler.sendMessage(progressMsg);
    }

    /**
     * 设置当前选中的房间，并保存至SP
     */
    public static void setCurrentBindAddressInfo(int position) {
        // Does nothing without bound rooms; a position past the end falls back to the first room,
        // e.g. 3 rooms and position 5 select index 0.
        if (LoginSession.myRooms == null || LoginSession.myRooms.size() <= 0) {
            return;
        } else {
            int getposition = position;
            if (getposition >= LoginSession.myRooms.size()) {
                getposition = 0;
            }
            // The choice goes into LoginSession and is also stored in preferences by household
            // serial under SELECTED_COMMUNITY.
            LoginSession.currentRoom = LoginSession.myRooms.get(getposition);
            // 将重新选择的小区保存至SP
            PreferenceUtil.putString(MerchantApp.getInstance(), "SELECTED_COMMUNITY", LoginSession.currentRoom.getHouseholdSerial());
            DebugLog.debug(TAG, "当前房间设置为:" + LoginSession.currentRoom.getHouseholdAddress());
        }

    }

    /**
     * 判断OrganizationSequenceNumber，为空时返回true并提示
     */
    public static boolean checkOrganizationSequenceNumber(Context context) {
        // Returns true when the query must be blocked: no current room, or a null or empty
        // organization sequence. Only then is a toast shown, and only with a non-null context.
        boolean isCan = false;
        if ((LoginSession.currentRoom == null) || (LoginSession.currentRoom.getOrganizationSeq() == null)
                || ("".equals(LoginSession.currentRoom.getOrganizationSeq()))) {
            isCan = true;
            if (context != null)
                Toast.makeText(context, "绑定房间后，才能查询…", Toast.LENGTH_SHORT).show();
        }
        return isCan;
    }

    /**
     * Today's date in GMT+8 packed as yyyyMMdd, e.g. month 7 day 4 contribute 704; context only
     * supplies the log tag.
     */
    public static int getNowDataInteger(Context context) {
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        int y = c.get(Calendar.YEAR);// 年

        int m = c.get(Calendar.MONTH) + 1;// 月

        int d = c.get(Calendar.DAY_OF_MONTH);//日

        return dataStringToInteger(context, y, m, d);
    }

    /**
     * 获取当前日期和时间，格式XXXX-XX-XX 星期X 与 XX:XX
     */
    public static String[] getNowDateAndTime() {
        // rows[0] holds the date with weekday and rows[1] the 24-hour time, both read from one
        // Calendar in GMT+8 so they agree.
        String[] rows = new String[2];
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        int y = c.get(Calendar.YEAR);// 年

        int m = c.get(Calendar.MONTH) + 1;// 月

        int d = c.get(Calendar.DAY_OF_MONTH);//日

        String month = dealSingleNumber(m);
        String day = dealSingleNumber(d);

        String[] mDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes mDays,
        // which starts on Sunday.
        int num = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (num < 0)
            num = 0;
        String mDay = mDays[num];
        String nowDate = y + "-" + month + "-" + day + " "
                + mDay;
        rows[0] = nowDate;
        //时间

        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = c.get(Calendar.MINUTE);
        String hour = dealSingleNumber(hourOfDay);
        String minute = dealSingleNumber(minuteOfHour);
        String nowTime = hour + ":" + minute;
        rows[1] = nowTime;
        return rows;
    }

    /**
     * 预约信息，获取一小时后的日期和时间，格式XXXX-XX-XX 星期X 与 XX:XX
     */
    public static String[] getAppointmentDateAndTime() {
        // Same output as getNowDateAndTime, but for one hour ahead.
        String[] rows = new String[2];
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // 预约时间为后一个小时
        c.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY) + 1);

        // Setting the hour to current plus one relies on the lenient Calendar: hour 24 becomes 0
        // of the next day, and the year, month, day and weekday read below follow that roll-over.
        int y = c.get(Calendar.YEAR);// 年

        int m = c.get(Calendar.MONTH) + 1;// 月

        int d = c.get(Calendar.DAY_OF_MONTH);//日

        String month = dealSingleNumber(m);
        String day = dealSingleNumber(d);

        String[] mDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int num = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (num < 0)
            num = 0;
        String mDay = mDays[num];
        String nowDate = y + "-" + month + "-" + day + " "
                + mDay;
        rows[0] = nowDate;
        //时间
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        if (hourOfDay > 23)
            hourOfDay = 0;
        int minuteOfHour = c.get(Calendar.MINUTE);
        String hour = dealSingleNumber(hourOfDay);
        String minute = dealSingleNumber(minuteOfHour);
        String nowTime = hour + ":" + minute;
        rows[1] = nowTime;
        return rows;
    }

    /**
     * date要转换的时间格式字符串 如："2014-09-29 15:30"
     */
    public static boolean compareDate(String date, int offsetHour, int offsetMinute) {
        // Returns true only when now plus the offsets is strictly earlier than date; a date that
        // fails to parse leaves the result false.
        DebugLog.verbose(TAG, "输入时间：" + date);
        boolean isLater = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        calendar.setTime(new Date()); // 设置当前时间

        // Lenient fields carry over: a minute of 50 with offsetMinute 20 gives 70, read back as
        // minute 10 of the next hour, and offsetHour is then added on top.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) + offsetMinute);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + offsetHour);

        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        String _mouth = dealSingleNumber(mouth);
        String _day = dealSingleNumber(day);
        String _hour = dealSingleNumber(hour);
        String _minute = dealSingleNumber(minute);

        // The shifted time is written as text and parsed with the same pattern as date, so both
        // are compared at minute precision in one zone and seconds are dropped.
        String setDate = year + "-" + _mouth + "-" + _day + " " + _hour + ":" + _minute;
        DebugLog.verbose(TAG, "设置日期：" + setDate);
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(setDate);
            Date dt2 = df.parse(date);
            if (dt1.before(dt2)) {
                isLater = true;
            } else {
                isLater = false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return isLater;
    }

    /**
     * 日期位数修正
     */
    public static String dealSingleNumber(int number) {
        // Pads to two digits: 7 gives "07", while 12 stays "12".
        String revisedDate = null;
        if (number < 10) {
            revisedDate = "0" + number;
        } else {
            revisedDate = String.valueOf(number);
        }
        return revisedDate;
    }


    /**
     * 检查上传图片List最后一位，是否是空上传项，若是，删除
     *
     * @param list
     */
    public static void checkFileListUnitLast(List<FileListUnit> list) {
        // Drops a trailing empty-url placeholder if there is one; the list must be non-empty,
        // since the last index is read without a check.
        int lastPos = list.size() - 1;
        if ((list.get(lastPos).getFileUrl() != null) && ("".equals(list.get(lastPos).getFileUrl()))) {
            list.remove(lastPos);
        }
    }

    /**
     * Puts the weekday after the date part of text shaped like "yyyy-MM-dd HH:mm"; text with no
     * space, or with fewer than three date parts, comes back unchanged.
     */
    public static String addWeekToDate(String date) {
        String result = null;
        String[] str = date.split(" ");
        String[] ymd;
        if (str.length >= 2) {
            ymd = str[0].split("-");
            if (ymd.length >= 3) {
                int[] yearMonthDay = new int[3];
                for (int i = 0; i < ymd.length; i++) {
                    yearMonthDay[i] = Integer.parseInt(ymd[i]);
                }

                Calendar c = Calendar.getInstance();
                c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
                // The weekday is computed in GMT+8 from the parsed numbers; a non-numeric part
                // throws NumberFormatException to the caller.
                c.set(yearMonthDay[0], yearMonthDay[1] - 1, yearMonthDay[2]);

                String[] mDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                int num = c.get(Calendar.DAY_OF_WEEK) - 1;
                if (num < 0)
                    num = 0;
                String mDay = mDays[num];
                // The weekday is joined straight to the time with no separator, and anything after
                // a second space is left out.
                String nowDate = str[0] + " " + mDay
                        + str[1];
                result = nowDate;
            } else {
                result = date;
            }
        } else {
            result = date;
        }
        return result;
    }

    /**
     * 判断日期与今天相差是否超过指定值
     * 1天为1
     *
     * @param date
     * @param long1
     * @return
     */
    public static boolean checkDayLong(String date, int long1) {
        // Returns true when the date part of the input lies more than long1 days before today;
        // input that is not exactly two space-separated parts gives false.
        boolean beyond = false;
        String[] str = date.split(" ");
        if (str.length != 2) {
            DebugLog.verbose(TAG, "输入日期不正确");
            return false;
        }
        // Today is formatted in the device's default zone, unlike the GMT+8 helpers above.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String nowDate = format.format(new Date());
        // Both dates are packed as yyyyMMdd integers, then converted to day counts and
        // subtracted, so the difference is in days across months and years too.
        int now = Integer.parseInt(nowDate);
        // Multipliers pack year, month and day into one yyyyMMdd integer, e.g. month 3 and day 5
        // add 300 + 5 to year times 10000.
        int[] changeto = {10000, 100, 1};
        int time = 0;
        String[] ymd = str[0].split("-");
        for (int i = 0; i < ymd.length; i++) {
            DebugLog.verbose(TAG, "位置 " + i + "的值为：" + ymd[i]);
            time += (Integer.parseInt(ymd[i]) * changeto[i]);
        }
        DebugLog.verbose(TAG, "nowDate = " + nowDate + "  inputDate = " + time);
        // The comparison is strict: day counts 8 apart with long1 7 give true, 7 apart give false.
        if (packedDateToDays(now) - packedDateToDays(time) > long1) {
            beyond = true;
        } else {
            beyond = false;
        }


        return beyond;
    }

    /**
     * Turns a packed yyyyMMdd integer into whole days since the epoch: P/10000 is the year,
     * P/100%100 the month and P%100 the day.
     */
    static long packedDateToDays(int packed) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // UTC with cleared fields puts each date at midnight with no daylight shift, so the
        // division below is exact.
        c.clear();
        c.set(packed / 10000, packed / 100 % 100 - 1, packed % 100);
        return c.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }

    /**
     * 统计未读记录条数
     */
    public static synchronized int countUnradRecord(Context content) {
        // Counts unread doorlog rows for the current account through a content provider; the
        // method is synchronized on the class, so callers query one at a time.
        int recordUnread = 0;
        Cursor cursor = null;
        try {
            ContentResolver cr = content.getContentResolver();
            // The current account is bound as a selection argument; rows are ordered newest first,
            // though only their count is used.
            cursor = cr.query(Uri.parse("content://com.ralmenix.smartcommunity.msghandler.appcontentproviderhandler/doorlog"), null,
                    "account = ? and status = 'unread'", new String[]{LoginSession.currentUser.getAccount()}, "_id desc");
            recordUnread = cursor.getCount();
            DebugLog.verbose(TAG, "查询记录条数：" + recordUnread);
        } catch (Exception ex) {
            // On any exception the count stays 0.
            DebugLog.error(TAG, "查询vdoor错误！");
            //VDOOR APP不存在或者未启动,启动vdoor
            VdoorController.startUp(content);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return recordUnread;
    }



    /**
     * 过滤空格，并限制长度为16
     *
     * 不适合于：输入法中字母键盘过滤空格。
     */
    @Deprecated
    public static void inputFilterSpace(EditText nicknameEditText) {
        // A 16-character length limit runs first, then the space remover below.
        final int LIMITED_LENGTH = 16;
        InputFilter inputFilter = new InputFilter.LengthFilter(LIMITED_LENGTH);//限制长度
        InputFilter spaceFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                DebugLog.debug(TAG, "src:" + source + ";start:" + start + ";end:" + end);
                DebugLog.debug(TAG, "dest:" + dest + ";dstart:" + dstart + ";dend:" + dend);
                // An empty source, as when deleting, is accepted unchanged by returning null.
                if (source.length() < 1)
                    return null;
                String result = null;
                // Only the replaced range from start to end is scanned; each ' ' is skipped and
                // the rest is packed to the front of cs.
                char[] as = source.subSequence(start, end).toString().toCharArray();
                char[] cs = new char[as.length];
                int n = 0;
                for (int i = 0; i < as.length; i++) {
                    if (as[i] != ' ')
                        cs[n++] = as[i];
                }
                // Only the filled part of cs is returned, so tabs and line breaks are kept. For
                // example, source "a b" gives cs {'a','b','\0'} and returns "ab".
                result = String.valueOf(cs, 0, n);
                return result;
            }
        };
        // setFilters replaces any filters the field already had.
        nicknameEditText.setFilters(new InputFilter[]{inputFilter, spaceFilter});
    }


    /**
     * 获取竖屏或横屏标识
     *
     * @return 竖屏为"2"，横屏为"1"
     */
    public static String getOriantation(Context context) {
        // Portrait gives "2"; landscape and any other orientation value give "1".
        String strategyType;
        if (isScreenOriatationPortrait(context)) {
            strategyType = "2";
        } else {
            strategyType = "1";
        }
        return strategyType;
    }

    /**
     * 检测是否是竖屏
     *
     * @param context 应用环境Context对象
     * @return true：是竖屏； false：是横屏
     */
    private static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 清除广告缓存
     *
     * @param context
     */
    public static void cleanAdvertisesCache(Context context) {
        // Only the cache for the current orientation is cleared, because the orientation flag is
        // part of each preference key; in portrait both keys end in "2".
        String strategyType = getOriantation(context);
        PreferenceUtil.putString(context, "LIVE_ADV_CACHE"
                + strategyType, null);
        PreferenceUtil.putString(context, "PROPERTY_ADV_CACHE"
                + strategyType, null);
    }

    /**
     * Packs a date as year*10000 + month*100 + day, e.g. month 12 day 31 add 1231; context only
     * supplies the log tag.
     */
    public static int dataStringToInteger(Context context, int year, int month, int day) {
        int[] changeto = {10000, 100, 1};
        int result = changeto[0] * year + changeto[1] * month + changeto[2] * day;
        DebugLog.verbose(context.getClass().getSimpleName(), "转换日期result = " + result);
        return result;
    }

    /**
     * 过滤特殊字符
     *
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // 只允许字母、数字和 . : - /
        String regEx = "[^a-zA-Z0-9\\.\\:\\-\\/]";
        // Every character outside letters, digits and . : - / is removed, e.g. "a b_1" becomes
        // "ab1".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Strips disallowed characters from the field on every change and puts the cursor at the end.
     */
    public static class IPTextWatcher implements TextWatcher {
        private EditText editText;

        public IPTextWatcher(EditText et) {
            super();
            this.editText = et;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole field is read again, not just the changed range.
            String str = editText.getText().toString();
            String editableString = stringFilter(str.toString());
            // setText fires onTextChanged again, but the filtered text then passes unchanged, so
            // the second call stops here.
            if (!str.equals(editableString)) {
                editText.setText(editableString);
                // Rewriting the text resets the selection, so the cursor is moved to the end.
                editText.setSelection(editableString.length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 打开指定应用的界面，未安装时提示下载
     *
     * @param context     上下文
     * @param pkgName     应用包名
     * @param packageName 界面类名
     * @param intentName  下载地址
     */
    public static void showPackage(final Context context, final String pkgName, String packageName, final String intentName) {
        // pkgName is the target package, packageName the activity class name and intentName a
        // download address.
        DebugLog.debug(TAG, "showPackage:" + pkgName + ">>>" + packageName + ">>>" + intentName);
        //判断该应用是否存在
        boolean mHasCommunity = UiUtils.isPackageInstalled(context, pkgName);
        // When installed, the named activity is started explicitly; a missing activity or other
        // failure is only logged.
        if (mHasCommunity) {
            try {
                Intent showPackage = new Intent();
                showPackage.setComponent(new ComponentName(pkgName, packageName));
                context.startActivity(showPackage);
            } catch (Exception e) {
                DebugLog.verbose(TAG, "界面跳转错误：没有该界面！");
                e.printStackTrace();
            }
        } else {
            //判断下载地址是否为空
            if (!TextUtils.isEmpty(intentName)) {
                //提示用户下载
                android.content.DialogInterface.OnClickListener onPositiveClickListener = new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        LocationRequest.openInBrowser(context, intentName);
                    }
                };
                android.content.DialogInterface.OnClickListener onNegativeClickListener = new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                String prompt = "该功能需要下载安装软件，此过程会产生额外的流量，是否立刻下载？";
                // Shown only when a download address exists: the positive button opens it through
                // LocationRequest.openInBrowser, the negative one just closes the dialog. Without
                // an address nothing happens.
                DialogMaker.showTwoButtonDialog(context, "提示", prompt, "立即下载", onPositiveClickListener,
                                "以后再说", onNegativeClickListener);
            }
        }
    }

    /**
     * 公共广告页跳转
     *
     * @param tag
     * @param mContext
     * @param mImageList
     * @param autoPager
     */
    public static void showAdvertContent(String tag, Context mContext, List<SearchAdvertisesUnit.SearchAdvertisesBean> mImageList, AutoScrollViewPager autoPager) {
        // Opens the advert shown by the pager right now; the pager's current index must lie inside
        // mImageList.
        if (mImageList == null || mImageList.size() <= 0) {
            DebugLog.verbose(tag, "mImageList == null 或 mImageList <= 0");
            return;
        }
        SearchAdvertisesUnit.SearchAdvertisesBean bean = mImageList.get(autoPager
                .getCurrentShowItem());
        String id = bean.getId();
        String title = bean.getTitle();
        String url = bean.getJumpUrl();

        DebugLog.verbose(tag, "  title:" + title + "\n  id:" + id + "\n  url:" + url);
        showAdvertContentInfoActivity(mContext, id, title, url);
    }

    public static void showAdvertContentInfoActivity(Context context, String id, String title, String url) {
        // The id goes under this class's INTENT_KEY_ID, while title and url use the target
        // activity's own extra keys.
        Intent intent = new Intent(context, AdvertContentInfoActivity_.class);
        intent.putExtra(INTENT_KEY_ID, id);
        intent.putExtra(AdvertContentInfoActivity.EXTRA_TITLE, title);
        intent.putExtra(AdvertContentInfoActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    /********
     * 图片上传++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
     *
     ******/
    /**
     * 初始化图片上传信息
     *
     * @param activity 当前外层Activity
     */
    private static void initUploadParam(Activity activity, int local) {
        // The cast requires the activity to be a WebActivity2; the static field keeps it for the
        // dialog and the handler until the next batch.
        mWebActivity2 = (WebActivity2) activity;
        //上传监听
        imagesUploadUtil = new FileUploader();
        // Each batch gets a new uploader, result list and listener bound to the activity.
        mUploadList = new ArrayList<FileListUnit>();
        imagesUploadUtil.setListener(new ImagesUploadListener(activity));
        // 初始化图片list，必不可少，否则在下面会有nullpointexception
        if (mPictureList == null) {
            mPictureList = new ArrayList<FileListUnit>();
        }
        // local is the largest number of pictures allowed in this batch.
        int num = local;
        mUploadCount = num;
        mUploadCountSize = 0;
        // New order and progress maps for this batch; mPictureList is kept if it already exists.
        mUploadOrderMap = new LinkedHashMap<String, FileListUnit>();
        mUploadProgressMap = new HashMap<String, String>();
        // The temp folder is created again here because a successful batch deletes it.
        mTempImageFolder = RepairAndComplaintController.generateTmpFolder(RepairAndComplaintController.TEMP_IMAGE_DIR);
    }

    /**
     * 清除上传辅助参数
     */
    private static void releaseUploadParam() {
        // Clears and drops the batch state; mPictureList, mUploadList and both maps must be
        // non-null, so this runs once after each initUploadParam.
        mUploadProgressMap.clear();
        mUploadProgressMap = null;
        mUploadOrderMap.clear();
        mUploadOrderMap = null;
        mUploadCount = 0;
        mUploadCountSize = 0;
        mPictureList.clear();
        mPictureList = null;
        mUploadList.clear();
        mUploadList = null;
        imagesUploadUtil = null;
    }

    /**
     * 选择获取图片的方式
     */
    public static AlertDialog selectGetPictureMethod(final Activity activity, int local) {
        // Shared state is reset before the dialog appears, so mWebActivity2 and the temp folder
        // are ready when an option runs.
        initUploadParam(activity, local);
        AlertDialog dlg = new AlertDialog.Builder(mWebActivity2).setItems(new String[]{"拍照", "从相册选择", "取消"},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // When the camera is forbidden and the activity is a BaseActivity,
                                // an explanatory dialog replaces the camera launch.
                                if (DeviceUtils.isCameraForbidden() && (activity instanceof BaseActivity)) {
                                    ((BaseActivity)activity).showAlertDialogWithDismiss(activity.getString(R.string.camera_forbidden_tips),
                                            activity.getString(R.string.camera_forbidden_content), activity.getString(R.string.camera_forbidden_btntxt));
                                    break;
                                }
                                DebugLog.verbose(TAG, "--拍照--");
                                // The camera writes to one fixed name in the temp folder, so each
                                // shot replaces the previous one.
                                mTempFile = new File(mTempImageFolder + File.separator + "upload_tem_file.jpg");
                                DebugLog.verbose(TAG, "mTempFile文件路径：" + mTempFile.getAbsolutePath());
                                //  启动拍照,并保存到临时文件
                                Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                try {
                                    // If the camera cannot start, only a toast is shown and
                                    // mTempFile stays set.
                                    mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTempFile));
                                    mWebActivity2.startActivityForResult(mIntent, CAMERA_CODE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(activity, "无法使用拍照功能！", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 1:
                                DebugLog.verbose(TAG, "--图库选择--");
                                //  启动图片选择器，结果由dealPictureResult处理
                                Intent mInent= new Intent(mWebActivity2, ImageBrowerActivity.class);
                                // The picker gets mUploadCount as its limit and is started with
                                // request code 99, which dealPictureResult handles.
                                mInent.putExtra("ImageBrower_intent_key_num",mUploadCount);
                                mWebActivity2.startActivityForResult(mInent, 99);
                                break;
                            default:
                                dialog.dismiss();
                                break;
                        }
                    }
                }).create();
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        return dlg;
    }

    /**
     * 接受selectGetPictureMethod返回数据
     *
     * @param context
     * @param resultCode
     * @param data        图片路径
     */
    public static void dealPictureResult(Activity context, int resultCode, Intent data) {
        // The switch is on request codes (99, CAMERA_CODE, GALLERY_CODE), so callers pass the
        // request code here; any other value goes straight to the upload step.
        switch (resultCode) {
            case 99://文件多选列表
                DebugLog.verbose(TAG, "获取图片选择器图片成功！！");
                // Numbering from 1 gives each picked file a distinct number in its processed name;
                // the camera and gallery paths use 0.
                int i=0;
                for(String path:data.getStringArrayListExtra("ImageBrower_intent_key_result")) {
                        i++;
                    DebugLog.verbose(TAG, "位置"+i+"路径=" + path);
                    File file = new File(path);
                    dealPicture(context, mPictureList, TEMP_IMAGE_DIR, file, i, mUploadCount);
                }
                break;
            case CAMERA_CODE://文件单选 相机
                DebugLog.verbose(TAG, "获取相机图片成功！！");
                if ((mTempFile != null) && (mTempFile.exists())) {
                    DebugLog.verbose(TAG, "(mTempFile != null) && (mTempFile.exists())");
                    // If the camera wrote no file, the user is told and no picture is added.
                    dealPicture(context, mPictureList, TEMP_IMAGE_DIR, mTempFile, 0, mUploadCount);
                } else {
                    Toast.makeText(context, "创建图片失败", Toast.LENGTH_LONG).show();
                    DebugLog.verbose(TAG, "无法创建临时文件，导致图片无法获取！");
                }
                break;
            case GALLERY_CODE://文件单选 系统相册
                DebugLog.verbose(TAG, "获取图库图片成功！！");
                // The gallery Uri is resolved to a path; a null result is passed on, and
                // dealPicture returns false for it.
                mTempFile = getPicFromGallery(context, data);
                dealPicture(context, mPictureList, TEMP_IMAGE_DIR, mTempFile, 0, mUploadCount);
                break;
        }
        // Each call uploads every local picture in mPictureList, whichever branch ran.
        uploadImage(context, mPictureList);
        // Cleared so a later result cannot pick up this file.
        mTempFile = null;
    }

    /********图片上传添加UploadUtil++++++++++++++++++++++++++++++++++++****************/
    private static void uploadImage(Activity context, List<FileListUnit> imageList) {
        // A new dialog is made on each call but shown only when something is uploaded.
        mControllableProgressDialog = new ControllableProgressDialog();
        mControllableProgressDialog.setTitleText("图片上传中…");
        FragmentManager fm = context.getFragmentManager();
        DebugLog.verbose(TAG, "上传图片");
        mUploadNumber = 0;
        // An empty list returns before any upload starts or dialog shows.
        if (imageList.size() <= 0) {
            DebugLog.verbose(TAG, "没有需要上传的图片");
            return;
        }

        int picsize = imageList.size();
        // A trailing empty-url placeholder is left out of the loop.
        if ("".equals(imageList.get(picsize - 1).getFileUrl())) {
            DebugLog.verbose(TAG, "最后一位为空");
            picsize = picsize - 1;
        } else {
            DebugLog.verbose(TAG, "最后一位不为空");
        }

        for (int i = 0; i < picsize; i++) {
            // Only local files (local 2) are uploaded; entries already on the network are skipped.
            if (2 == (imageList.get(i).getLocal())) {
                DebugLog.verbose(TAG, "本地文件，需上传");
                mUploadNumber++;
                // The same path is given twice, as key and as file; the returned size adds to the
                // batch total that onProgress divides by.
                mUploadCountSize += imagesUploadUtil.upload(imageList.get(i).getFileUrl(), imageList.get(i).getFileUrl(),
                        MerchantApp.getInstance().getImageUploadUrl(), null);
                // The null value reserves this file's place; onResult fills it with the network
                // copy.
                mUploadOrderMap.put(imageList.get(i).getFileUrl(), null);
                mUploadProgressMap.put(imageList.get(i).getFileUrl(), String.valueOf(0));
            }
        }
        DebugLog.verbose(TAG, "upload count size=" + mUploadCountSize);
        // The dialog appears only when at least one file was sent.
        if (mUploadNumber == 0) {
            DebugLog.verbose(TAG, "没有需要上传的图片");
        } else {
            mControllableProgressDialog.show(fm, "");
        }
    }

    /**
     * Builds the JSON given to the web page: one o_path/t_path pair per uploaded file, in order,
     * with result "0".
     */
    private static String buildUploadResultJson(List<FileListUnit> uploadList) {
        ImagesUploadResult imagesUploadResult = new ImagesUploadResult();
        List<ImagesUploadResult.ImageUpload> templist = new ArrayList<ImagesUploadResult.ImageUpload>();
        for (final FileListUnit unit : uploadList) {
            ImagesUploadResult.ImageUpload image_Upload = new ImagesUploadResult.ImageUpload();
            image_Upload.setO_path(unit.getFileUrl());
            image_Upload.setT_path(unit.getFile_T_Url());
            templist.add(image_Upload);
        }
        imagesUploadResult.setList(templist);
        imagesUploadResult.setResult("0");

        return GsonUtil.toJson(imagesUploadResult);
    }

    /**
     * Receives FileUploader's callbacks for each file; both handlers are synchronized on the
     * listener, so the shared counters change one callback at a time.
     */
    public static class ImagesUploadListener implements FileUploader.UploadListener {
        private Activity activity;

        public ImagesUploadListener(Activity c) {
            activity = c;
        }

        @Override
        public void onStart(String key, int fileSize) {
        }

        /**
         * 上传服务器响应回调
         */
        @Override
        public synchronized void onResult(String fileKey, int responseCode, String message) {
            DebugLog.debug(TAG, "fileKey=" + fileKey + "\n" + "responseCode=" + responseCode + "\n" + "message=" + message);
            // Every response counts, success or failure, so the batch ends once each file has
            // answered.
            mUploadNumber--;
            final Bundle result = new Bundle();
            if (responseCode == 1) {
                // responseCode 1 is the success case; the body is parsed as ImagesUploadResult and
                // only its first entry is used.
                ImagesUploadResult obj = GsonUtil.fromJson(message, ImagesUploadResult.class);
                if ((obj.getList() != null) && (obj.getList().size() > 0)) {
                    FileListUnit unit = new FileListUnit();
                    String avatar_O_Url = obj.getList().get(0).getO_path();
                    String avatar_T_Url = obj.getList().get(0).getT_path();
                    DebugLog.verbose(TAG, "上传图片返回路径：" + avatar_O_Url);
                    unit.setType(1);
                    unit.setFileUrl(avatar_O_Url);
                    unit.setFile_T_Url(avatar_T_Url);
                    unit.setLocal(1);
                    unit.setLengthOfTime(0);
                    // Stored under the original local path, replacing the null reserved in
                    // uploadImage.
                    mUploadOrderMap.put(fileKey, unit);
                } else {
                    DebugLog.verbose(TAG, "上传失败：列表" + message);
                    upLoadFail(handler, result, message);
                }
            } else {
                DebugLog.verbose(TAG, "上传失败：返回值" + message);
                upLoadFail(handler, result, message);
            }

            // When the last response arrives, the successful entries up to the first failure are
            // collected in selection order and posted as success, even if failures were reported
            // earlier.
            if (mUploadNumber == 0) {
                DebugLog.verbose(TAG, "=======上传图片完成=======");
                traverseUploadMap(mUploadOrderMap, mUploadList);
                String jsonStr = buildUploadResultJson(mUploadList);
                upLoadSucess(handler, new Bundle(), jsonStr);
            } else {
                DebugLog.verbose(TAG, "还有" + mUploadNumber + "待上传");
            }
        }

        @Override
        public synchronized void onProgress(String fileKey, int uploadSize) {
            // The sent total is rebuilt from zero on each callback from every file's recorded
            // size.
            mCurrentUploadSize = 0;
            if (TextUtils.isEmpty(fileKey)) {
                DebugLog.verbose(TAG, "fileKey is empty");
                return;
            } else {
                try {
                    Set<String> kset = mUploadProgressMap.keySet();
                    for (Iterator<String> itr = kset.iterator(); itr.hasNext(); ) {
                        String key = itr.next();
                        String value = mUploadProgressMap.get(key);
                        long recordSzie = 0;
                        try {
                            // A value that does not parse counts as 0.
                            recordSzie = Long.parseLong(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mCurrentUploadSize += recordSzie;
                        // The sum uses each key's stored value before the update, so the current
                        // file's new size counts from the next callback; replacing the value of an
                        // existing key leaves the map's structure alone, so the iteration can go
                        // on.
                        if (fileKey.equals(key)) {
                            mUploadProgressMap.put(key, String.valueOf((long) uploadSize));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // Example: a 1000-byte batch with 200 and 300 recorded gives 50 percent.
            int process = (int) (mCurrentUploadSize / (double) mUploadCountSize * 100);
            upLoadProgress(handler, process);
        }

    }
}
