/*
 * Runs the settings screen. On view setup it shows the logout button only for a logged-in session,
 * starts a cache size calculation, restores three notification switches from preferences, and
 * keeps the permission rows only when PermissionSettingController reports an Oppo or Vivo device.
 * Clicks open other screens or web pages, start the cache cleaner or show a password-tip dialog.
 * Between onResume and onPause the activity is registered with UpdateManager, so onStateChanged
 * can set gagIcon, which init first sets from LoginSession.isSelectedArea and checkGagStatus hides
 * after starting a version check.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.permissionsettinglibrary.controller.PermissionSettingController;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.UpdateManager;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.lock.CreateGesturePasswordActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.personalcenter.familymachine.FamilyMachineActivity_;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.KeepPasswordTipDialog;
import com.ralmenix.smartcommunity.util.CacheManager;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.ShareBonusPoster;
import com.ralmenix.smartcommunity.util.share.ShareHelper;
import com.ralmenix.smartcommunity.uums.UUMS;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(R.layout.activity_more_setting)
public class MoreSettingActivity extends BaseInjectActivity implements CompoundButton.OnCheckedChangeListener,
        UpdateManager.StateListener {
    final static String TAG = "MoreSettingActivity";
    @ViewById
    ProgressBar progressBar;
    @ViewById
    TextView versionText;
    @ViewById
    Button logoutButton;
    @ViewById
    LinearLayout notifySettingsLayout;
    @ViewById
    CheckBox notifyCheckBox;
    @ViewById
    CheckBox ringtoneCheckBox;
    @ViewById
    CheckBox vibrationCheckBox;
    @ViewById
    RelativeLayout permissionSettingLayout;
    @ViewById
    RelativeLayout clearCacheLayout;

    @ViewById(R.id.more_setting_cache_size)
    TextView cacheSizeText;

    @ViewById
    ImageView gagIcon;

    /**
     * Built in init with a MoreSettingCacheStatusListener, so it is null until views are bound;
     * the clear-cache click reuses this same instance for startClean.
     */
    private CacheManager cacheManager;
    UUMS userService = MerchantApp.getInstance().getUums();

    @Click({R.id.ll_clear_cache, R.id.ll_bing_homedevice})
    void onSettingClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_cache:
                cacheManager.startClean();
                break;
            case R.id.ll_bing_homedevice:
                startActivity(new Intent(this, FamilyMachineActivity_.class));
                break;
            default:
                break;
        }
    }

    private void openUseHelp() {
        // Reads the help page address saved under guidanceUrl; when nothing was saved, the empty
        // default is passed on unchanged.
        String url = PreferenceUtil.getString(mContext, "guidanceUrl", "");
        RepairComplaintHelper.jumpToWebActivity(mContext, "使用帮助", url);
    }

    @Click
    void openAbout() {
        startActivity(new Intent(this, AboutActivity_.class));
    }

    @Click
    void onPasswordTipClick() {
        showKeepPasswordTip();
    }

    @Click
    void checkGagStatus() {
        UpdateManager.getInstance().checkVersion(progressBar, this, true, false, false);
        gagIcon.setVisibility(View.INVISIBLE);
    }
    @Click({R.id.ll_gag_appeal, R.id.useHelpField})
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.ll_gag_appeal:
                openWebPage("禁言申诉", "user/noSay_appeal.html");
                break;
            case R.id.useHelpField:
                openUseHelp();
                break;
        }

    }

    private void openWebPage(String title, String url) {
        Intent intent = new Intent(mContext, WebActivity2_.class);
        intent.putExtra("title", title);
        // Only a non-empty path is resolved through getCtmsH5Url, so user/noSay_appeal.html is
        // replaced by the address that method returns, while an empty string is sent as is.
        if(!"".equals(url)){
            url = LocationRequest.getCtmsH5Url(mContext, url);
        }
        intent.putExtra("url", url);
        startActivity(intent);
    }
    /**
     * Hides with INVISIBLE rather than GONE, so the icon keeps its space in the layout and the row
     * does not shift.
     */
    private void setGagIconVisible(boolean show) {
        int vis = show ? View.VISIBLE : View.INVISIBLE;
        gagIcon.setVisibility(vis);
    }

    @AfterViews
    public void init() {
        DebugLog.verbose(TAG, "MethodsPaymentSettingActivity 启动");
        setCustomTitle("设置");

        if(LoginSession.isLoggedIn()) {
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            logoutButton.setVisibility(View.GONE);
        }
        cacheManager = new CacheManager();
        // The listener is attached before startCalc, so the size result has a receiver when the
        // calculation reports.
        cacheManager.setListener(new MoreSettingCacheStatusListener(this));
        cacheManager.startCalc();

        initNotifySettings();

        setGagIconVisible(LoginSession.isSelectedArea);

        // The permission row and its divider line are both hidden on other devices, so no stray
        // separator is left.
        if(!PermissionSettingController.isOppoOrVivo(mContext)){
            findViewById(R.id.ll_permissionsetting).setVisibility(View.GONE);
            findViewById(R.id.line_permissionsetting).setVisibility(View.GONE);
        }
    }

    private void initNotifySettings() {
        boolean isNotifyOn = PreferenceUtil.getBoolean(this, "is_notify_on", true); // 是否消息通知？
        boolean isRingtoneOn = PreferenceUtil.getBoolean(this, "warn_ringtone", true);  // 是否铃声？
        boolean isVibrateOn = PreferenceUtil.getBoolean(this, "warn_vibration", true); // 是否振动？

        // 默认3个都是开
        if(isNotifyOn) {
            // With notification off, none of the three boxes is checked here and
            // notifySettingsLayout keeps its layout visibility; the ringtone and vibration values
            // are applied only when notification is on.
            notifySettingsLayout.setVisibility(View.VISIBLE);
            notifyCheckBox.setChecked(true);
            if(isRingtoneOn) {
                ringtoneCheckBox.setChecked(true);
            }
            if(isVibrateOn) {
                vibrationCheckBox.setChecked(true);
            }
        }
        // Listeners are bound only after the boxes are set, so the setChecked calls above do not
        // fire them during startup.
        bindCheckListeners();
    }

    private void bindCheckListeners() {
        notifyCheckBox.setOnCheckedChangeListener(new MoreSettingNotifySwitchListener(this));
        vibrationCheckBox.setOnCheckedChangeListener(new MoreSettingVibrationSwitchListener(this));
        ringtoneCheckBox.setOnCheckedChangeListener(new MoreSettingRingtoneSwitchListener(this));
    }

    @Click(R.id.ringtone_checkbox_layout)
    void toggleRingtone() {
        // Inverts the stored value (default true) rather than the box state, writes it back, then
        // sets the box; setChecked fires the bound ringtone listener only when the box state
        // actually changes.
        boolean isChecked = !PreferenceUtil.getBoolean(this, "warn_ringtone", true);
        PreferenceUtil.putBoolean(this, "warn_ringtone", isChecked);
        ringtoneCheckBox.setChecked(isChecked);
    }

    @Click(R.id.vibrate_checkbox_layout)
    void toggleVibration() {
        // Same inversion as toggleRingtone on the warn_vibration key: a stored true writes false
        // and clears the box.
        boolean isChecked = !PreferenceUtil.getBoolean(this, "warn_vibration", true);
        PreferenceUtil.putBoolean(this, "warn_vibration", isChecked);
        vibrationCheckBox.setChecked(isChecked);
    }

    // 意见反馈
    @Click
    void openFeedback() {
        Intent intent = new Intent(this, SuggestFeedbackActivity_.class);
        startActivity(intent);
    }

    @Click
    void openGesturePassword(){
        // This first Intent is always replaced: when GestureVerifyManager reports isUserLoggedIn
        // the settings screen opens, otherwise the create-gesture screen.
        Intent intent = new Intent();
        if(GestureVerifyManager.getInstance().isUserLoggedIn()){
            intent = new Intent(this,GuesturePasswordSettingActivity_.class);
        }else {
            intent = new Intent(this,CreateGesturePasswordActivity.class);
        }



        startActivity(intent);
    }
    @Click
    void openPermissionSetting(){
        //打开权限管控页面
        PermissionSettingController.openPermissionSetting(mContext);
    }


    public void showKeepPasswordTip(){

        KeepPasswordTipDialog dialog = new KeepPasswordTipDialog(this);
        dialog.show();
        // The confirm listener is attached after show(), and MoreSettingLogoutListener receives
        // both this activity and the dialog.
        dialog.setConfirmListener(new MoreSettingLogoutListener( this, dialog));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning on while GestureVerifyManager does not report isUserLoggedIn opens the create
        // screen and leaves the enabled flag unchanged; every other case, including turning off,
        // stores isChecked through setGestureEnabled.
        if(isChecked && !GestureVerifyManager.getInstance().isUserLoggedIn()){
            Intent intent = new Intent(this, CreateGesturePasswordActivity.class);
            startActivity(intent);
        }else {
            GestureVerifyManager.getInstance().setGestureEnabled(isChecked);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the addListener call in onResume, so UpdateManager reaches onStateChanged
        // only while this screen is in the foreground.
        UpdateManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UpdateManager.getInstance().addListener(this);
    }

    @Click
    void toggleNotify() {
        // Always flips the box, so the notify listener bound in bindCheckListeners runs on every
        // click.
        notifyCheckBox.setChecked(!notifyCheckBox.isChecked());
    }

    @Click(R.id.personalInfoLayout)
    void openPersonalInfo() {
        startActivity(new Intent(new Intent(this, PersonalInformationActivity_.class)));
    }

    public void requestStoragePermission() {
        DebugLog.info("tester", "申请WRITE_EXTERNAL_STORAGE权限");
        // A null result takes the branch that shares at once; otherwise a tip with a title and
        // purpose text is shown and sharing does not start here.
        CustomDialog msg = PermissionHelper.checkPermission2(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);// 判断读写权限是否已授权
        if (msg == null) {
            shareApp();
        } else {
            // 通过下面代码去申请权限
            String title = "使用读取手机存储权限说明";
            String permissionScript = "用于选取图片";
            MerchantApp.session.showPermissionTip(this, title, permissionScript);
        }
    }

    private void shareApp() {
        DebugLog.info("tester", "进行 分享");
        // 生成分享图
        String skuImage = "http://www.2cto.com/uploadfile/Collfiles/20160506/20160506090821421.png";
        String name = "商品名称";
        // Builds a poster bitmap from a fixed name and image address, then offers it in a share
        // dialog limited to QQ, WeChat moments and WeChat, with MoreSettingShareListener as the
        // callback.
        Bitmap bitmap = ShareBonusPoster.createShareImage(this, name, skuImage);
        // 分享
        ShareHelper.shareBitmapWithDialog(
                this, bitmap, new MoreSettingShareListener(this),
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onStateChanged(boolean newVersionExists) {
        // Shows gagIcon when UpdateManager reports a newer version and hides it otherwise,
        // overriding the area-based value set in init.
        setGagIconVisible(newVersionExists);
    }


}
