/*
 * Shows and edits the logged-in user's profile (phone, name, signature, birthday, sex, avatar,
 * WeChat binding and the see-my-area flag) and links to the address, password, gesture, QR code
 * and account-closing screens. After the views are bound, init masks the account and creates the
 * WeChat binder and social login. Each onResume takes userInfo from AvatarManager and redraws the
 * fields from preferences. Only on the first resume does it also ask the UUMS service for fresh
 * user info. Edits go out through AvatarManager or the Retrofit user API. EventBus events received
 * between onStart and onStop refresh the views or show error toasts.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.belrelor.retrofitlibrary.RxSchedulerHelper;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.wechat.WechatLoginContract;
import com.ralmenix.smartcommunity.useraccount.WeChatBindTask;
import com.ralmenix.smartcommunity.network.RetrofitManager;
import com.ralmenix.smartcommunity.network.request.base.RequestModel;
import com.ralmenix.smartcommunity.service.MainService;
import com.ralmenix.smartcommunity.ui.XmppBaseActivity;
import com.ralmenix.smartcommunity.ui.lock.CreateGesturePasswordActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity_;
import com.ralmenix.smartcommunity.util.DateUtil;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.SystemUtils;
import com.ralmenix.smartcommunity.util.AvatarManager;
import com.ralmenix.smartcommunity.util.login.ISocialLogin;
import com.ralmenix.smartcommunity.util.login.SocialLoginFactory;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.ToastUtil;
import com.ralmenix.smartcommunity.uums.FailContinuation;
import com.ralmenix.smartcommunity.uums.post.UserInfo;

import java.util.Calendar;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(
        R.layout.activity_personal_information
)
public class PersonalInformationActivity extends XmppBaseActivity implements FailContinuation.PlatformExceptionListener {
   static final String TAG = "PersonalInformationActivity";
   /**
    * Sex codes as the rest of the class compares them: "1" is man, "2" is woman, and the empty
    * string is secret.
    */
   private static final String SEX_MAN_VALUE = "1";
   private static final String SEX_WOMAN_VALUE = "2";
   private static final String SEX_SECRET_VALUE = "";
   @ViewById
   LinearLayout layoutAvatar;
   @ViewById
   LinearLayout layoutNickname;
   @ViewById
   LinearLayout layoutUsername;
   @ViewById
   LinearLayout layoutSignature;
   @ViewById
   LinearLayout layoutBirthday;
   @ViewById
   TextView phoneText;
   @ViewById
   TextView nicknameText;
   @ViewById
   TextView birthdayText;
   @ViewById
   TextView usernameText;
   @ViewById
   TextView signatureText;
   @ViewById
   ImageView avatarImage;
   @ViewById
   ImageView avatarBackgroundImage;
   @ViewById
   TextView maskedPhoneText;
   @ViewById
   LinearLayout layoutQrCode;
   @ViewById
   LinearLayout layoutSex;
   @ViewById
   LinearLayout layoutSexMan;
   @ViewById
   LinearLayout layoutSexWoman;
   @ViewById
   LinearLayout layoutSexSecret;
   @ViewById(R.id.tv_wechat_bind_status)
   TextView wechatBindStatusView;
   @ViewById(R.id.tv_wechat_bind_name)
   TextView wechatBindNameView;
   @ViewById(R.id.iv_wechat_point)
   ImageView wechatPointView;
   @ViewById(R.id.cb_see_my_area)
   CheckBox seeMyAreaCheckBox;
   @ViewById(R.id.cancelAccount)
   TextView cancelAccountView;
   @ViewById
   RelativeLayout headerLayout;
   /**
    * Makes loadUserInfo run only on the first onResume of this instance; later resumes redraw from
    * the cached preferences and userInfo only.
    */
   private boolean hasLoadedUserInfo = false;
   /**
    * Current profile, taken from AvatarManager in onResume and replaced by UserSession events.
    * Several handlers dereference it without a null check, so they rely on onResume having set it.
    */
   UserInfo userInfo;
   Context context;
   private ISocialLogin socialLogin;
   WechatLoginContract.Model wechatBinder;
   /**
    * Result of RepairComplaintHelper.toDateInt for today's date, recomputed each time the birthday
    * dialog opens.
    */
   int zodiacIndex = 0;

   /**
    * Null or empty accounts are returned unchanged; longer ones are cut to their first 11
    * characters, e.g. "138123456789" (12 characters) becomes "13812345678".
    */
   private String getTruncatedAccount() {
      String account = LoginSession.currentUser.getAccount();
      return !TextUtils.isEmpty(account) && account.length() > 11 ? account.substring(0, 11) : account;
   }

   /**
    * Returns early when either of two ROM-specific system properties is non-empty. Without a
    * navigation bar on API 19+, it sets the window flags and lays the content under the status
    * bar. With a navigation bar, it fits system windows instead. Below API 19 without a navigation
    * bar, nothing changes.
    */
   private void setupStatusBar() {
      if (!TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.vivo.os.version")) || !TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.opporom"))) {
         return;
      }

      if (!SystemUtils.hasNavigationBar(this.mContext)) {
         if (Build.VERSION.SDK_INT >= 19) {
            // Translucent status and navigation bars
            this.getWindow().addFlags(67108864);
            this.getWindow().addFlags(134217728);
            this.getWindow().getDecorView().setFitsSystemWindows(false);
            // With fitsSystemWindows off, content starts at the top edge, so the header is moved
            // 50 px down to clear the status bar.
            this.headerLayout.setY(50.0F);
         }
      } else {
         this.getWindow().getDecorView().setFitsSystemWindows(true);
      }

   }

   /**
    * Both the avatar URL and the sex come from preferences. Sex "2" picks the woman placeholder,
    * and any other value picks the generic one, e.g. "1" and "" both use avatar_placeholder.
    */
   private void loadAvatar() {
      String avatarUrl = PreferenceUtil.getString(this.mContext, "USER_AVATAR_URL", "");
      String sex = PreferenceUtil.getString(this.mContext, "Sex", "");
      if (sex.equals("2")) {
         ImageUtils.loadImage(this.avatarImage, avatarUrl, R.drawable.ic_default_avatar_woman, this.mContext);
      } else {
         ImageUtils.loadImage(this.avatarImage, avatarUrl, R.drawable.avatar_placeholder, this.mContext);
      }

      this.avatarBackgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
      // When AvatarManager has a local avatar file, the background shows a downsampled, blurred
      // copy of that file instead of the rounded remote image.
      String avatarPath = AvatarManager.getInstance(this).avatarPath;
      if (TextUtils.isEmpty(avatarPath)) {
         if (sex.equals("2")) {
            ImageUtils.loadRoundedImage(this.avatarBackgroundImage, avatarUrl, R.drawable.ic_default_avatar_woman, this.mContext);
         } else {
            ImageUtils.loadRoundedImage(this.avatarBackgroundImage, avatarUrl, R.drawable.avatar_placeholder, this.mContext);
         }
      } else {
         this.avatarBackgroundImage.setImageBitmap(ImageUtils.blurBitmap(this.mContext, ImageUtils.decodeSampledFile(this.mContext, avatarPath, 200), 6));
      }

   }

   private void loadUserInfo() {
      // The continuation runs on the UI thread, so UserInfoLoadCallback may touch views. A Bolts
      // onSuccess continuation is skipped when the task fails or is cancelled.
      MerchantApp.getInstance().getUums().searchUserInfo().onSuccess(new UserInfoLoadCallback(this), Task.UI_THREAD_EXECUTOR);
   }

   private void showCancelAccountDialog() {
      // The positive button goes to PersonalInformationDismissListener and the negative one to
      // PersonalInformationCancelListener; the title is empty.
      DialogMaker.showTwoButtonDialog(this, "", "注销账号将导致不能正常使用示例APP提供的服务，您还要坚持注销吗？", "想好了", new PersonalInformationDismissListener(this), "再想想", new PersonalInformationCancelListener(this));
   }

   /**
    * The nickname falls back to the UserName preference when NickName is empty, and that same
    * value fills both the nickname and username rows.
    */
   private void refreshUserInfoViews() {
      this.phoneText.setText(LoginSession.currentUser.getPhone());
      String name = PreferenceUtil.getString(this.mContext, "NickName", "");
      if (TextUtils.isEmpty(name)) {
         name = PreferenceUtil.getString(this.mContext, "UserName", "");
      }

      this.nicknameText.setText(name);
      this.usernameText.setText(name);
      this.signatureText.setText(PreferenceUtil.getString(this.mContext, "Signture", ""));
      this.birthdayText.setText(PreferenceUtil.getString(this.mContext, "Birthday", ""));
      this.updateSexSelection(PreferenceUtil.getString(this.mContext, "Sex", ""));
      this.loadAvatar();
      this.refreshWechatStatus();
      // Reads userInfo, so callers must have set it first, as onResume does.
      this.seeMyAreaCheckBox.setChecked(this.userInfo.getObj().isSeeMyArea());
      // A click listener rather than a checked-change listener is used, so the setChecked call
      // above does not send an update. Because setOnClickListener replaces the previous listener,
      // repeated refreshes do not stack handlers.
      this.seeMyAreaCheckBox.setOnClickListener((view) -> {
         this.updateSeeMyArea();
      });
   }

   private void showMaskedPhone() {
      String account = this.getTruncatedAccount();
      if (TextUtils.isEmpty(account)) {
         return;
      }
      // Accounts shorter than 7 characters cannot take the 3+4 split and are shown whole. A
      // 7-character account keeps its first 3 characters and ends in ****, because substring(7) is
      // empty.
      if (account.length() < 7) {
         this.maskedPhoneText.setText(account);
         return;
      }

      // For example, 13812345678 becomes 138****5678. A shorter account is shown unmasked.
      String masked = account.substring(0, 3) + "****" + account.substring(7);
      this.maskedPhoneText.setText(masked);
   }

   private void updateSeeMyArea() {
      // The checkbox state after the click is mapped to "1" or "0" and written into userInfo. The
      // whole userInfo object is then sent, not just this flag.
      String seeMyArea = this.seeMyAreaCheckBox.isChecked() ? "1" : "0";
      this.userInfo.getObj().setSeeMyArea(seeMyArea);
      this.showProgress("更新中");
      // The request goes through RxSchedulerHelper.io_main and the activity's destroy composer,
      // and PersonalInformationUpdateSubscriber receives the result.
      RetrofitManager.getInstance().getUserApiService().updateUserInfo(RequestModel.create(this.userInfo)).compose(RxSchedulerHelper.io_main()).compose(this.getDestroyComposer()).subscribe(new PersonalInformationUpdateSubscriber(this));
   }

   /**
    * Highlights one of the three sex rows: "1" selects man, "2" selects woman, and null or empty
    * selects secret. Any other non-empty value, e.g. "3", leaves all three backgrounds as they
    * were.
    */
   private void updateSexSelection(String sex) {
      Drawable selectedBackground = ContextCompat.getDrawable(this.mContext, R.drawable.btn_personal_sex_item_selector);
      Drawable normalBackground = ContextCompat.getDrawable(this.mContext, R.color.transparent);
      if (!TextUtils.isEmpty(sex)) {
         if ("1".equals(sex)) {
            this.layoutSexMan.setBackground(selectedBackground);
            this.layoutSexWoman.setBackground(normalBackground);
            this.layoutSexSecret.setBackground(normalBackground);
         } else if ("2".equals(sex)) {
            this.layoutSexMan.setBackground(normalBackground);
            this.layoutSexWoman.setBackground(selectedBackground);
            this.layoutSexSecret.setBackground(normalBackground);
         } else if ("".equals(sex)) {
            this.layoutSexMan.setBackground(normalBackground);
            this.layoutSexWoman.setBackground(normalBackground);
            this.layoutSexSecret.setBackground(selectedBackground);
         }
      } else {
         this.layoutSexMan.setBackground(normalBackground);
         this.layoutSexWoman.setBackground(normalBackground);
         this.layoutSexSecret.setBackground(selectedBackground);
      }

   }

   private void pickAvatar() {
      // Results for AvatarManager's camera, album and crop request codes come back through
      // onActivityResult, which hands them to AvatarManager.
      AvatarManager.getInstance(this).showPickDialog();
   }

   /**
    * Does nothing until userInfo is set. When WeChat is already bound it asks for confirmation
    * before unbinding; otherwise it starts binding through the social login created in init.
    */
   private void onWechatBindClick() {
      if (this.userInfo != null) {
         if (this.userInfo.getObj().isBindedWechat()) {
            DialogMaker.showTwoButtonDialog(this, "", "确定解除绑定？", "确定", (dialog, which) -> {
               // Shows progress first; UnbindWeChatCallback receives the bind-state query result
               // along with this dialog.
               this.showProgress("解除中");
               this.wechatBinder.queryWxBindState(new UnbindWeChatCallback(this, dialog));
            }, "取消", (dialog, which) -> {
               dialog.dismiss();
            });
         } else {
            SocialLoginFactory.bind(this.socialLogin, new WeChatLoginCallback(this));
         }
      }

   }

   /**
    * A bound account shows the WeChat name row and hides the point icon; an unbound account does
    * the reverse. Each state also gets its own status text and colour.
    */
   final void refreshWechatStatus() {
      if (this.userInfo.getObj().isBindedWechat()) {
         this.wechatBindNameView.setVisibility(View.VISIBLE);
         this.wechatPointView.setVisibility(View.GONE);
         this.wechatBindStatusView.setText(this.getResources().getString(R.string.wechat_unbind));
         this.wechatBindStatusView.setTextColor(ContextCompat.getColor(this, R.color.textColor_A1));
      } else {
         this.wechatBindNameView.setVisibility(View.GONE);
         this.wechatPointView.setVisibility(View.VISIBLE);
         this.wechatBindStatusView.setText(this.getResources().getString(R.string.wechat_unbind_status));
         this.wechatBindStatusView.setTextColor(ContextCompat.getColor(this, R.color.bg_wechat_unbind));
      }

      // The name text is set whenever a WeChat nickname exists, even when unbound (the row is
      // hidden then); e.g. "abc" becomes "（abc）".
      if (this.userInfo.getObj().getWxNickName() != null) {
         this.wechatBindNameView.setText(String.format("（%s）", this.userInfo.getObj().getWxNickName()));
      }

   }

   /**
    * Package-private so code outside this class can trigger it. It sends a request with a null
    * body and shows progress before the call; PersonalInformationDeleteSubscriber handles the
    * reply.
    */
   final void requestCloseAccount() {
      this.showProgress("注销中");
      RetrofitManager.getInstance().getUserApiService().closeAccount(RequestModel.create((Object)null)).compose(RxSchedulerHelper.io_main()).compose(this.getDestroyComposer()).subscribe(new PersonalInformationDeleteSubscriber(this));
   }

   @Click({2131296276, 2131296277, 2131296275, 2131298448, 2131298535, 2131296590})
   public void clickListener(View view) {
      switch(view.getId()) {
      case R.id.ll_village_visible:
         // Forwards the row tap to the checkbox, so the checkbox's click listener runs
         // updateSeeMyArea.
         this.seeMyAreaCheckBox.performClick();
         break;
      case R.id.LinearLayout_sex:
         // Each sex branch returns early when the stored sex already matches, so tapping the
         // current choice sends nothing. Otherwise the highlight changes at once and AvatarManager
         // sends the new value.
         if (TextUtils.isEmpty(this.userInfo.getObj().getSex())) {
            return;
         }

         this.updateSexSelection("");
         AvatarManager.getInstance(this).updateUserInfoField(5, "");
         break;
      case R.id.LinearLayout_sex_man:
         if (this.userInfo.getObj().getSex().equals("1")) {
            return;
         }

         this.updateSexSelection("1");
         AvatarManager.getInstance(this).updateUserInfoField(5, "1");
         break;
      case R.id.LinearLayout_sex_woman:
         if (this.userInfo.getObj().getSex().equals("2")) {
            return;
         }

         this.updateSexSelection("2");
         AvatarManager.getInstance(this).updateUserInfoField(5, "2");
         break;
      case R.id.ll_bind_wecaht:
         this.onWechatBindClick();
         break;
      case R.id.cancelAccount:
         this.showCancelAccountDialog();
      }

   }

   @AfterViews
   public void init() {
      this.context = this;
      this.setCustomTitle("个人信息");
      this.hideTitle();
      this.showMaskedPhone();
      // Must follow view injection because it moves headerLayout.
      this.setupStatusBar();
      this.wechatBinder = new WeChatBindTask(this);
      this.socialLogin = SocialLoginFactory.create(this, SocialLoginFactory.LoginType.WECHAT);
   }

   @Click
   void openAddressManage() {
      // Opens the address management page from the life-plate H5 base in WebActivity_, passing the
      // URL as the "url" extra.
      String url = LocationRequest.getLifePlateUrl("address_manage.html");
      Intent intent = new Intent(this.mContext, WebActivity_.class);
      intent.putExtra("url", url);
      this.startActivity(intent);
   }

   @Click
   void openChangeAutograph() {
      this.startActivity(new Intent(this, ChangeAutographActivity_.class));
   }

   @Click
   void onAvatarClick() {
      this.pickAvatar();
   }

   @Click
   void onBackClick() {
      this.finish();
   }

   @Click
   void onChangePhoneClick() {
      // Accounts logged in without a password cannot change the bound phone
      if (MainService.smsLogin || MainService.wechatBind || MainService.wechatLogin) {
         Toast.makeText(this.mContext, "您暂未设置登录密码，无法更换绑定手机号", Toast.LENGTH_LONG).show();
         return;
      }

      // Only accounts that passed the check above reach the phone change flow.
      this.startActivity(new Intent(this, LoginPassActivity.class));
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      DebugLog.debug(TAG, "intent=====" + data);
      // Cancelled or failed results never reach AvatarManager.
      if (RESULT_OK != resultCode) {
         return;
      }

      // The camera, pick and crop results go to the matching AvatarManager handler.
      if (AvatarManager.PICK_CAMERA_REQUEST_CODE == requestCode) {
         AvatarManager.getInstance(this).onCameraResult(data);
      } else if (AvatarManager.PICK_ALBUM_REQUEST_CODE == requestCode) {
         AvatarManager.getInstance(this).onPickResult(data);
      } else if (AvatarManager.CROP_REQUEST_CODE == requestCode) {
         AvatarManager.getInstance(this).onCropResult(data);
      }

   }

   @Override
   public void onDestroy() {
      // Releases the social login created in init before the base class tears down.
      SocialLoginFactory.release(this.socialLogin);
      super.onDestroy();
   }

   /**
    * Delivered by EventBus only while registered (between onStart and onStop); shows the
    * exception's message in a short toast.
    */
   public void onEventMainThread(ModelHolders.MessageException event) {
      Toast.makeText(this, event.getMessage(), Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onPlatformException(int code, String message) {
      ToastUtil.showToast(this, message);
   }

   @Override
   public void onResume() {
      super.onResume();
      // userInfo must be taken from AvatarManager before refreshUserInfoViews, which dereferences
      // it.
      AvatarManager.getInstance(this).updateAvatar(this.avatarImage);
      this.userInfo = AvatarManager.getInstance(this).userInfo;
      this.refreshUserInfoViews();
      if (!this.hasLoadedUserInfo) {
         this.hasLoadedUserInfo = true;
         this.loadUserInfo();
      }

   }

   @Override
   protected void onStart() {
      super.onStart();
      // Paired with unregister in onStop, so the onEventMainThread handlers receive events only
      // while this activity is started.
      de.greenrobot.event.EventBus.getDefault().register(this);
   }

   @Override
   protected void onStop() {
      super.onStop();
      de.greenrobot.event.EventBus.getDefault().unregister(this);
   }

   void openChangeNickname() {
      this.startActivity(new Intent(this.mContext, ChangeNicknameActivity_.class));
   }

   void showSexDialog() {
      // Offers man, woman and secret; GenderSelectClick handles the selection.
      DialogMaker.showSelectionAlert(this, "", new String[]{"男", "女", "保密"}, new GenderSelectClick(this));
   }

   @Click
   void openChangeUsername() {
      this.startActivity(new Intent(this.mContext, ChangeUsernameActivity_.class));
   }

   @Click
   void showBirthdayDialog() {
      String birthday = this.userInfo.getObj().getBirthday();
      DebugLog.verbose(TAG, "getBirthday() = " + birthday);
      // An unset birthday opens the picker at 1970-01-01.
      if (TextUtils.isEmpty(birthday)) {
         birthday = "1970-01-01";
      }

      Calendar birthdayCalendar = Calendar.getInstance();
      birthdayCalendar.setTime(DateUtil.parseDate(birthday, "yyyy-MM-dd"));
      Calendar today = Calendar.getInstance();
      // Today's date is read in GMT+8 whatever the device zone is. Calendar months are zero-based,
      // hence the +1: a March date gives get(2) = 2, so month is 3.
      today.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
      int year = today.get(1);
      int month = today.get(2) + 1;
      int day = today.get(5);
      this.zodiacIndex = RepairComplaintHelper.toDateInt(this.mContext, year, month, day);
      // The picker starts on the stored birthday, also shifted from zero-based months;
      // BirthdayPickCallback handles the chosen date.
      this.showDateDialog("生日", new BirthdayPickCallback(this), birthdayCalendar.get(1), birthdayCalendar.get(2) + 1, birthdayCalendar.get(5));
   }

   @Click
   void openChangePassword() {
      this.startActivity(new Intent(this, ChangePasswordActivity_.class));
   }

   @Click
   void openGesturePassword() {
      Intent intent = new Intent();
      // Users GestureVerifyManager reports as logged in go to the gesture settings screen, and
      // others go to gesture creation. Both branches replace the empty Intent created above.
      if (GestureVerifyManager.getInstance().isUserLoggedIn()) {
         intent = new Intent(this, GuesturePasswordSettingActivity_.class);
      } else {
         intent = new Intent(this, CreateGesturePasswordActivity.class);
      }

      this.startActivity(intent);
   }

   @Click
   void openQrCode() {
      this.startActivity(new Intent(this.mContext, PersonalQRCodeActivity_.class));
   }

   public void onEventMainThread(ModelHolders.UserSession event) {
      // The views are refreshed from preferences and the current userInfo before the event's
      // userInfo replaces it. When the event count is 2, the new image path is also sent as avatar
      // presence through the XMPP client.
      this.refreshUserInfoViews();
      if (event.getUserInfo() != null) {
         this.userInfo = event.getUserInfo();
         if (event.getCount() == 2) {
            this.xmppService.getXmppClient().sendAvatarPresence(this.userInfo.getObj().getImagePath());
         }
      }

   }

   boolean isSameUserInfo(UserInfo first, UserInfo second) {
      // A null on either side counts as different. Otherwise it compares email, birthday, image
      // path, user name, nickname and sex with String.equals, and all six must match.
      return first == null || second == null ? false : first.getObj().getEmail().equals(second.getObj().getEmail()) && first.getObj().getBirthday().equals(second.getObj().getBirthday()) && first.getObj().getImagePath().equals(second.getObj().getImagePath()) && first.getObj().getUserName().equals(second.getObj().getUserName()) && first.getObj().getNickName().equals(second.getObj().getNickName()) && first.getObj().getSex().equals(second.getObj().getSex());
   }
}
