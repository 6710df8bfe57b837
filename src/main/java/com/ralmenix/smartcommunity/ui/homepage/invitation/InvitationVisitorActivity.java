/*
 * Screen for inviting a visitor: the user enters a name and phone number (typed or picked from
 * contacts), chooses the visited household and a start and end date, and sends. afterViews wires
 * the clickable views to onClick, which dispatches by view id to the contact picker, the household
 * chooser, the date dialogs or the input check. Permission requests (contacts with code 2, storage
 * with code 12) resume in onRequestPermissionsResult, and picker results (codes 0 and 17) come
 * back through onActivityResult. Accepted input goes to UUMS.inviteVisitor as a Bolts chain;
 * sendInvitation, checkAuthCode and shareInvitation are follow-up steps driven by the
 * continuations and callbacks built here.
 */
package com.ralmenix.smartcommunity.ui.homepage.invitation;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.PermissionController;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.model.bean.InviteVisitorBean;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.personalcenter.householdmanage.SelectHouseActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 邀请新访客
 */

@EActivity(R.layout.invitation_visitor_layout)
public class InvitationVisitorActivity extends SlideBaseActivity implements View.OnClickListener {

    /**
     * Taken from the runtime class, so on the InvitationVisitorActivity_ instance the tag reads
     * "InvitationVisitorActivity_".
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Serial of the visited household; set from the launching intent, replaced when a household is
     * chosen under request 17, and required by checkInviteInput.
     */
    private String householdSerial;
    /**
     * Being final with a constant initializer, this is a compile-time constant, which lets it
     * serve as a case label in onRequestPermissionsResult.
     */
    private final int contactsRequestCode = 2;

    @ViewById(R.id.day_tv)
    TextView dayTv;

    @ViewById(R.id.visitor_name_edt)
    EditText visitorNameEdt;

    @ViewById(R.id.visitor_phone_edt)
    EditText visitorPhoneEdt;

    @ViewById(R.id.visitor_phone_iv)
    ImageView visitorPhoneIv;

    @ViewById(R.id.invitation_visitor_num_layout)
    LinearLayout visitorNumLayout;

    @ViewById(R.id.invitation_visitor_num_tv)
    TextView visitorNumTv;

    @ViewById(R.id.startTime_tv)
    TextView startTimeTv;

    @ViewById(R.id.endTime_tv)
    TextView endTimeTv;

    @ViewById(R.id.send_invitation_btn)
    TextView sendInvitationBtn;

    /**
     * 拾取联系人
     */
    private void pickContact() {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, uri);
        // Request code 0 is the one onActivityResult matches to read the picked contact.
        startActivityForResult(intent, 0);
    }

    @AfterViews
    public void afterViews() {
        setCustomTitle("邀请新访客");
        loadIntentData();
        visitorNumLayout.setOnClickListener(this);
        visitorNumTv.setOnClickListener(this);
        visitorPhoneIv.setOnClickListener(this);
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        sendInvitationBtn.setOnClickListener(this);
    }

    /**
     * 获取两个日期之间的天数
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 间隔天数，结束日期不早于开始日期时计入首日
     */
    final int daysBetween(String startTime, String endTime) {
        // Both strings must be in yyyy-MM-dd form; each is parsed to midnight of that day in the
        // default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        //定义一个日期格式
        Date startDate = null, endDate = null;
        try {
            startDate = dateFormat.parse(startTime);//parse字符串日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            endDate = dateFormat.parse(endTime);//parse字符串日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //创建2个日对象Canlendar工具类
        Calendar cal1 = new GregorianCalendar();//使用默认时区和语言环境获得一个日历
        Calendar cal2 = new GregorianCalendar();
        cal1.setTime(startDate); //用给定的date设置此 Calendar 的时间
        cal2.setTime(endDate);
        long from = cal1.getTimeInMillis();
        long to = cal2.getTimeInMillis();
        //计算日期间隔天数
        int day = (int) ((to - from) / (1000 * 60 * 60 * 24));
        if (day >= 0) {
            day = day + 1;
        }
        return day;
    }

    /**
     * 读取intent传递过来的数据
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // A missing extra gives null, which leaves householdSerial empty so checkInviteInput
        // refuses to send until a household is chosen.
        householdSerial = intent.getStringExtra("householdSerial");
        String address = intent.getStringExtra("householdAddress");
        visitorNumTv.setText(address);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates default to today, which matches the one-day label because daysBetween counts
        // a same-day range as 1.
        String date = sdf.format(new Date());
        startTimeTv.setText(date);
        dayTv.setText("共1天");
        endTimeTv.setText(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to SocialShareKit first, before this screen's request codes are
        // matched.
        SocialShareKit.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // A cancelled picker delivers no intent; returning here also skips
                // super.onActivityResult.
                if (data == null) {
                    return;
                }

                Uri uri = data.getData();
                String[] mPhoneNumberAddresses = queryContact(uri);
                // queryContact always returns two slots, so what decides is whether a number
                // landed in slot 1.
                if (mPhoneNumberAddresses.length >= 2 && mPhoneNumberAddresses[1] != null) {
                    // Strips outer whitespace and inner spaces, e.g. " 123 4567 8901" becomes
                    // "12345678901".
                    String phoneNo = mPhoneNumberAddresses[1].trim().replace(" ", "");
                    DebugLog.error(TAG, "tel : " + phoneNo);
                    visitorPhoneEdt.setText(phoneNo);
                }
                break;

            case 17: // 选择受访人
                if (data != null) {
                    // The chooser's result carries the address under "address", not the
                    // "householdAddress" key the launching intent uses.
                    householdSerial = data.getStringExtra("householdSerial");
                    String address = data.getStringExtra("address");
                    visitorNumTv.setText(address);
                }
                break;

            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.endTime_tv:
                showDatePicker(R.id.endTime_tv);
                break;

            case R.id.invitation_visitor_num_layout:
            case R.id.invitation_visitor_num_tv:
                // Saves the current serial under "current_house" before opening the chooser, which
                // starts with request code 17 so its result lands in onActivityResult.
                PreferenceUtil.putString(mContext, "current_house", householdSerial);
                Intent intent = new Intent(this, SelectHouseActivity_.class);
                intent.putExtra("title", "受访住户");
                intent.putExtra("switch", true);
                startActivityForResult(intent, 17);
                break;

            case R.id.send_invitation_btn:
                checkInviteInput();
                break;

            case R.id.startTime_tv:
                showDatePicker(R.id.startTime_tv);
                break;

            case R.id.visitor_phone_iv:
                // Below API 23 permissions are granted at install, so the picker opens directly;
                // from 23 on, READ_CONTACTS must be held at runtime or is requested with
                // contactsRequestCode, and the picker then opens from onRequestPermissionsResult
                // once granted.
                if (Build.VERSION.SDK_INT < 23) {
                    pickContact();
                } else {
                    if (PermissionController.hasPermission(mContext, Manifest.permission.READ_CONTACTS)) {
                        pickContact();
                    } else {
                        PermissionController.requestPermissions(mContext, new String[]{Manifest.permission.READ_CONTACTS}, contactsRequestCode);
                    }
                }
                break;
        }
    }

    /**
     * 验证用户输入
     */
    private void checkInviteInput() {
        // Checks run in a fixed order and stop at the first failure, each reporting through
        // showMsg: phone empty, name empty, no household, then a phone shorter than 11 characters.
        if (TextUtils.isEmpty(visitorPhoneEdt.getText())) {
            showMsg("手机号不能为空！");
            return;
        }

        if (TextUtils.isEmpty(visitorNameEdt.getText())) {
            showMsg("访客不能为空！");
            return;
        }

        if (TextUtils.isEmpty(householdSerial)) {
            showMsg("受访住房不能为空！");
            return;
        }

        if (visitorPhoneEdt.getText().length() < 11) {
           showMsg("手机号格式不对！");
            return;
        }
        // From API 23 sending waits on storage permission; request code 12 routes a grant back to
        // inviteVisitor through onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 23) {
            inviteVisitor();
        } else {
            if (PermissionController.hasPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                inviteVisitor();
            } else {
                PermissionController.requestPermissions(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12);
            }
        }
    }

    /**
     * 邀请访客
     *
     */
    private void inviteVisitor() {
        String mobile = "" + visitorPhoneEdt.getText();
        String name = "" + visitorNameEdt.getText();
        String startTime = "" + startTimeTv.getText();
        String endTime = "" + endTimeTv.getText();
        // onSuccess runs InviteVisitorContinuation only when the request task succeeded; a fault
        // or cancellation skips it and is passed on, after which both continueWith steps run
        // whatever the outcome, with VisitorHideProgressTaskContinuation last.
        uums.inviteVisitor(mobile, name, householdSerial, startTime, endTime).onSuccess(new InviteVisitorContinuation(this)).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new VisitorHideProgressTaskContinuation(this));
    }

    /**
     * 获取联系人
     */
    private String[] queryContact(Uri contactUri) {
        // Slot 0 receives the display name and slot 1 a phone number; both stay null when the
        // contact query returns no cursor.
        String[] mPhoneNumberAddresses = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor mCursor = managedQuery(contactUri, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();

            int nameColumn = mCursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            mPhoneNumberAddresses[0] = mCursor.getString(nameColumn);

            //如果有多个号码，取最后一个
            String contactId = mCursor.getString(mCursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are selected by the contact's _ID; a contact with no phone rows leaves
            // slot 1 null, which onActivityResult treats as nothing to fill in.
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
            while (phones.moveToNext()) {
                int numberFieldColumnIndex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                String mPhoneNumberAddress = phones.getString(numberFieldColumnIndex);
                mPhoneNumberAddresses[1] = mPhoneNumberAddress;
            }
            phones.close();
        }
        return mPhoneNumberAddresses;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so neither branch runs.
        if (grantResults.length == 0) {
            return;
        }
        // Each request asks for one permission, so only grantResults[0] is examined; a refusal
        // offers a dialog whose button is handled by a settings listener.
        switch (requestCode) {
            case contactsRequestCode:
                DebugLog.error(TAG, "grantResults : " + grantResults[0]);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickContact();
                } else {
                    showAlertDialogWithBtn("", "您已拒绝授权读取联系人信息，无法选择联系人！如需开启请到权限中心设置！", "去设置", new AppSettingsDialogListener(this));
                }
                break;

            case 12:
                DebugLog.error(TAG, "grantResults : " + grantResults[0]);
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.error(TAG, "--- 权限获取成功 ---");
                    inviteVisitor();
                } else {
                    showAlertDialogWithBtn("", "您已拒绝授权读取SD卡，无法进行QQ分享！如需开启请到权限中心设置！", "去设置", new VisitorAppSettingsClickListener(this));
                }
                break;

            default:
                break;
        }
    }

    /**
     * 显示日期选择器
     */
    private void showDatePicker(int layoutId) {
        // The dialog opens at today's date in the device's default zone, with the month passed
        // one-based; layoutId goes to VisitorDateSetListener together with the activity.
        Calendar calendar = Calendar.getInstance();

        // 当前日期（北京时间）
        Calendar beijingCalendar = Calendar.getInstance();
        // A separate calendar in GMT+8 supplies today's year, one-based month and day to
        // RepairComplaintHelper.toDateInt, whose result is stored in dayCount.
        beijingCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year0 = beijingCalendar.get(Calendar.YEAR);
        int month0 = beijingCalendar.get(Calendar.MONTH) + 1;
        int day0 = beijingCalendar.get(Calendar.DAY_OF_MONTH);
        dayCount = RepairComplaintHelper.toDateInt(mContext, year0, month0, day0); // 当前日期

        showDateDialog("选择时间", new VisitorDateSetListener(this, layoutId), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private int dayCount = 0;

    @Override
    public void showMsg(String msg) {
        // Messages appear in a confirm dialog rather than a toast; InvitationVisitorActivity_
        // overrides this to post the call to the main thread first.
        showDefaultConfirmDialog("", msg, new DismissOnOkListener(this));
    }

    /**
     * Fetched from the MerchantApp singleton when the activity instance is created, and used by
     * every request method here.
     */
    UUMS uums = MerchantApp.getInstance().getUums();

    GetGraphicsRandomCodeDialog graphicsCodeDialog;
    String graphicsCode;
    String shareText;

    /**
     * 发送邀请信息
     */
    final void sendInvitation(String mobile, String randomCode) {
        // Same shape as inviteVisitor, but the success step and the final hide-progress step run
        // on the UI thread executor; graphicsCode is sent as the third argument.
        uums.sendInvitationMsg(mobile, randomCode, graphicsCode).onSuccess(new InviteResultContinuation(this), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new VisitorHideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 发起授权校验
     */
    protected void checkAuthCode(String mobile) {
        // GraphicsCodeCheckCallback receives this activity and the mobile number and handles the
        // outcome of the UUMS check.
        uums.checkAuth(mobile, new GraphicsCodeCheckCallback(this, mobile));
    }

    @UiThread
    void shareInvitation(InviteVisitorBean bean) {
        ShareController shareController = new ShareController();
        // The typed phone number is passed as the last argument and shareText as the body; the
        // result listener is attached after share() has been called.
        shareController.share(this, bean.getTitle(), shareText, bean.getImageUrl(), bean.getTargerLink(), "" + visitorPhoneEdt.getText());
        shareController.setListener(new ShareResultCallback(this) );
    }
}
