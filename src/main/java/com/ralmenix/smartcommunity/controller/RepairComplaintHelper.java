/*
 * Supplies static helpers for a community app's repair, complaint, advert and web screens: GMT+8
 * date strings, LoginSession room checks, in-place list refreshes, advert click routing and
 * activity launches. The largest flow uploads pictures for WebActivity2. showPhotoPickerDialog
 * runs initUpload to build the static session state, and onActivityResultPic routes the result;
 * its gallery branch compresses the picture into uploadFileList before startUpload queues each
 * local entry and sends the first. UploadCallback then sends the queue one file at a time and
 * posts progress, completion or failure messages to uploadHandler. onAllPicturesUploaded turns the
 * results into JSON for the page, deletes the temporary folder and resets all shared state, so
 * each new session needs initUpload first.
 */
package com.ralmenix.smartcommunity.controller;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.model.bean.FileListUnit;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.model.bean.ScheduleListUnit;
import com.ralmenix.smartcommunity.ui.BaseActivity;
import com.ralmenix.smartcommunity.ui.adapter.CycleAdvAdapter;
import com.ralmenix.smartcommunity.ui.adapter.ReplyListAdapter;
import com.ralmenix.smartcommunity.ui.adapter.ScheduleListAdapter;
import com.ralmenix.smartcommunity.ui.adapter.RepairScheduleListAdapter;
import com.ralmenix.smartcommunity.ui.mall.FullScreenWebActivity_;
import com.ralmenix.smartcommunity.ui.mall.JiLianWebActivity_;
import com.ralmenix.smartcommunity.ui.mall.NfX5WebviewActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.memberpoints.TaskPointsActivity;
import com.ralmenix.smartcommunity.ui.myproperty.AdvertContentInfoActivity;
import com.ralmenix.smartcommunity.ui.widget.AutoScrollViewPager;
import com.ralmenix.smartcommunity.ui.widget.DropDownView;
import com.ralmenix.smartcommunity.ui.widget.dialog.ControllableProgressDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.SelectionDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.ui.widget.imagebrowser.ImageBrowerActivity;
import com.ralmenix.smartcommunity.ui.widget.list.MyScrollListView;
import com.ralmenix.smartcommunity.util.CameraLauncher;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.FileCache;
import com.ralmenix.smartcommunity.util.FileUploader;
import com.ralmenix.smartcommunity.util.GsonUtil;
import com.ralmenix.smartcommunity.util.ImagesUploadResult;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;
import com.ralmenix.smartcommunity.uums.response.QueryComplaintsInfoUnit;
import com.ralmenix.smartcommunity.uums.response.SearchAdvertisesUnit;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import com.ralmenix.smartcommunity.util.LocationRequest;
import com.ralmenix.smartcommunity.util.link.LinkChecker;
import com.ralmenix.smartcommunity.util.PhotoHelper;

/**
 * Every field here is static, so the upload state below is a single session that all callers
 * share: the same maps, queue, counters and dialogs.
 */
public class RepairComplaintHelper {
    private static final int REQ_PICK_PHOTO = 1;
    /**
     * K tags the messages from sendCompleteMessage and sendCompleteMessageWithReason, M those from
     * both upload-failure senders, and N those from sendProgressMessage, so whatever handler
     * receives them has to switch on these same what values.
     */
    private static final int K = 3;
    private static final int L = 5;
    private static final int M = 4;
    private static final int N = 6;
    /**
     * Bundle key under which sendProgressMessage stores the rounded upload percentage.
     */
    private static final String KEY_PROGRESS = "progress";

    /**
     * 界面跳转key
     */
    public static final String INTENT_KEY_TITLE = "intent_key_title";
    public static final String INTENT_KEY_URL = "intent_key_url";
    public static final String INTENT_KEY_ID = "intent_Key_id";
    public static final String INTENT_KEY_ADDR = "intent_key_addr";
    public static final String INTENT_KEY_PEOPLE_NAME = "intent_key_people_name";
    public static final String INTENT_KEY_PHONE = "intent_key_phone";
    public static final String INTENT_KEY_HOUSEHOLD_SERIAL = "intent_key_household_serial";
    public static final String INTENT_KEY_SERVICE_REMARK = "intent_key_service_remark";
    public static final String INTENT_KEY_IMAGE_LIST = "intent_key_image_list";
    public static final String INTENT_KEY_VOICE_LIST = "intent_key_voice_list";
    private static final String LOG_TAG = "RepairAndComplaintCtr";
    public static final String INTENT_KEY_PROPERTY_NAME = "intent_key_property_name";
    public static final String INTENT_KEY_CURRENT_PRICE = "intent_key_current_price";
    public static final String STATE_KEY_DESCRIPTION = "savedInstanceState_key_description";
    public static final String INTENT_KEY_ALL_PRICE = "intent_key_all_price";
    public static final String STATE_KEY_DATE = "savedInstanceState_key_date";
    public static final String INTENT_KEY_TIME = "intent_key_time";
    public static final String STATE_KEY_TIME = "savedInstanceState_key_time";
    public static final String INTENT_KEY_DATA = "intent_Key_data";
    public static final String STATE_KEY_PHOTO_LIST = "savedInstanceState_key_photo_list";
    public static final String INTENT_KEY_RETURN_TYPE = "intent_key_return_type";
    public static final String STATE_KEY_VOICE_LIST = "savedInstanceState_key_voice_list";
    public static final String STATE_KEY_TEMP_FILE = "savedInstanceState_key_temp_file";
    public static final String STATE_KEY_ID = "savedInstanceState_key_id";
    public static final String STATE_KEY_TITLE = "savedInstanceState_key_title";
    public static final String STATE_KEY_PRICE = "savedInstanceState_key_price";
    public static final String STATE_KEY_CONTENT = "savedInstanceState_key_contant";
    public static final String STATE_KEY_REFUND_TYPE = "savedInstanceState_key_refund_type";
    public static final String STATE_KEY_NAME = "savedInstanceState_key_name";
    public static final String STATE_KEY_PHONE = "savedInstanceState_key_phone";
    public static final String STATE_KEY_ADDRESS = "savedInstanceState_key_address";
    /**
     * Names the cache subfolder that initUpload creates through getCacheDir; it is also the
     * targetPath handed to compressAndAddPicture for gallery pictures.
     */
    public static final String TEMP_IMAGE_NAME = "temp_image";
    public static final int REQ_CAMERA = 1;
    public static final int REQ_GALLERY = 2;
    // 拍照·相册
    public static final int REQ_CAMERA_RESULT = 101;
    /**
     * onActivityResultPic routes results by these two request codes plus
     * ImageBrowerActivity.REQUEST_CODE; any other code is ignored there.
     */
    public static final int REQ_GALLERY_RESULT = 102;

    /**
     * Keyed by local source path. startUpload inserts each path with a null value in queue order
     * and UploadCallback replaces it with the server's result, so the LinkedHashMap's insertion
     * order makes the final JSON list pictures in the order they were queued.
     */
    private static LinkedHashMap<String, FileListUnit> uploadedFilesMap;
    /**
     * Holds "0" for every queued path; it is filled in startUpload and cleared in
     * clearUploadState.
     */
    private static HashMap<String, String> uploadSizeMap;

    /**
     * Byte counters behind the progress figure: uploadTotalBytes is summed in startUpload,
     * currentFileBytes follows the file being sent, uploadedBytes grows by each finished file, and
     * uploadTotalCount is the queue length when uploading began, used only in log lines.
     */
    private static long uploadTotalBytes;
    private static long currentFileBytes;
    private static long uploadedBytes;
    private static long uploadTotalCount;

    /**
     * Local paths still to upload; index 0 is the file being sent, and UploadCallback removes it
     * only on success.
     */
    static List<String> uploadQueue;

    /**
     * Created anew by showUploadProgress each time the camera or picker branch starts its work.
     */
    static ControllableProgressDialog progressDialog;
    /**
     * Built per session in initUpload with an UploadCallback listener, and set to null by
     * clearUploadState.
     */
    private static FileUploader imageUploader;
    /**
     * Page that receives the finished JSON through onPictureSelected.
     */
    static WebActivity2 webActivity;
    /**
     * Last dialog returned by showGraphicsCodeDialog.
     */
    static GetGraphicsRandomCodeDialog graphicsCodeDialog;

    /**
     * Cap on the list size passed to compressAndAddPicture, which stops adding the empty trailing
     * slot once the list reaches it.
     */
    static int maxPicCount;

    /**
     * Picked files in order, usually followed by one empty placeholder entry; initUpload keeps an
     * existing list instead of replacing it, while clearUploadState sets it to null.
     */
    static List<FileListUnit> uploadFileList;  //用户选择上传的文件

    /**
     * UploadCallback sends every completion, failure and progress message to this single handler.
     */
    private static Handler uploadHandler = new UploadResultHandler();

    /**
     * Source picture for the camera and gallery branches; takeCameraPhoto sets it back to null
     * after reading it.
     */
    static File tempCameraFile;
    /**
     * Session folder from initUpload, deleted recursively once the JSON has been handed to the
     * page.
     */
    static File tempImageDir;

    public static final String ACTION_QUERY_DETAIL = "查询详情";
    public static final String ACTION_DELETE_ORDER = "删除订单";

    /**
     * Status labels compared as text; several constants share identical text, such as
     * STATUS_WAIT_PROCESS and STATUS_WAIT_PROCESS_LABEL, so comparing against either gives the
     * same result.
     */
    public static final String STATUS_WAIT_PROCESS = "待处理";
    public static final String STATUS_APPLY_AFTER_SALE = "申请售后";
    public static final String STATUS_WAIT_PAY = "待付款";
    public static final String STATUS_CANCEL_ORDER = "取消订单";
    public static final String STATUS_WAIT_CONFIRM = "待确认";
    public static final String STATUS_CONFIRM_DONE = "确认完成";
    public static final String STATUS_ORDER_CLOSED = "订单关闭";
    public static final String STATUS_REFUND_SUCCESS = "退款成功";
    public static final String STATUS_REFUND_FAIL = "退款失败";
    public static final String STATUS_ALL = "全部";
    public static final String STATUS_KEY = "状态";
    public static final String STATUS_ALL_LABEL = "全部状态";
    public static final String STATUS_PROCESSING = "处理中";
    public static final String STATUS_WAIT_PROCESS_LABEL = "待处理";
    public static final String STATUS_PROCESSING_LABEL = "处理中";
    public static final String STATUS_ORDER_CLOSED_LABEL = "订单关闭";

    public static final String STATUS_ALL_SERVICE = "全部服务";
    public static final String STATUS_SERVICE_PAY = "服务付款";
    public static final String STATUS_SUPPLEMENT_PAY = "补款付款";
    public static final String STATUS_EVALUATE = "评价";
    public static final String STATUS_APPLY_REFUND = "申请退款";
    public static final String STATUS_SERVICE_REFUND = "服务退款";
    public static final String STATUS_SUPPLEMENT_REFUND = "补款退款";
    public static final String STATUS_REFUNDING = "退款中";

    public static final String STATUS_WAIT_ASSIGN = "待分配";
    public static final String STATUS_WAIT_ASSIGN_LABEL = "待分配";
    public static final String STATUS_ORDER_SUCCESS = "订单成功";
    public static final String STATUS_DONE = "处理完成";

    /**
     * 获得一小时后的日期和时间
     */
    public static String[] getDefaultDateTimeAfterHour () {
        // Result holds two strings, a date with weekday and an HH:mm time, both read in GMT+8
        // after the clock is moved forward.
        String[] tempDateTime = new String[2];
        Calendar mCalendar = Calendar.getInstance();
        // Fixing the zone to GMT+8 makes every field read below come from that zone, whatever the
        // device's own zone is.
        java.util.TimeZone mTimeZone = java.util.TimeZone.getTimeZone("GMT+8:00");
        mCalendar.setTimeZone(mTimeZone);
        // 加一小时
        mCalendar.set(Calendar.HOUR_OF_DAY, mCalendar.get(Calendar.HOUR_OF_DAY) + 1);

        int year = mCalendar.get(Calendar.YEAR);
        // MONTH is zero-based, so one is added to get 1 to 12.
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        String mMonth = padTwoDigits(month);
        String mDay = padTwoDigits(day);

        String[] mWeekdays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array, which begins with Sunday's label.
        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(dayOfWeek < 0) {
            dayOfWeek  = 0;
        }

        // First element, for example "2016-10-18 星期二".
        tempDateTime[0] = year+"-"+mMonth + "-" + mDay  + " " + mWeekdays[ dayOfWeek ];

        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        if(hour > 23) {
            hour = 0;
        }

        int minute = mCalendar.get(Calendar.MINUTE);
        String mHour = padTwoDigits(hour);
        String mMinute = padTwoDigits(minute);
        // Second element is zero-padded hours and minutes, for example 9 and 5 give "09:05".
        tempDateTime[1] = mHour + ":" + mMinute;

        return tempDateTime;
    }

    /**
     * 获得当前日期和时间
     */
    public static String[] getCurrentDateTime () {
        // Same two strings as getDefaultDateTimeAfterHour, built from the present GMT+8 time
        // without the one-hour shift.
        String[] tempDateTime = new String[2];
        Calendar mCalendar = Calendar.getInstance();
        java.util.TimeZone mTimeZone = java.util.TimeZone.getTimeZone("GMT+8:00");
        mCalendar.setTimeZone(mTimeZone);

        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        String mMonth = padTwoDigits(month);
        String mDay = padTwoDigits(day);

        String[] mWeekdays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(dayOfWeek < 0) {
            dayOfWeek  = 0;
        }

        tempDateTime[0] = year+"-"+mMonth + "-" + mDay  + " " + mWeekdays[ dayOfWeek ];

        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);

        int minute = mCalendar.get(Calendar.MINUTE);
        String mHour = padTwoDigits(hour);
        String mMinute = padTwoDigits(minute);
        tempDateTime[1] = mHour + ":" + mMinute;

        return tempDateTime;
    }

    /**
     * 防快速重复按键
     */
    protected static long lastClickTime; // 上次的时间
    /**
     * The timestamp is shared by every caller. Returns true, without touching lastClickTime, when
     * the last accepted click was 1 to 999 ms ago; otherwise it records now and returns false.
     * Only accepted clicks move the timer: clicks at 0, 500 and 1200 ms give false, true, false,
     * because 1200 is measured from 0. The first call sees lastClickTime 0, so it is not treated
     * as rapid.
     */
    public static boolean isRapidClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = (currentClickTime - lastClickTime);
        if (0 < elapsedTime && elapsedTime < 1000) {
            return flag;
        }
        lastClickTime = currentClickTime;
        flag = false;

        return flag;
    }

    /**
     * 判断是否绑定了管家电话号码
     */
    public static boolean hasAreaPhone() {
        // True as soon as any bound room carries a non-empty area phone; a null or empty room list
        // gives false.
        boolean flag = false;
        if (LoginSession.myRooms != null && !LoginSession.myRooms.isEmpty()) {
            for (MyRoom tempRoom : LoginSession.myRooms) {
                if (!TextUtils.isEmpty(tempRoom.getAreaPhone())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 获取已上传图片的Json
     */
    private static String getUploadedPicsJson() {
        // Returns "" when nothing was recorded, which onAllPicturesUploaded treats as failure.
        if (uploadedFilesMap == null || uploadedFilesMap.isEmpty()) {
            DebugLog.error(LOG_TAG, "没有成功上传过图片，不用上传");
            return "";
        }

        // 添加图片
        ArrayList<FileListUnit> uploadedFileList = new ArrayList<FileListUnit>();
        // Moves the recorded entries, in queue order, into the list and clears the map.
        drainUploadMap(uploadedFilesMap, uploadedFileList);

        return buildUploadJson(uploadedFileList);
    }

    /**
     * Clears each collection and then sets it to null, so it requires initUpload to have created
     * them; after it runs, startUpload and UploadCallback meet null fields until the next
     * initUpload.
     */
    private static void clearUploadState() {
        uploadSizeMap.clear();
        uploadSizeMap = null;
        uploadedFilesMap.clear();
        uploadedFilesMap = null;
        maxPicCount = 0;
        uploadTotalCount = 0;
        uploadTotalBytes = 0;
        uploadedBytes = 0;
        currentFileBytes = 0;
        uploadQueue.clear();
        uploadQueue = null;
        uploadFileList.clear();
        uploadFileList = null;
        imageUploader = null;
    }

    /**
     * 添加完文件，组装JSON串
     */
    static void onAllPicturesUploaded() {
        // 组装Json
        // 把数据回显到网页上
        String json = getUploadedPicsJson();

        // On an empty result it returns early, leaving the temporary folder and all session state
        // in place.
        if (TextUtils.isEmpty(json)) {
            DebugLog.error(LOG_TAG, "组装上传Json失败");
            return;
        }

        DebugLog.verbose(LOG_TAG, "组装json=" + json);
        // The page gets the JSON before the local copies are deleted.
        webActivity.onPictureSelected(json);

        // 成功后删除整个目录
        FileCache.getInstance().deleteRecursive(tempImageDir);

        // Resets the shared upload state so the next session starts from zero.
        clearUploadState();
    }

    /**
     * Logs each entry's location, type, duration and URL; a null or empty list logs one line
     * instead.
     */
    public static void printFileList(List<FileListUnit> fileList){
        if (fileList == null || fileList.isEmpty()) {
            DebugLog.verbose(LOG_TAG, "列表为空~");
        } else {
            DebugLog.verbose(LOG_TAG, "打印列表，总数：" + fileList.size());
            for (int i = 0; i<fileList.size(); i++){
                DebugLog.verbose(LOG_TAG, "文件位置" + fileList.get(i).getLocal() + "\n文件类型" + fileList.get(i).getType() + "\n时间长度" + fileList.get(i).getLengthOfTime() + "\n文件路径" + fileList.get(i).getFileUrl());
            }

        }
    }

    /**
     * Logs type and URL per entry; the list must not be null.
     */
    public static void printUploadFiles(List<FileListUnit> uploadFileList) {
        DebugLog.verbose(LOG_TAG, "打印上传文件列表：");
        for (FileListUnit item : uploadFileList) {
            DebugLog.verbose(LOG_TAG, "type:" + item.getType() + "  fileUrl:" + item.getFileUrl());
        }
    }

    /**
     * "2" in portrait and "1" otherwise; clearAdvCache appends this code to its preference keys,
     * so each orientation keeps a separate cache entry.
     */
    public static String getOrientationCode(Context context) {
        return (isPortraitOrientation(context)) ? "2" : "1";
    }

    /**
     * Formats a count of seconds given as a decimal string. Values above 3600 give hours, minutes
     * and seconds, values above 60 give minutes and seconds, anything else seconds: "3725" gives
     * 3725/3600 = 1, remainder 125, 125/60 = 2, remainder 5, so "1时2分5秒"; "75" gives "1分15秒"; "45"
     * gives "45秒". Empty input returns the placeholder, and a non-numeric string makes parseLong
     * throw NumberFormatException.
     */
    public static String formatDuration(String timeString) {
        if(TextUtils.isEmpty(timeString)) {
            DebugLog.verbose(LOG_TAG, "--timeChangeFormat-- parameter ERROR");
            return "--分--秒";
        }
        long time = Long.parseLong(timeString);
        int H = 1 * 60 * 60; //3600
        // This local M (60) hides the class constant M used as a message code; inside this method
        // M means seconds per minute.
        int M = 1 * 60; //60
        int hours = 0;
        int minute = 0;
        String timeReturn = "";

        if (time > H) {
            /** 有小时显示时、分、秒 */
            hours = (int) (time / H);
            time = time % H;
            minute = (int) (time / M);
            time = time % M;

            timeReturn = hours + "时" + minute + "分" + (int) time + "秒";
        } else if (time > M) {
            /** 没有小时显示分、秒 */
            minute = (int) (time / M);
            time = time % M;
            timeReturn = minute + "分" + (int) time + "秒";
        } else {
            timeReturn = time + "秒";
        }

        return timeReturn;
    }


    /**
     * 拦截留存页面(任务赚积分)
     * @param unitTitle 目标界面类名
     */
    private static boolean isTaskPointsPage(String unitTitle){
     if (!LoginSession.isLoggedIn()){//未登录的时候，开始检查
        // Only logged-out users are intercepted. The test is whether TaskPointsActivity's full
        // class name contains the given text, so a full name matches, and so does any part of it
        // such as the package prefix.
        if (TaskPointsActivity.class.getName().contains(unitTitle))
            return true;
      }
      return false;
    }

    /**
     * Builds a folder path under FileCache's root and creates it, with parents, when it does not
     * yet exist.
     */
    public static File getCacheDir(String dirName) {
        File getDir = new File(FileCache.getInstance().getRootDir() + File.separator + dirName);

        if (!getDir.exists()) {
            getDir.mkdirs();
        }

        DebugLog.verbose(LOG_TAG,"我的缓存目录路径：" + getDir.getAbsolutePath());
        return getDir;
    }

    /**
     * 过滤非法字符
     */
    public static String stripUnsafeChars (String str) throws PatternSyntaxException {
        // Everything except ASCII letters, digits and the characters . : - / is removed, then the
        // result is trimmed: "ab c#1/x" becomes "abc1/x".
        String regEx = "[^a-zA-Z0-9\\.\\:\\-\\/]";// 清除掉所有特殊字符

        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);

        return (matcher.replaceAll("").trim());
    }


    /**
     * 绑定当前房间
     * @param roomName  房屋地址
     * @param listener  监听事件
     */
    public static void bindAreaName(TextView roomName, View.OnClickListener listener) {
        // Does nothing when the view or LoginSession.currentAddress is null; otherwise shows the
        // area name, or "----" when it is empty, and attaches the listener.
        if (null != roomName && null != LoginSession.currentAddress) {
            if (TextUtils.isEmpty(LoginSession.currentAddress.getAreaName())) {
                roomName.setText("----");
            } else {
                roomName.setText(LoginSession.currentAddress.getAreaName());
            }
            roomName.setOnClickListener(listener);
        }
    }

    /**
     * 获取今天的日期，eg：  20161018
     */
    public static int getTodayDateInt(Context context) {
        // Reads today in GMT+8 and packs it through toDateInt, for example 2016-10-18 becomes
        // 20161018.
        Calendar mCalendar = Calendar.getInstance();
        java.util.TimeZone mTimeZone = java.util.TimeZone.getTimeZone("GMT+8:00");

        mCalendar.setTimeZone(mTimeZone);

        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        return RepairComplaintHelper.toDateInt(context, year, month, day);
    }

    /**
     * 组装JSON串
     */
    private static String buildUploadJson(List<FileListUnit> pictureList) {
        // Each entry's server path goes to O_path and its thumbnail path to T_path, result is set
        // to "0", and GsonUtil serializes the whole object.
        ImagesUploadResult imagesUploadResult = new ImagesUploadResult();

        List<ImagesUploadResult.ImageUpload> list = new ArrayList<>();
        ImagesUploadResult.ImageUpload tempImage;

        for (FileListUnit item : pictureList) {
            tempImage = new ImagesUploadResult.ImageUpload();
            tempImage.setO_path(item.getFileUrl());
            tempImage.setT_path(item.getFile_T_Url());
            list.add(tempImage);
        }

        imagesUploadResult.setList(list);
        imagesUploadResult.setResult("0");

        return GsonUtil.toJson(imagesUploadResult);
    }

    /**
     * Sends an empty message with what set to K; obtainMessage takes it from the pool and targets
     * the given handler.
     */
    public static void sendCompleteMessage(Handler mHandler) {
        Message msg = mHandler.obtainMessage();
        msg.what = K;
        mHandler.sendMessage(msg);
    }

    public static void setCurrentRoom(int pos) {
        // With no bound rooms nothing is stored. An index past the end falls back to the first
        // room, so pos 5 with three rooms selects room 0; that room's organization sequence is
        // then written to preferences.
        if (null == LoginSession.myRooms || LoginSession.myRooms.size() <= 0) {
            // 没绑定住
        } else {
            if (pos >= LoginSession.myRooms.size()) {
                pos = 0;
            }
            MyRoom room = LoginSession.myRooms.get(pos);

            PreferenceUtil.putString(MerchantApp.getInstance(), "CURRENT_COMMUNITY_ORGANIZATION_SERIAL", room.getOrganizationSeq());
            DebugLog.debug(LOG_TAG, "当前房间设置为:" + room.getHouseholdAddress());
        }
    }

    /**
     * 绑定当前房间|clickListener 和 return
     * @param tvAreaName  房屋名Name
     * @param listener  监听事件
     */
    public static String bindAreaNameAndReturn(TextView tvAreaName,View.OnClickListener listener,String areaName) {
        // Returns areaName unchanged when both the view and the current address exist, and ""
        // otherwise. The view's text is touched only to show "----" when the area name is empty; a
        // non-empty name is left for the caller to set.
        if (null != tvAreaName && null != LoginSession.currentAddress) {
            if (TextUtils.isEmpty(LoginSession.currentAddress.getAreaName())) {
                tvAreaName.setText("----");
            }
            tvAreaName.setOnClickListener(listener);
        } else {
            areaName = "";
        }

        return areaName;
    }

    public static void sendCompleteMessageWithReason(Handler mHandler, Bundle bundle, String msgX) {
        String sMsg = msgX;

        // Writes into the caller's bundle, so the "reason" entry stays in that bundle after the
        // call.
        bundle.putString("reason", sMsg);

        Message msg = mHandler.obtainMessage();
        msg.what = K;
        msg.setData(bundle);

        mHandler.sendMessage(msg);
    }

    public static boolean isHouseholdNotBound(String currentSerial){
        // Returns false only when some room has the same household serial and validity "1".
        // currentSerial and LoginSession.myRooms must not be null, since equals and the loop
        // dereference them.
        boolean flag = true;
        for (MyRoom room:LoginSession.myRooms){
            if (currentSerial.equals(room.getHouseholdSerial()) && "1".equals(room.getValid())) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 获取未读vdoor提醒数目
     *
     * @param mContext  上下文
     * @return !0 数目  0：无
     */
    public static synchronized int getUnreadDoorLogCount(Context mContext) {
        // Counts rows under the URI below whose account matches the current user and whose status
        // is 'unread'. Any exception, including a null cursor from query or no current user, is
        // logged and leaves the count at 0; the cursor is closed in finally whenever one was
        // obtained. synchronized makes concurrent callers take turns on the class lock.
        Cursor cursor = null;
        int unreadCount = 0;

        try {
            String url = "account = ? and status = 'unread'";
            DebugLog.error(LOG_TAG, "url : " + url);

            cursor = mContext.getContentResolver().query(
                            Uri.parse("content://com.ralmenix.smartcommunity.vdoortr.msghandler.appcontentproviderhandler/doorlog"),
                            null,
                            url,
                            new String[]{LoginSession.currentUser.getAccount()},
                            "_id desc"
                            );

            unreadCount = cursor.getCount();
            DebugLog.verbose(LOG_TAG, "查询记录条数：" + unreadCount);
        } catch(Exception e) {
            DebugLog.error(LOG_TAG, "查询vdoor错误！");
        } finally {
            if(null != cursor) {
                cursor.close();
            }
        }

        return unreadCount;
    }

    private static boolean isPortraitOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void setupRoomDropDown(Context activity, List<String> myRoomAddressList, DropDownView dDownXiaoQuRoom, AdapterView.OnItemClickListener listener) {
        // Labels come from UiUtils.formatRoomName for each bound room; the popup width is 150 dp
        // converted to pixels, and the shown text is the current area name, or "--" when no
        // address is selected.
        ArrayList<String> myRooms = new ArrayList<String>();

        if (null != LoginSession.myRooms) {
            for (MyRoom room : LoginSession.myRooms) {
                myRooms.add(UiUtils.formatRoomName(room));
            }
        }

        dDownXiaoQuRoom.setData(myRooms, listener, UiUtils.dpToPx(activity, 150.0F));
        dDownXiaoQuRoom.setArrowIcons(R.drawable.ic_mall_choise_down, R.drawable.ic_mall_choise_up);

        if (LoginSession.currentAddress != null) {
            dDownXiaoQuRoom.setText(LoginSession.currentAddress.getAreaName());
        } else {
            dDownXiaoQuRoom.setText("--");
        }
    }

    /**
     * 给不足10的整数补零
     */
    public static String padTwoDigits(int number) {
        // One-digit numbers get a leading zero: 7 gives "07", 12 gives "12".
        return number < 10 ? "0" + number : String.valueOf(number);
    }

    /**
     * 移除列表中最后一个空的项
     * @param mList 文件列表
     */
    public static void removeEmptyLastItem(List<FileListUnit> mList) {
        //移除 最后一位空数据
        int lastItemIndex = mList.size() - 1;
        // Removes the last entry only when its URL is exactly "", the value addPlaceholderPic
        // writes. The list must not be empty, since index size - 1 is read first.
        if (null != mList.get(lastItemIndex).getFileUrl() &&
            "".equals(mList.get(lastItemIndex).getFileUrl())) {
            mList.remove(lastItemIndex);
        }
    }

    public static void clearAdvCache(Context context) {
        // Clears both advert caches only for the current orientation; entries for the other
        // orientation stay.
        String pageEvent = getOrientationCode(context);
        PreferenceUtil.putString(context, "LIVE_ADV_CACHE" + pageEvent, null);
        PreferenceUtil.putString(context, "PROPERTY_ADV_CACHE" + pageEvent, null);
    }

    /**
     * 切割跳转地址，取出title参数
     * @param jumpURL 跳转地址
     */
    public static String extractTitleParam(String jumpURL) {
        // Splits on the literal text "?title=" and returns what follows only when there are
        // exactly two parts, otherwise "". "page.html?title=News" gives "News",
        // "page.html?title=News&x=1" gives "News&x=1", and "page.html?x=1&title=News" gives ""
        // because "&title=" does not match. A null URL is caught and also yields "".
        String targetPageTitle = "";

        try {
            String[] tempJumpURL = jumpURL.split("\\?title\\=");
            if (null != tempJumpURL && tempJumpURL.length == 2) {
                targetPageTitle = tempJumpURL[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.verbose(LOG_TAG,"division jumpURL Exception");
        }
        return targetPageTitle;
    }

    /**
     * 图片压缩，增加图片
     * @param mContext 上下文
     * @param mList FileList
     * @param targetPath 保存目录名
     * @param resultFile 原图片文件
     * @param type 拼到文件名中的序号
     * @param maxCount 列表最大数量
     * @return true:图片添加路径成功
     */
    public static boolean compressAndAddPicture(Context mContext, List<FileListUnit> mList,
                                                String targetPath, File resultFile,
                                                int type, int maxCount) {
        DebugLog.verbose(LOG_TAG, "--dealPicture()--");
        // A missing file, a file that does not exist or a null list returns false without touching
        // the list.
        if (resultFile != null && resultFile.exists() && mList != null) {
            // The new name is this timestamp, in which hh is the 12-hour field, followed by type
            // and ".jpg": 9:30:05 on 2016-10-18 with type 0 gives "201610180930050.jpg".
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
            Bitmap bitmap = BitmapFactory.decodeFile(resultFile.getAbsolutePath());
            // A positive EXIF rotation is applied before scaling.
            int rotation = PhotoHelper.getExifRotation(resultFile.getPath());
            if (rotation > 0) {
                bitmap = PhotoHelper.rotateBitmap(rotation, bitmap);
            }
            // 800 is passed as the size limit; a null bitmap after this step ends with false.
            bitmap = ImageUtils.scaleToMaxSide(mContext, bitmap, 800);

            if (bitmap == null) {
                DebugLog.verbose(LOG_TAG, "处理图片失败");
                return false;
            }
            resultFile = FileCache
                    .getInstance().saveBitmap(
                            dateFormat.format(new Date()) + type + ".jpg",
                            targetPath,
                            bitmap);

            // The last entry, normally the empty placeholder, is dropped, the saved photo is
            // appended as type 1 and local 2, and a new placeholder is added only while the list
            // is under maxCount. With maxCount 3, [a, ""] becomes [a, b, ""] and [a, b, ""]
            // becomes [a, b, c].
            if (null != resultFile && resultFile.exists()) {
                //移除 最后一位空数据|补上最后的数据类型
                if (!mList.isEmpty()) {
                    mList.remove(mList.size() - 1);
                }
                // 添加记录
                FileListUnit fileListUnit = new FileListUnit();
                fileListUnit.setType(1);
                fileListUnit.setFileUrl(resultFile.getAbsolutePath());
                fileListUnit.setLocal(2);
                fileListUnit.setLengthOfTime(0);
                mList.add(fileListUnit);

                addPlaceholderPic(mList, 1, maxCount);

                // Recycled only after the file is written, since the bitmap is not used
                // afterwards.
                bitmap.recycle();

                return true;
            } else {
                DebugLog.verbose(LOG_TAG, "图片创建失败");
                return false;
            }
        } else {
            DebugLog.verbose(LOG_TAG, "获取图片失败");
            return false;
        }
    }

    /**
     * Joins a URL and a query, dropping a leading "&" from the query when the URL has no "?" or
     * ends with one, and inserting "&" when the URL already has parameters and the query lacks
     * one. ("a", "&x=1") and ("a?", "&x=1") give "a?x=1"; ("a?y=2", "x=1") and ("a?y=2", "&x=1")
     * give "a?y=2&x=1". The URL is a format argument, so a "%" inside it is copied as is.
     */
    private static String appendQuery(String url, String query) {
        boolean hasQuery = false;
        if (!TextUtils.isEmpty(query)) {
            hasQuery = query.startsWith("&");
        }
        String result;
        if (url.contains("?")) {
            result = "%s%s";
            if (url.endsWith("?")) {
                if (hasQuery) {
                    query = query.substring(1, query.length());
                }
            } else if (!hasQuery) {
                result = "%s&%s";
            }
        } else {
            if (hasQuery) {
                query = query.substring(1, query.length());
            }
            result = "%s?%s";
        }
        return String.format(result, url, query);
    }

    /**
     * Opens WebActivity2_ with the title and URL under the extras "title" and "url".
     */
    public static void jumpToWebActivity(Context context, String titleStr, String urlStr) {
        DebugLog.verbose(LOG_TAG, "--jumpToWebActivity2()--");
        Intent intent = new Intent(context, WebActivity2_.class);
        intent.putExtra("title", titleStr);
        intent.putExtra("url", urlStr);
        context.startActivity(intent);
    }

    /**
     * Starts an upload session: records the page and picture cap, creates the uploader with its
     * callback, zeroes the counters, and makes fresh result maps, queue and temporary folder. An
     * uploadFileList left from before is kept rather than replaced. It must run before
     * startUpload, which writes into the maps and queue created here.
     */
    private static void initUpload(WebActivity2 activity, int t_int) {

        webActivity = activity;

        imageUploader = new FileUploader();

        imageUploader.setListener(new UploadCallback());
        if (uploadFileList == null) {
            uploadFileList = new ArrayList<FileListUnit>();
        }

        maxPicCount = t_int;
        uploadTotalCount = 0;
        uploadTotalBytes = 0;
        uploadedBytes = 0;
        currentFileBytes = 0;

        uploadedFilesMap = new LinkedHashMap<String, FileListUnit>();
        uploadSizeMap = new HashMap<String, String>();

        // 准备目录
        tempImageDir = RepairComplaintHelper.getCacheDir(TEMP_IMAGE_NAME);
        uploadQueue = new ArrayList<>();
    }

    /**
     * 添加录音
     * @param mContext 上下文
     * @param mList FileList
     */
    public static void addRecordedAudio(Context mContext, List<FileListUnit> mList,
                                        Intent data, int maxPicCount) {
        // The recorder's result carries the file path under "key_path" and the length under
        // "key_len".
        String recordAudioPath = data.getStringExtra("key_path");
        DebugLog.verbose(LOG_TAG, "音频地址：" + recordAudioPath);
        if ((!TextUtils.isEmpty(recordAudioPath)) && (mList != null)) {
            File tempFile = new File(recordAudioPath);
            if (tempFile.exists() && (tempFile.length() > 0)) {
                int len = data.getIntExtra("key_len", 0);
                // A length under 2 is rejected with a toast and the file is deleted, so key_len 1
                // leaves no file and no list entry.
                if (len < 2) {
                    TipsToast.showIconLong(mContext, "录音时间太短", R.drawable.tips_error);
                    tempFile.delete();
                    return;
                } else {
                    // 添加记录
                    if (false == mList.isEmpty()) {
                        //移除 最后一位空数据|补上最后的数据类型
                        mList.remove(mList.size() - 1);
                    }
                    // As with pictures, the trailing entry is replaced: the recording is appended
                    // as type 2 with its length, and addPlaceholderPic adds a type 2 placeholder
                    // only while the list is under maxPicCount. Here maxPicCount is the parameter,
                    // which hides the static field of the same name.
                    FileListUnit fileUnit = new FileListUnit();
                    fileUnit.setType(2);
                    fileUnit.setFileUrl(recordAudioPath);
                    fileUnit.setLengthOfTime(len);
                    fileUnit.setLocal(2);
                    mList.add(fileUnit);
                    addPlaceholderPic(mList, 2, maxPicCount);
                }
            } else {
                // Both error branches show the same toast: a missing or zero-length file here, a
                // missing path or null list below.
                TipsToast.showIconLong(mContext, "录音文件保存错误", R.drawable.tips_error);
                return;
            }
        } else {
            TipsToast.showIconLong(mContext, "录音文件保存错误", R.drawable.tips_error);
            return;
        }
    }

    /**
     * 显示图片上传进度框
     */
    private static void showUploadProgress(Activity activity) {
        // A new dialog is created on each call and kept in progressDialog; it is shown through the
        // framework FragmentManager with an empty tag.
        progressDialog = new ControllableProgressDialog();
        progressDialog.setTitleText("图片上传中…");
        FragmentManager manager = activity.getFragmentManager();
        progressDialog.show(manager, "");
    }

    static void startUpload(Activity activity, List<FileListUnit> pathList) {

        if (InputValidator.isEmpty(pathList)) {
            DebugLog.verbose(LOG_TAG, "没有需要上传的图片");
            return;
        }else{
            DebugLog.verbose(LOG_TAG, "上传图片");
        }
        int size;
        // The last entry is skipped when its URL is "", which is how the placeholder added by
        // addPlaceholderPic is left out.
        if("".equals(pathList.get(pathList.size()-1).getFileUrl())){
            //最后一位为空 不用遍历上传最后一位
            DebugLog.verbose(LOG_TAG, "最后一位为空");
            size = pathList.size()-1;
        }else{
            //最后一位不为空 上传整体List
            DebugLog.verbose(LOG_TAG, "最后一位不为空");
            size =pathList.size();
        }

        for (int i = 0; i < size; i++) {
            // Only entries marked local 2 are sent; entries marked 1, such as those from
            // copyFileListAsLocal, are skipped.
            if (2 == pathList.get(i).getLocal()) {// 本地文件，需上传
                DebugLog.verbose(LOG_TAG, "本地文件，需上传");
                String srcPath = pathList.get(i).getFileUrl();

                File srcFile = new File(srcPath);
                try {
                    // A size error returns at once, leaving the paths queued so far in the maps
                    // and queue with no upload started.
                    long srcFileBytes = getFileSize(srcFile);

                    uploadTotalBytes += srcFileBytes;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // A null value marks the path as pending; drainUploadMap stops at any entry still
                // null.
                uploadedFilesMap.put(srcPath, null);
                uploadSizeMap.put(srcPath, String.valueOf(0L));
                uploadQueue.add(srcPath);
            }
        }

        if (InputValidator.isEmpty(uploadQueue)) {
            DebugLog.verbose(LOG_TAG, "没有需要上传的图片");
            return;
        }

        // Three local pictures of 100, 200 and 300 KB give a count of 3 and a byte total of 600 KB
        // for the progress figure.
        uploadTotalCount = uploadQueue.size();
        DebugLog.verbose(LOG_TAG, "mUploadList size =" + uploadTotalCount
                + "  UploadListAllByte=" + uploadTotalBytes);

        // Only the head is sent here; UploadCallback.onResult sends each following path after the
        // previous one succeeds, so files go one at a time.
        String firstKey = uploadQueue.get(0);
        imageUploader.upload(firstKey, firstKey, MerchantApp.getInstance().getImageUploadUrl(), null);
    }

    /**
     * 占位处理：列表未满时添加一个空的占位项
     */
    public static boolean addPlaceholderPic(List<FileListUnit> mList, int type, int maxCount) {
        // Appends an entry with empty URL, the given type and local 2 while the list is smaller
        // than maxCount, and reports whether it did: with maxCount 9, a list of 8 grows to 9 and a
        // list of 9 gets nothing. A null list returns false.
        if (mList != null && mList.size() < maxCount) {
            // 添加空占位记录
            FileListUnit fileUnit = new FileListUnit();
            fileUnit.setType(type);
            fileUnit.setFileUrl("");
            fileUnit.setLocal(2);
            mList.add(fileUnit);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据返回的Uri获取图片文件
     */
    public static File getFileFromUri(Context context, Intent data) {
        // Asks the content resolver for the MediaStore DATA column of the returned Uri and builds
        // a File from the first row; a null cursor gives null. data must carry a Uri.
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver()
                .query(selectedImage, filePathColumn, null, null, null);
        if (cursor == null) {
            return null;
        }

        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String path = cursor.getString(columnIndex);
        cursor.close();
        return new File(path);
    }

    /**
     * Adapter刷新 通用List刷新
     */
    public static void refreshScheduleAdapter(RepairScheduleListAdapter scheduleAdapter, List<ScheduleListUnit> mList,List<ScheduleListUnit> newList) {
        // The caller's list is cleared and refilled in place rather than replaced, so an adapter
        // built over that same list shows the new rows after notifyDataSetChanged. A null or empty
        // newList leaves it empty.
        mList.clear();
        if ((newList != null && newList.size() > 0)) {
            DebugLog.verbose(LOG_TAG, "ScheduleList != null");
            mList.addAll(newList);
        }
        scheduleAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter刷新 通用List刷新
     *
     * @param mList     要操作的数据
     * @param newList   新的数据源
     */
    public static void refreshScheduleList(MyScrollListView mMyScrollListView,
                                           ScheduleListAdapter scheduleListAdapter,
                                           List<ScheduleListUnit> mList,
                                           List<ScheduleListUnit> newList,
                                           TextView processRemark) {
        // Like refreshScheduleAdapter, but also shows the list and hides processRemark when there
        // are rows, and the reverse when there are none.
        mList.clear();
        if ((newList != null && newList.size() > 0)) {
            DebugLog.verbose(LOG_TAG, "ScheduleList != null");
            mList.addAll(newList);
            mMyScrollListView.setVisibility(View.VISIBLE);
            processRemark.setVisibility(View.GONE);
        } else {
            DebugLog.verbose(LOG_TAG, "ScheduleList == null");
            mMyScrollListView.setVisibility(View.GONE);
            processRemark.setVisibility(View.VISIBLE);
        }
        scheduleListAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter刷新 通用List刷新
     *
     * @param mList  要操作的数据
     * @param newList 新的数据源
     */
    public static void refreshReplyList(MyScrollListView mMyScrollListView,LinearLayout lyReplyList,ReplyListAdapter replyListAdapter, List<QueryComplaintsInfoUnit.ReplyListUnit> mList, List<QueryComplaintsInfoUnit.ReplyListUnit> newList) {
        // Same in-place refresh; the reply container and the list are shown together when rows
        // exist and both hidden otherwise.
        mList.clear();
        if (newList != null && !newList.isEmpty()) {
            DebugLog.verbose(LOG_TAG, "ReplyListUnit != null");
            mList.addAll(newList);
            lyReplyList.setVisibility(View.VISIBLE);
            mMyScrollListView.setVisibility(View.VISIBLE);
        } else {
            DebugLog.verbose(LOG_TAG, "ReplyListUnit == null");
            lyReplyList.setVisibility(View.GONE);
            mMyScrollListView.setVisibility(View.GONE);
        }
        replyListAdapter.notifyDataSetChanged();
    }

    public static void printIntentFiles(Intent intent) {
        DebugLog.verbose(LOG_TAG, "打印 图片 Intent");
        // The picture and voice lists are read from extras named "1" and "2"; both must be
        // present, since the loops do not check for null.
        List<FileListUnit> picList = (List<FileListUnit>) intent
                .getSerializableExtra(String.valueOf(1));
        for (FileListUnit item : picList) {
            DebugLog.verbose(LOG_TAG, "存放位置：" + item.getLocal() + "\n"
                    + "存放地址：" + item.getFileUrl() + "\n"
                    + "时间长度：" + item.getLengthOfTime() + "\n"
                    + "文件类型：" + item.getType() + "\n====");
        }

        DebugLog.verbose(LOG_TAG, "打印 语音 Intent");
        List<FileListUnit> voicesList = (List<FileListUnit>) intent
                .getSerializableExtra(String.valueOf(2));
        for (FileListUnit item : voicesList) {
            DebugLog.verbose(LOG_TAG, "存放位置：" + item.getLocal() + "\n"
                    + "存放地址：" + item.getFileUrl() + "\n"
                    + "时间长度：" + item.getLengthOfTime() + "\n"
                    + "文件类型：" + item.getType() + "\n====");
        }
    }

    /**
     * 打印列表中指定位置的文件信息
     * @param mList 文件列表
     * @param posNo 位置
     */
    public static void printFileItem(List<FileListUnit> mList, int posNo) {
        // posNo must be a valid index. Location 1 is logged as network and 2 as local, type 1 as
        // picture and 2 as voice; other values log as unknown.
        if (mList == null || mList.isEmpty()) {
            DebugLog.verbose(LOG_TAG, "列表为空~");
        } else {
            DebugLog.verbose(LOG_TAG, "打印列表，总数：" + mList.size());
            String typeStr = "未知";

            int local = mList.get(posNo).getLocal();
            String fileLocation = "未知";
            switch (local) {
                case 1:
                    fileLocation = "网络";
                    break;
                case 2:
                    fileLocation = "本地";
                    break;
            }
            DebugLog.verbose(LOG_TAG, "文件位置" + fileLocation);

            int type = mList.get(posNo).getType();
            switch (type) {
                case 1:
                    typeStr = "图片";
                    break;
                case 2:
                    typeStr = "语音";
                    break;
            }
            DebugLog.verbose(LOG_TAG, "文件类型 " + typeStr);

            DebugLog.verbose(LOG_TAG, "时间长度 " + mList.get(posNo).getLengthOfTime());
            DebugLog.verbose(LOG_TAG, "文件路径 " + mList.get(posNo).getFileUrl());
            DebugLog.verbose(LOG_TAG, "===================");
        }
    }

    public static void printComplaintDetail(QueryComplaintsInfoUnit.QueryComplaintsInfoDetail item) {
        // Every nested list and the complaint object must be non-null, since each is read or
        // iterated without a check.
        DebugLog.verbose(LOG_TAG, "打印返回数据\n" +
                "id=" + item.getId() + "\n"
                + "CurrentState=" + item.getCurrentState() + "\n"
                + "BillsNo=" + item.getBillsNo() + "\n"
                + "EvaluateRemark=" + item.getEvaluateRemark() + "\n");

        List<ScheduleListUnit> tempList = item.getScheduleList();
        for (ScheduleListUnit tempUnit : tempList) {
            DebugLog.verbose(LOG_TAG, "ScheduleUnit");
            DebugLog.verbose(LOG_TAG, "    handleRemark=" + tempUnit.getHandleRemark());
            DebugLog.verbose(LOG_TAG, "    handleTime=" + tempUnit.getHandleTime());
            DebugLog.verbose(LOG_TAG, "    scheduleState=" + tempUnit.getScheduleState());

        }

        DebugLog.verbose(LOG_TAG, "ComplaintsUnit");
        DebugLog.verbose(LOG_TAG, "    ComplaintTime=" + item.getComplaint().getComplaintTime());
        List<FileListUnit> picList = item.getComplaint().getPics();
        for (FileListUnit tempItem2 : picList) {
            DebugLog.verbose(LOG_TAG, "    pics=" + tempItem2);
        }

        List<String> contentsList = item.getComplaint().getContents();
        for (String tempItem2 : contentsList) {
            DebugLog.verbose(LOG_TAG, "    contents=" + tempItem2);
        }

        List<FileListUnit> voicesList = item.getComplaint().getVoices();
        for (FileListUnit tempItem2 : voicesList) {
            DebugLog.verbose(LOG_TAG, "    voices=" + tempItem2);
        }

        DebugLog.verbose(LOG_TAG, "ReplyUnit");
        List<QueryComplaintsInfoUnit.ReplyListUnit> tempReplyList = item.getReplyList();
        for (QueryComplaintsInfoUnit.ReplyListUnit replyListUnit : tempReplyList) {
            QueryComplaintsInfoUnit.Reply tempReplyUnit = replyListUnit.getReply();
            DebugLog.verbose(LOG_TAG, "    ComplaintTime=" + tempReplyUnit.getReplyTime());

            List<String> contentList2 = tempReplyUnit.getContents();
            for (String newItem : contentList2) {
                DebugLog.verbose(LOG_TAG, "    contents=" + newItem);
            }
            List<FileListUnit> tempFileList = tempReplyUnit.getPics();
            for (FileListUnit tempFileListUnit : tempFileList) {
                DebugLog.verbose(LOG_TAG, "    pics=" + tempFileListUnit.getFileUrl());
                DebugLog.verbose(LOG_TAG, "    lengthOfTime=" + tempFileListUnit.getLengthOfTime());
            }

            List<FileListUnit> newFileListUnit2 = tempReplyUnit.getVoices();
            for (FileListUnit tempFileListUnit2 : newFileListUnit2) {
                DebugLog.verbose(LOG_TAG, "    voices=" + tempFileListUnit2.getFileUrl());
                DebugLog.verbose(LOG_TAG, "    lengthOfTime=" + tempFileListUnit2.getLengthOfTime());
            }
        }

    }

    /**
     * 简单的深拷贝
     */
    public static List<FileListUnit> copyFileListAsLocal(List<FileListUnit> oldList) {
        // Copies type, URL and duration into new entries but marks every one local 1, the network
        // value, so startUpload skips them; the thumbnail URL is not copied. A null input returns
        // null.
        List<FileListUnit> tempList = null;

        if (null != oldList) {
            tempList = new ArrayList<>();

            for (int i = 0; i < oldList.size(); i++) {
                FileListUnit tFileListUnit = new FileListUnit();
                tFileListUnit.setType(oldList.get(i).getType());
                tFileListUnit.setFileUrl(oldList.get(i).getFileUrl());
                tFileListUnit.setLocal(1); // 1：网络 2：本地
                tFileListUnit.setLengthOfTime(oldList.get(i).getLengthOfTime());

                tempList.add(tFileListUnit);
            }
        }

        return tempList;
    }

    /**
     * 解析图片，自动添加到图片上传列表
     */
    public static void drainUploadMap(LinkedHashMap<String, FileListUnit> uploadedFilesMap, List<FileListUnit> uploadedFileList) {
        DebugLog.verbose(LOG_TAG, "--traverseUploadMap()--");
        // Walks entries in insertion order. At the first null value it returns at once, so the
        // list keeps only the entries before it and the map is not cleared; otherwise every entry
        // is appended and the map is emptied.
        for (Object key : uploadedFilesMap.keySet()) {
            FileListUnit item = uploadedFilesMap.get(key);
            if (item == null) {
                DebugLog.verbose(LOG_TAG, "null == unit");
                return;
            }
            DebugLog.verbose(LOG_TAG, "  type:" + item.getType() + "\n  fileUrl:" + item.getFileUrl()
                    + "\n  T fileUrl:" + item.getFile_T_Url());
            uploadedFileList.add(item);
        }
        uploadedFilesMap.clear();
    }

    /**
     * Sends an empty message with what set to M.
     */
    public static void sendUploadFailMessage(Handler mHandler) {
        Message msg = mHandler.obtainMessage();
        msg.what = M;

        mHandler.sendMessage(msg);
    }

    public static void sendUploadFailMessageWithReason(Handler mHandler, Bundle bundle, String msgX) {
        // Puts a fixed upload-failure prefix before msgX and stores it under "reason" in the
        // caller's bundle.
        String sMsg = "文件上传失败：" + msgX;

        bundle.putString("reason", sMsg);

        Message msg = mHandler.obtainMessage();
        msg.what = M;
        msg.setData(bundle);

        mHandler.sendMessage(msg);
    }

    public static void sendProgressMessage(Handler mHandler, int progress) {
        // A fresh bundle per call keeps each progress message's value separate.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PROGRESS, progress);

        Message msg = mHandler.obtainMessage();
        msg.what = N;
        msg.setData(bundle);

        mHandler.sendMessage(msg);
    }

    public static boolean checkRoomBound(Context context) {
        // Returns true, with a short toast when a context is given, when there is no current
        // address or its organization sequence is null or empty; false means a room is bound.
        boolean notBinded = false;
        if (null == LoginSession.currentAddress ||
                null == LoginSession.currentAddress.getOrganizationSeq() ||
                "".equals(LoginSession.currentAddress.getOrganizationSeq())) {
            notBinded = true;

            if (context != null) {
                Toast.makeText(context, "绑定房间后，才能查询…", Toast.LENGTH_SHORT).show();
            }
        }
        return notBinded;
    }

    /**
     * 当前时间加上指定的小时和分钟后，是否早于输入的时间
     */
    @SuppressWarnings("deprecation")
    public static boolean isDateTimeBefore (String dataTime, int hours, int minute) {
        // dataTime must read "yyyy-MM-dd HH:mm"; a parse failure on either side leaves the result
        // false.
        boolean timeExpiration = false;
        SimpleDateFormat sdf = null;

        DebugLog.verbose(LOG_TAG, "输入时间：" + dataTime);

        Calendar mCalendar = Calendar.getInstance();
        java.util.TimeZone mTimeZone = java.util.TimeZone.getTimeZone("GMT+8:00");
        mCalendar.setTimeZone(mTimeZone);

        mCalendar.setTime(new Date(System.currentTimeMillis()));  //设置当前日期
        // Leniency carries overflow between fields: at 10:50 with minute 20 the minute becomes 70,
        // read back as 11:10, and adding hours 1 then gives 12:10, so against "2016-10-18 12:30"
        // on that day the method returns true.
        mCalendar.set(Calendar.MINUTE, mCalendar.get(Calendar.MINUTE)+minute);  //加上分钟数
        mCalendar.set(Calendar.HOUR_OF_DAY, mCalendar.get(Calendar.HOUR_OF_DAY) + hours);  //加上小时数

        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int tempDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int tempMinute = mCalendar.get(Calendar.MINUTE);

        String newDataTime = year + "-" + padTwoDigits(month) + "-" + padTwoDigits(tempDay)
                + " " + padTwoDigits(hour) + ":" + padTwoDigits(tempMinute);
        DebugLog.verbose(LOG_TAG, "设置日期：" + newDataTime);

        // Both strings are parsed with the device's default zone, so the comparison is between the
        // GMT+8 wall-clock text and the input text as written.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        try {
            Date date1 = sdf.parse(newDataTime);
            Date date2 = sdf.parse(dataTime);

            timeExpiration = date1.before(date2);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeExpiration;
    }

    @SuppressWarnings("deprecation")
    public static String formatDateWithWeekday (String targetDate) {
        // Expects "yyyy-MM-dd" and a second space-separated part; with fewer parts the input comes
        // back unchanged. The weekday is recomputed from the date and inserted with no space
        // before the second part: "2016-10-18 09:30" gives "2016-10-18 星期二09:30". Parts after the
        // second are dropped.
        String[] stringArray = targetDate.split(" ");
        if(stringArray.length < 2) {
            return targetDate;
        }
        String[] ymdStrArray = stringArray[0].split("-");
        if (ymdStrArray.length < 3) {
            return targetDate;
        }

        int[] ymdIntArray = new int[3];
        for(int i = 0; i < ymdStrArray.length; ++i) {
            ymdIntArray[i] = Integer.parseInt(ymdStrArray[i]);
        }

        Calendar mCalendar = Calendar.getInstance();
        java.util.TimeZone mTimeZone = java.util.TimeZone.getTimeZone("GMT+8:00");
        mCalendar.setTimeZone(mTimeZone);
        mCalendar.set(ymdIntArray[0], ymdIntArray[1]-1, ymdIntArray[2]);

        String[] mWeekdays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

        int dayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        if(dayOfWeek < 0) {
            dayOfWeek  = 0;
        }

        String mWeekday = mWeekdays[ dayOfWeek ];

        return stringArray[0] + " " + mWeekday + stringArray[1];
    }

    /**
     * 检查当前日期与输入日期的差值是否超过指定值
     * @param onTime 输入日期
     * @param warrantyDays 允许的差值
     */
    public static boolean isInputDateBeyond(String onTime, int warrantyDays) {
        boolean result = false;
        // Expects exactly two space-separated parts; the date part is packed as year*10000 +
        // month*100 + day, so "2016-10-18 09:30" gives 20161018.
        String[] tempArray = onTime.split(" ");
        if(tempArray.length != 2) {
            DebugLog.verbose(LOG_TAG, "输入日期不正确");
            return false;
        }

        // Today comes from the device's default zone here, unlike the GMT+8 helpers above.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String nowDate = simpleDateFormat.format(new Date());

        int nowDateInt = Integer.valueOf(nowDate);
        int inputDateInt = 0;
        int[] tempArrayFactor = {10000, 100, 1};

        tempArray = tempArray[0].split("-");

        for(int j = 0; j < tempArray.length; ++j) {
            DebugLog.verbose(LOG_TAG, "位置 " + j + "的值为：" + tempArray[j]);
            inputDateInt +=  Integer.parseInt(tempArray[j]) * tempArrayFactor[j];

        }

        DebugLog.verbose(LOG_TAG, "nowDate = " + nowDate +"  inputDate = " + inputDateInt);
        // Both packed dates go through RepairAndComplaintController.packedDateToDays, and the
        // result is true only when today minus the input date exceeds warrantyDays.
        if (RepairAndComplaintController.packedDateToDays(nowDateInt)
                - RepairAndComplaintController.packedDateToDays(inputDateInt) > warrantyDays){
            result = true;
        }
        return  result;
    }

    /**
     * 时间转换  08:15:56
     * @param timeString 时间字符串
     * @param SPLIT_MODE 分隔符
     */
    public static String formatTimeParts(String timeString, String SPLIT_MODE) {

        // The early return needs both arguments empty; a null timeString with a separator is
        // caught at the split instead and gives the placeholder.
        if (TextUtils.isEmpty(timeString) && TextUtils.isEmpty(SPLIT_MODE)) {
            DebugLog.verbose(LOG_TAG, "--timeChangeFormat-- parameter ERROR");
            return "--分--秒";
        }

        String[] timeArray = null;
        try {
            // SPLIT_MODE is a regular expression, so a separator such as "." must be given as
            // "\\." to split literally.
            timeArray = timeString.split(SPLIT_MODE);
        } catch (NullPointerException ne) {
            DebugLog.verbose(LOG_TAG, "时间转换 String分割 错误：NullPointerException");
        } catch (PatternSyntaxException pe) {
            DebugLog.verbose(LOG_TAG, "时间转换 String分割 错误：PatternSyntaxException");
        }
        String time = "--分--秒";

        // Exactly three parts are required and the first, the hours, is ignored: "08:15:56" with
        // ":" gives "15分56秒", "00:00:07" gives "7秒", and any other shape gives the placeholder.
        if (null != timeArray && timeArray.length == 3) {
            try {
                if("00".equals(timeArray[1])) {
                    time = Integer.parseInt(timeArray[2]) + "秒";
                } else {
                    time = Integer.parseInt(timeArray[1]) + "分"
                            + Integer.parseInt(timeArray[2]) + "秒";
                }
            } catch (NumberFormatException nfe) {
                DebugLog.verbose(LOG_TAG, "时间转换 转int 错误：NumberFormatException");
            }
        }
        return time;
    }

    /**
     * 限制输入长度并过滤输入字符
     * @param t_edt 要过滤的对象
     */
    @Deprecated
    public static void setInputFilters(EditText t_edt) {
        // setFilters replaces any filters already on the view with these two: a 16-character cap
        // and SpaceStripInputFilter.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = new InputFilter.LengthFilter(16);
        filters[1] = new SpaceStripInputFilter();
        t_edt.setFilters(filters);
    }

    /**
     * 转换成8位日期
     * eg：20161026
     */
    public static int toDateInt(Context context, int t_year, int t_month, int t_day) {
        // No range check is done: 2016, 10, 26 gives 20161026. context must be non-null, as its
        // class name is the log tag.
        int[] tempArrayFactor = {10000, 100, 1};
        int resultInt = t_year * tempArrayFactor[0] + t_month * tempArrayFactor[1] + t_day * tempArrayFactor[2];

        DebugLog.verbose(context.getClass().getSimpleName(), "转换日期result = " + resultInt);
        return resultInt;
    }

    public static void launchPackageActivity(Context context,
                                             String packageName,
                                             String className,
                                             String targetPageTitle,
                                             String downloadURL) {
        DebugLog.debug(LOG_TAG, "showPackage:" + packageName + ">>>" + className+">>>"+downloadURL);

        //拦截留存页面(任务赚积分)
        if (isTaskPointsPage(className)){
            LoginSession.openLoginScreen(context);
            return;
        }

        // With the package installed, an explicit component intent is started; the "url" extra is
        // added only for FullScreenWebActivity_, "targetPageTitle" always, and a failure to start
        // is logged. Without the package, a download prompt appears only when a download URL was
        // given; otherwise nothing happens.
        if (UiUtils.isPackageInstalled(context, packageName)) {
            try {
                Intent toProductIntent = new Intent();
                ComponentName cn = new ComponentName(packageName, className);
                toProductIntent.setComponent(cn);
                if (FullScreenWebActivity_.class.getName().equals(className)) {
                    toProductIntent.putExtra("url", downloadURL);
                }
                toProductIntent.putExtra("targetPageTitle", targetPageTitle);
                context.startActivity(toProductIntent);
            } catch (Exception e) {
                DebugLog.verbose(LOG_TAG, "界面跳转错误：没有该界面！");
                e.printStackTrace();
            }
        } else {
            if (!TextUtils.isEmpty(downloadURL)) {

                DialogMaker.showTwoButtonDialog(context, "提示",
                        (CharSequence) "该功能需要下载安装软件，此过程会产生额外的流量，是否立刻下载？",
                        "立即下载", (DialogInterface.OnClickListener) new DialogConfirmListener(context, downloadURL),
                        "以后再说", (DialogInterface.OnClickListener) new DownloadLaterListener());
            }
        }
    }

    public static void handleAdvClick(String tempClassName, Context context, List<SearchAdvertisesUnit.SearchAdvertisesBean> list, AutoScrollViewPager mViewPager, CycleAdvAdapter advGalleryAdapter) {
        String title;
        String id;
        String jumpURL;
        int linkType;
        if (list != null
                && list.size() > 0) {
            // The looping pager position is folded onto the list: with a real count of 3, position
            // 7 selects item 1. The adapter's real count must not exceed the list size.
            int position = mViewPager.getCurrentPosition()
                    % advGalleryAdapter.getRealCount();
            SearchAdvertisesUnit.SearchAdvertisesBean bean = list
                    .get(position);

            title = bean.getTitle();
            id = bean.getId();
            jumpURL = bean.getJumpUrl();
            linkType = bean.getLinkType();

            DebugLog.verbose(tempClassName, "  title:" + title + "  id:" + id
                    + "  url:" + jumpURL + "  linkType:" + linkType);


            // Here linkType 0 or an empty URL opens AdvertContentInfoActivity and linkType 1 opens
            // WebActivity2 with the title from "?title="; handleAdvJump maps the same field
            // differently.
            if (TextUtils.isEmpty(jumpURL) || linkType == 0) {// 没有jumpURL或linkType为0时，走本地化界面
                AdvertContentInfoActivity.start(context, id, title, jumpURL);
            } else if (!TextUtils.isEmpty(jumpURL) && 1 == linkType) {// linkType为1时，跳转到WebActivity2
                title = extractTitleParam(jumpURL);     //切割跳转地址
                jumpToWebActivity(context, title, jumpURL);

            } else {
                DebugLog.verbose(LOG_TAG, "Jump Fail！");
            }
        } else {
            DebugLog.verbose(tempClassName, "mImageList == null 或 mImageList <= 0");
        }
    }

    public static void handleAdvClickAt(String tempClassName, Context context, List<SearchAdvertisesUnit.SearchAdvertisesBean> list, int position, String urlParams) {
        if (list != null && !list.isEmpty()) {
            // position must be a valid index into the list.
            SearchAdvertisesUnit.SearchAdvertisesBean bean = list.get(position);

            handleAdvBean(tempClassName, context, bean, urlParams);
        } else {
            DebugLog.verbose(tempClassName, "mImageList == null 或 mImageList is empty");
        }
    }

    public static void handleAdvBean(String tempClassName, Context context, SearchAdvertisesUnit.SearchAdvertisesBean bean, String urlParams) {
        String title;
        String id;
        String jumpURL;
        int linkType;
        title = bean.getTitle();
        id = bean.getId();
        jumpURL = bean.getJumpUrl();
        linkType = bean.getLinkType();

        DebugLog.verbose(tempClassName, "  title:" + title + "  id:" + id
                + "  url:" + jumpURL + "  linkType:" + linkType
                + "  urlParam:" + urlParams);
        // Delegates to handleAdvJump after unpacking and logging.
        handleAdvJump(context, urlParams, id, title, jumpURL, linkType);
    }

    public static void handleAdvJump(Context context, String urlParams, String id, String title, String jumpURL, int linkType) {
        String targetPageTitle;
        DebugLog.verbose(LOG_TAG, "  title:" + title + "  id:" + id
                + "  url:" + jumpURL + "  linkType:" + linkType
                + "  urlParam:" + urlParams);
        // A non-empty URL with linkType other than 1 takes this branch, where only linkType 2
        // opens a page; an empty URL or linkType 1 goes to the link checks below.
        if (!TextUtils.isEmpty(jumpURL) && 1 != linkType) {
            //link2: 拼接参数后跳转到WebActivity2
            if (!TextUtils.isEmpty(jumpURL) && 2 == linkType) {
                // The title is taken before any parameters are appended, so it does not pick up
                // channelType or urlParams.
                targetPageTitle = extractTitleParam(jumpURL);           //切割跳转地址

                String queryChannelTypeStr = "";
                if (jumpURL.contains("specialDetail.html")) {
                    queryChannelTypeStr = "channelType=4";
                } else if (jumpURL.contains("offlineActivity")) {
                    queryChannelTypeStr = "channelType=5";
                }
                // channelType is added only when neither the URL nor urlParams already has one;
                // urlParams must not be null here. "a/specialDetail.html?title=T" with urlParams
                // "&u=1" becomes "a/specialDetail.html?title=T&channelType=4&u=1", titled "T".
                if (!jumpURL.contains("channelType") && !urlParams.contains("channelType") && !TextUtils.isEmpty(queryChannelTypeStr)) {
                    jumpURL = appendQuery(jumpURL, queryChannelTypeStr);
                }

                if (!TextUtils.isEmpty(urlParams)){
                    jumpURL = appendQuery(jumpURL, urlParams);
                }

                jumpToWebActivity(context, targetPageTitle, jumpURL);
            } else {
                DebugLog.verbose(LOG_TAG, "Jump Fail！");
            }
        } else if (!LinkChecker.isInvalidUrl(jumpURL)) {
            // Valid URLs of the mini-program kind open through MiniProgramLauncher and stop there;
            // X5 URLs are converted and opened in NfX5WebviewActivity, and all others in
            // AdvertContentInfoActivity.
            if (MiniProgramLauncher.isNfysUrl(jumpURL)){
                MiniProgramLauncher.openMiniProgram(context, jumpURL);
                return;
            }
            if (LinkChecker.isX5Url(jumpURL)){
                jumpURL = LinkChecker.convertUrl(jumpURL, true);
                NfX5WebviewActivity.start(context, jumpURL, 1, null);
            }else {
                AdvertContentInfoActivity.start(context, id, title, jumpURL);
            }
        }
    }

    /**
     * 跳转到JiLianWebActivity
     */
    public static void jumpToJiLianWebActivity2(Context context,String titleStr, String urlStr) {
        // Opens JiLianWebActivity_ with the same "title" and "url" extras as jumpToWebActivity.
        DebugLog.verbose(LOG_TAG, "--jumpToJiLianWebActivity()--");
        Intent intent = new Intent(context, JiLianWebActivity_.class);
        intent.putExtra("title", titleStr);
        intent.putExtra("url", urlStr);
        context.startActivity(intent);
    }

    /**
     * 跳转到WebActivity2(带类型)
     */
    public static void jumpToWebActivityWithType(Context context, String titleStr, String urlStr, int type) {
        // Adds an int "type" extra to the WebActivity2_ launch.
        DebugLog.verbose(LOG_TAG, "--jumpToWebActivity2()--");
        Intent intent = new Intent(context, WebActivity2_.class);
        intent.putExtra("title", titleStr);
        intent.putExtra("url", urlStr);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 跳转到WebActivity2(带注入JS)
     */
    public static void jumpToWebActivityWithJs(Context context, String titleStr, String urlStr, String injectJs) {
        // Uses type 5 together with the script text under "injectJs".
        DebugLog.verbose(LOG_TAG, "--jumpToWebActivity2()--");
        Intent intent = new Intent(context, WebActivity2_.class);
        intent.putExtra("title", titleStr);
        intent.putExtra("url", urlStr);
        intent.putExtra("type", 5);
        intent.putExtra("injectJs", injectJs);
        context.startActivity(intent);
    }

    public static void toggleAutoScroll(CycleAdvAdapter advGalleryAdapter, AutoScrollViewPager autoScrollViewPager) {
        // One banner or none resets the pager and stops scrolling; two or more start it.
        if (advGalleryAdapter.getRealCount() <= 1) {
            autoScrollViewPager.resetScroll();
            autoScrollViewPager.stopAutoScroll();
        } else {

            autoScrollViewPager.startAutoScroll();
        }
    }

    /**
     * 选择拍照或相册
     * @param activity 网页界面
     * @param t_int 最大图片数
     * @return SelectionDialog
     */
    public static SelectionDialog showPhotoPickerDialog(WebActivity2 activity, int t_int) {
        // initUpload runs on every opening, so each picker dialog begins a new upload session
        // before the user chooses; the listener receives the page and the picture cap.
        initUpload(activity, t_int);

        return DialogMaker.createSelectionDialog(activity, "",
                new String[]{"打开照相机", "从手机相册获取"},
                new ImagePickOptionListener(activity, t_int));
    }

    /**
     * 拍照·相册onActivityResult
     * @param activity 回调的界面
     * @param requestCode 请求码
     * @param data 返回数据
     */
    public static void onActivityResultPic(Activity activity, int requestCode, Intent data) {
        // Codes other than the three below are ignored. The ImageBrower and gallery branches read
        // data, so it must be non-null for them.
        switch (requestCode) {
            case ImageBrowerActivity.REQUEST_CODE: // 图片选择器返回
                DebugLog.verbose(LOG_TAG, "获取图片选择器图片成功！！");
                List<String> list = data.getStringArrayListExtra("ImageBrower_intent_key_result");
                pickGalleryImages(activity, data, list);
                break;
            case REQ_CAMERA_RESULT:
                DebugLog.verbose(LOG_TAG, "获取相机图片成功！！");
                takeCameraPhoto(activity);
                break;
            case REQ_GALLERY_RESULT:
                DebugLog.verbose(LOG_TAG, "获取图库图片成功！！");
                tempCameraFile = getFileFromUri(activity, data);
                // Gallery pictures are compressed on the calling thread with type 0 in the file
                // name, and startUpload follows directly without checking the boolean result.
                compressAndAddPicture(activity, uploadFileList, TEMP_IMAGE_NAME, tempCameraFile, 0, maxPicCount);
                startUpload(activity, uploadFileList);
                break;

        }
    }

    private static void takeCameraPhoto(Activity activity) {
        // Relies on tempCameraFile already pointing at the captured picture; the work then moves
        // to a new thread while the progress dialog shows.
        if (tempCameraFile != null && tempCameraFile.exists()) {
            DebugLog.verbose(LOG_TAG, "(mTempFile != null) && (mTempFile.exists())");

            showUploadProgress(activity);
            new Thread(new ImageUploadRunnable(activity)).start();
        } else {
            Toast.makeText(activity, "创建图片失败", Toast.LENGTH_LONG).show();
            DebugLog.verbose(LOG_TAG, "无法创建临时文件，导致图片无法获取！");
        }

        // Cleared on both paths so a later result cannot reuse this file.
        tempCameraFile = null;
    }

    /**
     * 获取相册图片
     * @param activity 界面
     * @param data 返回数据
     * @param mPicPathList 选中的图片路径
     */
    private static void pickGalleryImages(Activity activity, Intent data, List<String> mPicPathList) {
        // An empty selection returns without a dialog; otherwise the paths go to a new thread
        // behind the progress dialog.
        if (InputValidator.isEmpty(mPicPathList)) {
            DebugLog.verbose(LOG_TAG, "没有选择图片");
            return;
        }

        showUploadProgress(activity);
        new Thread(new ImagePathsUploadRunnable(mPicPathList, activity)).start();
    }

    /**
     * JAVA获取文件大小
     * @param f 文件
     * @return 文件大小
     * @throws Exception
     */
    public static long getFileSize(File f) throws Exception {
        // A null or missing file gives 0; otherwise the size is the available() count of a freshly
        // opened stream, which is closed in finally.
        long size = 0;
        if (null == f) {
            return 0;
        }

        if (f.exists()) {
            FileInputStream fis;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        }
        return size;
    }

    /**
     * onResult and onProgress are synchronized on the callback instance, so the two do not
     * interleave with each other.
     */
    public static class UploadCallback implements FileUploader.UploadListener {
        @Override
        public synchronized void onResult(String srcPath, int result, String msg) {
            DebugLog.debug(LOG_TAG, "fileKey=" + srcPath + "\nresponseCode=" + result
                    + "\nmessage=" + msg);

            // Success needs result 1 and a non-empty list in the parsed JSON; any other outcome
            // sends M and leaves the queue as it is, so no further file is sent.
            if (result == 1) {

                ImagesUploadResult imagesUploadResult = GsonUtil
                        .fromJson(msg, ImagesUploadResult.class);

                if (!InputValidator.isEmpty(imagesUploadResult.getList())) {
                    // The finished file adds its last progress count, not its measured size, to
                    // the uploaded total.
                    uploadedBytes += currentFileBytes;

                    FileListUnit tempUploadedFile = new FileListUnit();

                    // Only the first item of the response is used, recorded as a remote picture
                    // (type 1, local 1) under the source path it replaces.
                    String filePath = imagesUploadResult.getList().get(0).getO_path();
                    String file_T_Path = imagesUploadResult.getList().get(0).getT_path();

                    DebugLog.verbose(LOG_TAG, "上传图片返回路径："+ filePath);

                    tempUploadedFile.setType(1);
                    tempUploadedFile.setFileUrl(filePath);
                    tempUploadedFile.setFile_T_Url(file_T_Path);
                    tempUploadedFile.setLocal(1);
                    tempUploadedFile.setLengthOfTime(0);

                    uploadedFilesMap.put(srcPath, tempUploadedFile);
                    // Index 0 is removed because it is the file just sent; with three files the
                    // queue goes 3, 2, 1, 0, and the empty queue sends K.
                    uploadQueue.remove(0);
                    if (InputValidator.isEmpty(uploadQueue)) {
                        DebugLog.verbose(LOG_TAG, "=======上传图片完成=======");

                        sendCompleteMessage(uploadHandler);
                    } else {
                        DebugLog.verbose(LOG_TAG, "==== 开始下一个上传 ==== "
                                + (uploadTotalCount - uploadQueue.size()));
                        String nestKey = uploadQueue.get(0);
                        imageUploader.upload(nestKey, nestKey, MerchantApp.getInstance().getImageUploadUrl(), null);
                    }
                } else {
                    DebugLog.verbose(LOG_TAG, "上传失败：列表" + msg);

                    sendUploadFailMessage(uploadHandler);
                }
            } else {
                DebugLog.verbose(LOG_TAG, "上传失败：返回值" + msg);

                sendUploadFailMessage(uploadHandler);
            }
        }

        @Override
        synchronized public void onProgress(String srcPath, int bytesSent) {
            if (TextUtils.isEmpty(srcPath)) {
                DebugLog.verbose(LOG_TAG, "fileKey is empty");
                return;
            }

            // Percent = (current + uploaded) / total * 100, rounded: with 600 KB in total, 100 KB
            // done and 50 KB of the current file sent, 150/600 gives 25.
            currentFileBytes = bytesSent;
            double sentBytes = currentFileBytes + uploadedBytes;
            double totalBytes = uploadTotalBytes;
            double progress = sentBytes / totalBytes * 100;

            sendProgressMessage(uploadHandler, (int) Math.round(progress));
        }

        @Override
        public void onStart(String srcPath, int fileSize) {
            // Resets the per-file counter so the new file's progress starts from the uploaded
            // total.
            currentFileBytes = 0;
        }
    }

    /**
     * 显示图形验证码
     */
    public static GetGraphicsRandomCodeDialog showGraphicsCodeDialog(BaseActivity baseActivity, String key, String mobile) {
        // The dialog is created by BaseActivity and also kept in graphicsCodeDialog; the mobile
        // number goes to the click listener.
        DebugLog.verbose(LOG_TAG, "--GetGraphicsRandomCodeDialog()--");

        graphicsCodeDialog = baseActivity.showGetGraphicsRandomCodeDialog(baseActivity, key, mobile, false,
                new GraphicCodeClickListener(mobile),
                new DismissOnClickListener());

        return graphicsCodeDialog;
    }

    /**
     * 关闭图形验证码对话框
     * @param dialog 对话框
     */
    public static void dismissGraphicsCodeDialog(GetGraphicsRandomCodeDialog dialog) {
        // A null dialog or one not showing is left alone.
        if(null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 拨打管家电话
     */
    public static void callAreaPhone(Context context, int pos) {
        // pos must index LoginSession.myRooms, which must not be null. Without the call-phone
        // permission, ACTION_CALL throws SecurityException and a permission request with code 1 is
        // made; with no app to handle the intent a toast is shown.
        MyRoom room = LoginSession.myRooms.get(pos);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + room.getAreaPhone());
        intent.setData(data);

        try {
            context.startActivity(intent);
        } catch (SecurityException e) {
            DebugLog.verbose(LOG_TAG, "没有打电话的权限");
            PermissionController.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到对应的程序", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps an EditText limited to the characters stripUnsafeChars allows.
     */
    public static class ValidCharWatcher implements TextWatcher {

        private EditText editText;

        public ValidCharWatcher(EditText edt) {
            editText = edt;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Reads the whole field rather than the changed range. When stripping changes it, the
            // text is set again, which fires this watcher once more; that pass finds nothing to
            // strip, so the loop ends. The cursor moves to the end, so typing "a#" leaves "a" with
            // the cursor after it.
            String rawText = editText.getText().toString();
            String strippedText = stripUnsafeChars(rawText.toString());

            if (!rawText.equals(strippedText)) {
                editText.setText(strippedText);
                editText.setSelection(strippedText.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }
    }

}
