/*
 * Shows two QR codes for the logged-in user behind a pair of tabs. loadUserProfile fills the
 * avatar and name from preferences, builds both QR payloads, renders them at 270 dp and selects
 * the my-code tab. selectTab swaps the tab styling and decides which bottom action sections are
 * visible. The scan button starts BindTalkbackController's bind scan, and results for request
 * codes 10, 11 and 13 go back to that same controller.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.mall.WebActivity2_;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.VdoorManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import com.ralmenix.smartcommunity.util.UiUtils;
import com.ralmenix.smartcommunity.util.LocationRequest;

@EActivity(
   R.layout.activity_extension
)
public class PersonalQRCodeActivity extends SlideBaseActivity {
   private final String TAG = "PersonalQRCodeActivity";
   @ViewById
   LinearLayout layoutMyCode;
   @ViewById
   LinearLayout layoutQrCodeTab;
   @ViewById
   LinearLayout layoutShareHint;
   @ViewById
   LinearLayout layoutShareActions;
   @ViewById
   LinearLayout layoutSaveActions;
   @ViewById
   LinearLayout layoutBottomActions;
   @ViewById
   ImageView myQrCodeImage;
   @ViewById
   ImageView qrCodeImage;
   @ViewById
   TextView hintText;
   @ViewById
   TextView myCodeTabText;
   @ViewById
   TextView qrCodeTabText;
   @ViewById
   TextView nameText;
   @ViewById
   CircleImageView avatarImage;
   @ViewById
   Button guideButton;
   /**
    * Payload of the my-code QR: the pref_server_address preference (or its default), then
    * "/qr/u/", then the user account.
    */
   private String myQrContent;
   private String qrContent;

   /**
    * Renders myQrContent as a 270 by 270 dp bitmap; a null bitmap leaves the previous image in
    * place. The payload must be set first, as loadUserProfile does.
    */
   private void showMyQrCode() {
      DebugLog.error("PersonalQRCodeActivity", "二维码内容： " + this.myQrContent);
      Bitmap bitmap = ImageUtils.createQrCode(this.myQrContent, UiUtils.dpToPx(this, 270.0F), UiUtils.dpToPx(this, 270.0F));
      if (bitmap != null) {
         this.myQrCodeImage.setImageBitmap(bitmap);
      }

   }

   /**
    * Same as showMyQrCode, but for qrContent into qrCodeImage.
    */
   private void showQrCode() {
      DebugLog.error("PersonalQRCodeActivity", "二维码内容： " + this.qrContent);
      Bitmap bitmap = ImageUtils.createQrCode(this.qrContent, UiUtils.dpToPx(this, 270.0F), UiUtils.dpToPx(this, 270.0F));
      if (bitmap != null) {
         this.qrCodeImage.setImageBitmap(bitmap);
      }

   }

   private void loadUserProfile() {
      String avatarUrl = PreferenceUtil.getString(this.mContext, "USER_AVATAR_URL", "");
      ImageUtils.loadImage(this.avatarImage, avatarUrl, R.drawable.avatar_placeholder, this.mContext);
      // The name prefers UserName and falls back to NickName, the reverse order of the personal
      // information screen.
      String name = PreferenceUtil.getString(this.mContext, "UserName", "");
      if (TextUtils.isEmpty(name)) {
         name = PreferenceUtil.getString(this.mContext, "NickName", "");
      }

      this.nameText.setText(name);
      this.qrContent = "lxju://" + LoginSession.currentUser.getPhone();
      String serverAddress = PreferenceUtil.getString(this, "pref_server_address", "http://app.example");
      this.myQrContent = serverAddress + "/qr/u/" + LoginSession.currentUser.getUserAccount();
      // Payloads are set before rendering. The my-code tab is selected last so the initial action
      // layout matches it.
      this.showQrCode();
      this.showMyQrCode();
      this.selectTab(this.layoutMyCode);
   }

   /**
    * A tab other than the two known layouts changes nothing. The selected tab gets the selector
    * background and white text, and the other tab gets a transparent background and textColor_A2.
    */
   public void selectTab(LinearLayout tab) {
      Drawable selectedBackground = ContextCompat.getDrawable(this.mContext, R.drawable.btn_qrcode_item_selector);
      Drawable normalBackground = ContextCompat.getDrawable(this.mContext, R.color.transparent);
      if (tab == this.layoutMyCode) {
         this.layoutMyCode.setBackground(selectedBackground);
         this.layoutQrCodeTab.setBackground(normalBackground);
         this.myCodeTabText.setTextColor(this.getResources().getColor(R.color.white));
         this.qrCodeTabText.setTextColor(this.getResources().getColor(R.color.textColor_A2));
         this.layoutBottomActions.setVisibility(View.VISIBLE);
         // On the my-code tab, only the share hint shows in the bottom bar.
         this.layoutShareHint.setVisibility(View.VISIBLE);
         this.layoutShareActions.setVisibility(View.GONE);
         this.layoutSaveActions.setVisibility(View.GONE);
      } else if (tab == this.layoutQrCodeTab) {
         this.layoutMyCode.setBackground(normalBackground);
         this.layoutQrCodeTab.setBackground(selectedBackground);
         this.myCodeTabText.setTextColor(this.getResources().getColor(R.color.textColor_A2));
         this.qrCodeTabText.setTextColor(this.getResources().getColor(R.color.white));
         this.layoutShareHint.setVisibility(View.GONE);
         // On the QR tab, a true VdoorManager.isAreaSerialInList keeps the bottom bar with the
         // share row. A false result hides the bottom bar and shows the save row.
         if (VdoorManager.isAreaSerialInList()) {
            this.layoutBottomActions.setVisibility(View.VISIBLE);
            this.layoutShareActions.setVisibility(View.VISIBLE);
            this.layoutSaveActions.setVisibility(View.GONE);
         } else {
            this.layoutBottomActions.setVisibility(View.GONE);
            this.layoutShareActions.setVisibility(View.GONE);
            this.layoutSaveActions.setVisibility(View.VISIBLE);
         }
      }

   }

   @Click({2131296270, 2131296273, 2131298812})
   public void clickListener(View view) {
      switch(view.getId()) {
      case R.id.LinearLayout_qrCode:
         this.selectTab(this.layoutQrCodeTab);
         break;
      case R.id.LinearLayout_myCode:
         this.selectTab(this.layoutMyCode);
         break;
      case R.id.qrcode_btn:
         BindTalkbackController.startScanForBind(this, true, false, false, "");
      }

   }

   @AfterViews
   void initViews() {
      this.setCustomTitle("我的二维码");
      this.hintText.setText("扫描二维码，加入我的住房");
      this.loadUserProfile();
   }

   @Click({2131299827})
   public void openGuide() {
      // The guide page opens in WebActivity2_ with a fixed title extra and the H5 URL built by
      // LocationRequest.
      String url = LocationRequest.getCtmsH5Url(this, "homePage/bind_guide.html");
      DebugLog.error("PersonalQRCodeActivity", "url : " + url);
      Intent intent = new Intent(this, WebActivity2_.class);
      intent.putExtra("title", "操作秘籍");
      intent.putExtra("url", url);
      this.startActivity(intent);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      DebugLog.verbose("PersonalQRCodeActivity", "返回结果 requestCode:" + requestCode + " resultCode" + resultCode);
      // Only these three request codes are forwarded to BindTalkbackController; other results go
      // no further than the base class.
      if (requestCode == 13 || requestCode == 11 || requestCode == 10) {
         BindTalkbackController.handleActivityResult(this, requestCode, resultCode, data, false);
      }

   }
}
