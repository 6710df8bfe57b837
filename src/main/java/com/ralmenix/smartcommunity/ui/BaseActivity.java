/*
 * Base activity that wraps each subclass layout in a shared title bar and supplies dialog,
 * progress, toast and payment helpers, most of them delegating to DialogMaker or PayController.
 * onCreate builds the title bar and applies the immersive status bar before any subclass code
 * runs, then applies the optional login and new-user gates. An APK install flow spans three steps:
 * a TextHolder event stores the path and opens the unknown-sources settings screen, then onResume
 * installs the file once the permission is granted, using static flags on MerchantApp as one-shot
 * switches. setLoginCheck and setNewUserCheck only take effect if called before this class's
 * onCreate runs.
 */
package com.ralmenix.smartcommunity.ui;

import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.ObservableTransformer;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.PayController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.ui.registerdoorguard.BindRoomGuideActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.BindTalkbackScuessDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomTimeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.PaymentDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.immersion.ImmersionBar;

import java.io.File;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public abstract class BaseActivity extends AbstractGuestureActivity {

    public final String TAG = getClass().getSimpleName();

    /**
     * Time of the last accepted click in milliseconds, updated only by isFastDoubleClick; it
     * starts at 0, so the first click is never treated as a fast one.
     */
    protected long lastClickTime;
    /**
     * Request code used with startActivityForResult when opening the unknown-sources settings
     * screen.
     */
    private static final int INSTALL_APK_PERMISSION = 11000;
    /**
     * Set to this in onCreate; it is null before then.
     */
    public Context mContext;

    protected RelativeLayout titleContainer;

    protected LinearLayout container;
    protected LinearLayout headMid;

    protected TextView title;
    protected View titleLine;
    protected View back;
    protected View closeView;
    protected ImageButton back_btn;

    /**
     * Root view inflated from title_bar; setContentView nests the subclass layout inside its
     * container and installs this root as the window content.
     */
    private LinearLayout viewGroup;
    protected LinearLayout titleCustom;

    protected LoadingDialog progressDialog;

    /**
     * Read only in onCreate, so changing it afterwards has no effect.
     */
    private boolean loginCheck = false;

    /**
     * Set by onEventMainThread and read in onResume to install the APK once the install permission
     * is granted.
     */
    public String mApkInstallPath;

    /**
     * Like loginCheck, read only in onCreate.
     */
    private boolean newUserCheck = false;

    /**
     * Stays null when initBaseView skips immersion setup, which onDestroy checks for.
     */
    private ImmersionBar mImmersionBar;

    // region dialog

    protected CustomDialog alertDialog;

    /**
     * Null-safe, and it skips dialogs that are not showing, so it can be called from any cleanup
     * path.
     */
    public static void dismissCustomDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public static void dismissPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Clearing the reference lets showAlertDialogWithDismiss tell whether a dialog from this
     * helper is still open.
     */
    public void closeAlertDialogWithDismiss() {
        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
            this.alertDialog = null;
        }
    }

    /**
     * Closes any earlier dialog first, so this helper never leaves two dialogs stacked.
     */
    public void showAlertDialogWithDismiss(String title, String content, String btText) {
        closeAlertDialogWithDismiss();
        alertDialog = showAlertDialogWithBtn(title, content, btText, new DismissOnClickListener(this));
    }
    // endregion

    public void onEventMainThread(ModelHolders.TextHolder holder) {
        // The event's text becomes the pending APK path, which onResume installs later.
        mApkInstallPath = holder.getText();
        // On API levels below 26 the path is only stored, and onResume's install branch also needs
        // API 26 or higher.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            this.startInstallPermissionSettingActivity();
        }
    }


    public CustomDialog showAlertDialog(String title,String content){
        return DialogMaker.showMessageDialog(this,title,content);
    }

    public CustomDialog showAlertDialogWithBtn(String title, String content
            , String btText, DialogInterface.OnClickListener listener) {
        return DialogMaker.showConfirmDialog(this,title,content,btText,listener);
    }

    protected CustomDialog showAlertDialogWithBtnCantCancel(String title, String content
            , String btText, DialogInterface.OnClickListener listener) {
        return DialogMaker.showCancelableDialog(this,title,content,btText,listener);
    }

    public CustomDialog showAlertDialogWithBtnCantCancel(String title, Spanned content
            , String btText, DialogInterface.OnClickListener listener) {
        return DialogMaker.showSpannedConfirmDialog(this,title,content,btText,listener);
    }

    public CustomDialog showDefaultConfirmDialog(String title, String content
            , DialogInterface.OnClickListener listener) {
        return DialogMaker.showOkCancelDialog(this,title,content,listener);
    }

    public CustomDialog showConfirmDialog(String title, String content
            , String okText, DialogInterface.OnClickListener okListener
            , String cancelText, DialogInterface.OnClickListener cancelListener) {
        return DialogMaker.showTwoButtonDialog(this,title,content,okText,okListener
        ,cancelText,cancelListener);
    }

    protected PaymentDialog showPaymentDialog(String title, String content
            , String okText, DialogInterface.OnClickListener okListener
            , String cancelText, DialogInterface.OnClickListener cancelListener) {
        return DialogMaker.showPaymentDialog(this,title,content,okText,okListener
                ,cancelText,cancelListener);
    }

    public CustomDialog showCustomBackgroundConfirmDialog(String title, String content
            , String okText, String okTextColor,String okBackground, Drawable leftDrawable, DialogInterface.OnClickListener okListener
            , String cancelText, String cancelTextColor, Drawable rightDrawable,DialogInterface.OnClickListener cancelListener) {
        return DialogMaker.showRichDialog(this,title,content,okText,okTextColor,okBackground,leftDrawable,okListener
        ,cancelText,cancelTextColor,rightDrawable,cancelListener);
    }

    public CustomDialog showSpecialTextConfirmDialog(String title, Spanned content,int specialTextColor
            , String okText, DialogInterface.OnClickListener okListener
            , String cancelText, DialogInterface.OnClickListener cancelListener) {
        return DialogMaker.showSpannedDialog(this,title,content,specialTextColor,okText,okListener
                ,cancelText,cancelListener);
    }

    public BindTalkbackScuessDialog showBindTalkbackScuessDialog(String content, String tips
            , String btText, String btn2, DialogInterface.OnClickListener okListener) {
        return DialogMaker.showTalkbackSuccessDialog(this,content,tips,btText,btn2,okListener);
    }

    /**
     * Returns null without showing a dialog when the phone number fails validation, so callers
     * must check the result.
     */
    public GetGraphicsRandomCodeDialog showGetGraphicsRandomCodeDialog(
            Context context, String title,String phone,boolean showRandom,DialogInterface.OnClickListener okListener
            , DialogInterface.OnClickListener cancelListener) {
        String errorPhoneMsg = null;
        try {
            // An exception thrown here means the number is invalid, and its message becomes the
            // toast text.
            InputValidator.checkPhone(phone);
        } catch (Exception e){
            errorPhoneMsg = e.getMessage();
        }
        if(errorPhoneMsg != null){
            // The toast uses the context argument, while the dialog below is always attached to
            // this activity.
            Toast.makeText(context,errorPhoneMsg, Toast.LENGTH_SHORT).show();
            return null;
        }
        return DialogMaker.showCountdownDialog(this,title,phone,showRandom,okListener
                ,cancelListener);
    }

    /**
     * super.onCreate starts the screen observer, and initBaseView must run before any subclass
     * calls setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseView();
        // Must be assigned before the login branch, because that branch builds its Intent from
        // mContext.
        mContext = this;

        // finish() does not leave onCreate. The login branch returns so the new-user check below
        // is skipped, and the subclass onCreate continues after super returns.
        if (loginCheck && LoginSession.isGuestUser()) {
            DebugLog.debug(getClass().getSimpleName(), "账号未登录");
            Intent intent = new Intent(mContext, LoginActivity_.class);
            startActivity(intent);
            finish();
            return;
        }
        // When no room list exists, the room-binding guide is opened, and this activity finishes
        // only if that call reports true.
        if (newUserCheck){
            if (!VdoorManager.hasRoomList()) {
                boolean valid = BindRoomGuideActivity.startBindRoomGuideActivity((BaseActivity) mContext, false);
                if (valid) {
                    finish();
                }
            }

        }
    }

    /**
     * The list's parent must be a ViewGroup; the view starts GONE, and ListView's empty-view
     * handling shows it whenever the adapter has no items.
     */
    protected void initEmptyView(ListView listView, String string, int id) {
        View view = View.inflate(listView.getContext(), R.layout.layout_no_data, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        TextView tvInfo = (TextView) view.findViewById(R.id.tv_nodata_tips);
        tvInfo.setText(string);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView3);
        imageView.setImageResource(id);
        ((ViewGroup) listView.getParent()).addView(view);
        view.setVisibility(View.GONE);
        listView.setEmptyView(view);
    }

    /**
     * Looks up every title-bar view from the inflated layout; these fields stay null until
     * onCreate reaches this call, so the title helpers below need onCreate to have run.
     */
    private void initBaseView() {
        viewGroup = (LinearLayout) View.inflate(this, R.layout.title_bar, null);
        titleCustom = (LinearLayout) this.viewGroup.findViewById(R.id.title_custom);
        titleContainer = (RelativeLayout) this.viewGroup.findViewById(R.id.title_container);
        titleLine = this.viewGroup.findViewById(R.id.title_bar_line);
        container = (LinearLayout) this.viewGroup.findViewById(R.id.container);
        headMid = (LinearLayout) this.viewGroup.findViewById(R.id.ll_head);
        back = this.viewGroup.findViewById(R.id.title_back);
        back_btn = (ImageButton) this.viewGroup.findViewById(R.id.back_btn);
        closeView = this.viewGroup.findViewById(R.id.imgBtn_close);
        back.setVisibility(View.VISIBLE);
        title = (TextView) this.viewGroup.findViewById(R.id.title);
        // Back, close and the back button each get a separate listener, so any one of them can be
        // restyled or hidden on its own.
        back.setOnClickListener(new BackOnClickListener(this));
        closeView.setOnClickListener(new CloseOnClickListener(this));
        back_btn.setOnClickListener(new FinishOnClickListener(this));

        // Immersion setup runs only when the subclass allows it and on Lollipop or newer.
        if (isAutoFitImmersionBar() && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.titleBar(titleContainer);
            // A color of -1 skips the status-bar color, font and navigation-bar settings, but
            // titleBar and init still run.
            if (getHoriStatusbarColor() != -1) {
                mImmersionBar.statusBarColor(getHoriStatusbarColor());
                mImmersionBar.statusBarDarkFont(ifNeedHoriStatusbarFontDark(), 0.2f);
                mImmersionBar.navigationBarColor(R.color.white);
            }
            mImmersionBar.init();
        }
    }

    /**
     * The returned transformer completes the stream when onDestroy emits DESTROY, as
     * BaseFragment's does.
     */
    protected <T> ObservableTransformer<T, T> getDestroyComposer() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    /**
     * Subclasses return false to skip ImmersionBar entirely, leaving mImmersionBar null.
     */
    protected boolean isAutoFitImmersionBar() {
        return true;
    }

    /**
     * 状态栏颜色
     *
     * @return 颜色id
     */
    protected int getHoriStatusbarColor() {
        return android.R.color.white;
    }

    protected boolean ifNeedHoriStatusbarFontDark() {
        return true;
    }

    /**
     * Dismisses a loading dialog that is still showing and releases the ImmersionBar when one was
     * created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * Returns true after opening the login screen with mustAuth set, so callers should stop their
     * action; it tests isLoggedIn, whereas onCreate's gate tests isGuestUser.
     */
    public boolean checkIsGuest() {
        if (!LoginSession.isLoggedIn()) {
            Intent intent = new Intent(mContext, LoginActivity_.class);
            intent.putExtra("mustAuth", true);
            startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Each call adds one more layout into container, so calling it twice shows both layouts
     * stacked; container must already exist, which requires onCreate to have run.
     */
    @Override
    public void setContentView(int layoutResID) {
        View ext = View.inflate(this, layoutResID, null);
        ext.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.container.addView(ext);
        super.setContentView(this.viewGroup);
    }

    /**
     * Both overloads also make the title visible in case the layout hides it.
     */
    public void setCustomTitle(int resId) {
        this.title.setText(resId);
        this.title.setVisibility(View.VISIBLE);
    }

    public void setCustomTitle(String string) {
        this.title.setText(string);
        this.title.setVisibility(View.VISIBLE);
    }

    public void unhideTitle() {
        this.titleContainer.setVisibility(View.VISIBLE);
        this.titleLine.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the content moves up into the space the title bar used.
     */
    public void hideTitle() {
        this.titleContainer.setVisibility(View.GONE);
        this.titleLine.setVisibility(View.GONE);
    }

    public void hideTitleLine() {
        this.titleLine.setVisibility(View.GONE);
    }

    /**
     * Call before this class's onCreate runs, for example in a subclass's onCreate before
     * super.onCreate; later calls are ignored.
     */
    public void setLoginCheck(boolean loginCheck) {
        this.loginCheck = loginCheck;
    }

    public void setNewUserCheck(boolean newUserCheck) {
        this.newUserCheck = newUserCheck;
    }

    protected void hideSoftKeyboard() {
        DeviceUtils.hideKeyboard(this);
    }

    // region progress dialog

    public void showProgress(String string) {
        this.showProgressDialog(string, true);
    }

    public void showProgress(String string, boolean cancelable) {
        this.showProgressDialog(string, cancelable);
    }

    @UiThread
    public void showTips(String string) {
        TipsToast.showIconShort(mContext, string, R.drawable.tips_success);
    }

    /**
     * Also hides any loading dialog, so an error path only needs this one call.
     */
    @UiThread
    public void showMsg(String string) {

        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
        hidProgress();
    }

    @UiThread
    public void hidProgress() {
        // Nulling the field lets showProgressDialog and onDestroy know no dialog is pending.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
    // endregion

    public boolean isFastDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        long timeD = curClickTime - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    protected boolean isMainAccount() {
        return LoginSession.currentUser.isMainAccount();
    }

    // region title & statusbar

    public CharSequence getCustomTitle() {
        return this.title.getText();
    }

    // endregion

    // region event handler

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startInstallPermissionSettingActivity() {
        if (MerchantApp.loggingEnabled){
            // The package: URI makes the settings screen open on this app's own entry.
            Uri packageUri = Uri.parse("package:" + getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageUri);
            startActivityForResult(intent, INSTALL_APK_PERMISSION);
            MerchantApp.loggingEnabled = false;
        }
    }

    /**
     * super.onResume runs the gesture verification first; all of this app's notifications are then
     * cancelled each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        (((NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE))).cancelAll();
        if (Build.VERSION.SDK_INT >= 26) {
            // The permission check is only available from API 26, which is why it is inside the
            // version guard.
            boolean b = mContext.getPackageManager().canRequestPackageInstalls();
            // MerchantApp.pushEnabled is cleared in both branches, so at most one resume after it
            // is set can trigger an install.
            if (MerchantApp.pushEnabled && b){
                MerchantApp.pushEnabled = false;
                // An empty path means no TextHolder event arrived, so there is nothing to install.
                if (TextUtils.isEmpty(mApkInstallPath)) {
                    return;
                }
                installApk(mApkInstallPath);
            }else {
                MerchantApp.pushEnabled = false;
            }
        }

    }

    @Override
    protected void onStart() {
        DebugLog.error(TAG, "--- onStart ---");
        super.onStart();
    }
    // endregion




    // region wechat pay

    public void wxPay(String orderString) {
        PayController.getInstance(this).payWithWeChat(orderString, this);
    }

    /**
     * Dismisses the loading dialog before showing the result, so the two dialogs never overlap.
     */
    protected void alert(String result) {
        hidProgress();
        this.showAlertDialog("", "微信支付结果：" + result);
    }
    // endregion

    // region time, date , year picker dialog

    protected CustomDateDialog showYearDialog(String title, CustomDateDialog.OnDateSelectedListener onDateSelectedListener, int yearDefault) {
        return DialogMaker.showYearPicker(this,onDateSelectedListener,yearDefault);
    }

    protected CustomDateDialog showDateDialog(String title, CustomDateDialog.OnDateSelectedListener onDateSelectedListener, int yearDefault, int monthDefault, int dayDefault) {
        return DialogMaker.showDatePicker(this,onDateSelectedListener,yearDefault,monthDefault,dayDefault);
    }

    protected CustomDateDialog showDateDialogWithHeadButton(String btn, String title, CustomDateDialog.OnDateSelectedListener onDateSelectedListener, int yearDefault, int monthDefault, int dayDefault) {
        return DialogMaker.showDatePickerWithTitle(this,title,onDateSelectedListener,yearDefault,monthDefault,dayDefault);
    }

    protected CustomTimeDialog showTimeDialog(CustomTimeDialog.OnTimeSetListener onDateSelectedListener, int hourDefault, int minuteDefault) {
        return DialogMaker.showTimePicker(this,onDateSelectedListener,hourDefault,minuteDefault);
    }

    protected CustomTimeDialog showDefaultTimeDialog(CustomTimeDialog.OnTimeSetListener onDateSelectedListener, int hourDefault, int minuteDefault) {
        return DialogMaker.showTimePickerSimple(this,onDateSelectedListener,hourDefault,minuteDefault);
    }
    // endregion

    // region input dialog

    /**
     * 显示输入对话框
     */
    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener onInputListener) {
        return DialogMaker.showInputDialog(this,title,hint,onInputListener);
    }

    /**
     * 显示输入对话框
     *
     * @param title           标题
     * @param hint            输入提示
     * @param onInputListener 监听器
     */
    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener onInputListener,String okText,String cancelText) {
        // Passes -1 as maxLength and 0 as hintTextSize, the values this overload uses when the
        // caller gives none.
        return showInputDialog(title, hint, onInputListener, okText, cancelText, -1, 0);
    }

    /**
     * 显示输入对话框
     *
     */
    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener onInputListener,String okText,String cancelText,int hintTextSize) {
        return showInputDialog(title, hint, onInputListener, okText, cancelText, -1, hintTextSize);
    }
    /**
     * 显示输入对话框
     *
     * @param title           标题
     * @param hint            输入提示
     * @param onInputListener 监听器
     */
    protected CustomDialog showInputDialog(String title, String hint, CustomDialog.OnInputListener onInputListener,String okText,String cancelText,int maxLength,int hintTextSize) {
        return DialogMaker.showInputDialogFull(this, title, hint, onInputListener, okText, cancelText, maxLength, hintTextSize);
    }

    // endregion

    // region alipay

    public void aliPay(String rawAlipayInfo, BaseActivity activity) {
        PayController payController = PayController.getInstance(activity);
        payController.payWithAlipay(rawAlipayInfo, activity);
    }

    /**
     * Returns quietly when the file is missing, so the caller gets no sign that nothing was
     * installed.
     */
    private void installApk(String apkPath) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24, a file URI cannot be handed to another app, so a FileProvider content URI
        // with a read grant is used; the authority string must match the provider the app
        // declares, or getUriForFile throws.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读取权限
            Uri apkUri = FileProvider.getUriForFile(this, "com.ralmenix.smartcommunity.fileprovider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // The older path uses a plain file URI and starts the installer in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Replaces any loading dialog that is still showing, so only one is tracked in progressDialog.
     */
    private void showProgressDialog(String message, boolean cancelable) {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        this.progressDialog = new LoadingDialog(this, R.style.Dialog, message);
        this.progressDialog.setCancelable(cancelable);
        // show() can throw when the activity's window is no longer valid; the exception is printed
        // and the new dialog stays assigned to progressDialog.
        try {
            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isAlipayInstalled() {
        return PayController.getInstance(this).isAlipayInstalled();
    }
    // endregion

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Every startActivity call in this class, including the login redirects, passes through this
     * override.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }
}
