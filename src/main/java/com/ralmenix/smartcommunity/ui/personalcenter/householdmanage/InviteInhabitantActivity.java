/*
 * Drives the screen for inviting a household member or editing an existing member's alias. The
 * launching intent picks the mode: a "subAccount" extra opens edit mode with phone and address
 * locked, otherwise invite mode reads "householdSerial" and "address". On send, edit mode calls
 * updateAlias and invite mode calls sendInvitation, whose reply InvitationLinkContinuation
 * handles; a code "0" reply leads to shareInvitation, possibly after a storage permission request.
 * InviteShareListener then finishes the screen or hands the phone to checkAuth. validateInput must
 * run before either request, since it fills phoneNumber, remark and userType.
 */
package com.ralmenix.smartcommunity.ui.personalcenter.householdmanage;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BaiduStatManager;
import com.ralmenix.smartcommunity.controller.ShareController;
import com.ralmenix.smartcommunity.model.bean.SubAccount;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.share.SocialShareKit;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

//邀请住客
@EActivity(R.layout.activity_invite_inhabitant)
public class InviteInhabitantActivity extends BaseInjectActivity {

    final String TAG = getClass().getSimpleName();

    /**
     * Set only by validateInput: "2" when the relation radio is checked, "3" for tenant. It is
     * sent in both the invitation and the alias-update request.
     */
    private String userType;
    private String phoneNumber;
    private String remark;
    /**
     * The house the request targets. It comes from the subAccount in edit mode, from the intent in
     * invite mode, or from the house picker's result.
     */
    private String householdSerial;
    /**
     * Also acts as the mode flag: onButtonClick compares the button text with this label to tell
     * edit mode from invite mode.
     */
    private final String saveLabel = "保存";//按钮文字
    /**
     * Request code for the house picker; onActivityResult reads a picked house only for this code.
     */
    private final int selectHouseRequestCode = 1;
    /**
     * Filled from a code "0" reply by InvitationLinkContinuation, then read by shareInvitation and
     * sendInvitationMessage.
     */
    String invitationDetail;
    String shareContent;
    String imageUrl;
    String title;
    String targetLink;
    /**
     * Shown in addressView and used in the member-limit alert text.
     */
    String address;
    SubAccount subAccount;

    @ViewById
    TextView tipsView;
    @ViewById
    TextView addressView;
    @ViewById
    EditText phoneEdit;//手机号码
    @ViewById
    EditText remarkEdit;//备注
    @ViewById
    RadioButton relationRadio;//亲人
    @ViewById
    RadioButton tenantRadio;//租客
    @ViewById
    Button sendButton;

    GetGraphicsRandomCodeDialog captchaDialog;
    UUMS uumsClient;

    /**
     * Takes the request client from the application object when the activity is constructed,
     * before onCreate.
     */
    public InviteInhabitantActivity() {
        uumsClient = MerchantApp.getInstance().getUums();
    }

    //初始化视图
    private void initViews() {
        // Called from afterViews, so every view field is already bound when this runs.
        Intent intent = getIntent();
        subAccount = (SubAccount) intent.getSerializableExtra("subAccount");
        if (subAccount != null) {
            setCustomTitle("编辑");
            sendButton.setText(saveLabel);
            phoneEdit.setText(subAccount.getSubAccount());
            // In edit mode the phone and house cannot change; only the remark and member type are
            // editable.
            phoneEdit.setEnabled(false);
            remarkEdit.setText(subAccount.getHouseholdAliasName());
            householdSerial = subAccount.getHouseholdSerial();
            // Only "2" and "3" are matched. Any other user type leaves both radios unchecked, and
            // validateInput then keeps userType's previous value.
            String utype = subAccount.getUserType();
            if (utype.equals("2")) {
                relationRadio.setChecked(true);
            } else if (utype.equals("3")) {
                tenantRadio.setChecked(true);
            }
            addressView.setText(subAccount.getTerminalName());
            // Clearing the drawables and disabling the view stops the locked address from opening
            // the house picker.
            addressView.setCompoundDrawables(null, null, null, null);
            addressView.setEnabled(false);

            int textColor = getResources().getColor(R.color.textColor_A5);
            phoneEdit.setTextColor(textColor);
            remarkEdit.setHintTextColor(textColor);
            addressView.setTextColor(textColor);
        } else {//邀请住客操作
            setCustomTitle("邀请住户");
            // Defaults to relation, so a user type is set even if the user never taps a radio
            // button.
            relationRadio.setChecked(true);
            householdSerial = intent.getStringExtra("householdSerial");
            address = intent.getStringExtra("address");
            addressView.setText(address);
            phoneEdit.requestFocus();

            int textColor = getResources().getColor(R.color.textColor_A5);
            phoneEdit.setHintTextColor(textColor);
            remarkEdit.setHintTextColor(textColor);
        }
    }

    /**
     * Sends nothing when validation fails, since validateInput has already shown the error.
     */
    private void sendInvitation() {
        if (validateInput()) {
            showProgress("请稍候......");
            // onSuccess runs InvitationLinkContinuation on the UI thread only if the request
            // succeeded. REQUEST_FAILED_CONTINUATION gets the outcome next, and the last
            // continueWith hides the progress on the UI thread whatever happened before it.
            uumsClient.appInvitation(phoneNumber, remark, householdSerial, userType)
                    .onSuccess(new InvitationLinkContinuation(this), Task.UI_THREAD_EXECUTOR)
                    .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                    .continueWith(new HideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
        }
    }

    //分享
    final void shareInvitation() {
        // Called from InvitationLinkContinuation or after the storage permission is granted. It
        // relies on the share fields stored from the code "0" reply.
        ShareController sc = new ShareController();
        sc.share(this, title, shareContent, imageUrl, targetLink, phoneNumber);
        sc.setListener(new InviteShareListener(this));
    }

    /**
     * Reached only from onButtonClick after validateInput succeeded, so phoneNumber, remark and
     * userType are current.
     */
    private void updateAlias() {
        showProgress("请稍候......");
        // The hide step runs through continueWith, so the progress is hidden after both success
        // and failure.
        uumsClient.updateAliasName(phoneNumber, remark, userType, householdSerial, "2")
                .onSuccess(new AliasUpdateContinuation(this))
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new HideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Returns false, after showing the validator's message, when InputValidator.checkPhone throws.
     * Otherwise it stores the remark and userType and returns true.
     */
    private boolean validateInput() {
        // Concatenating with "" turns the Editable into a String.
        phoneNumber = "" + phoneEdit.getText();
        try {
            InputValidator.checkPhone(phoneNumber);
        } catch (Exception e) {
            showMsg(e.getMessage());
            return false;
        }
        remark = "" + remarkEdit.getText();
        // If neither radio is checked, userType keeps its previous value.
        if (relationRadio.isChecked())
            userType = "2";
        else if (tenantRadio.isChecked())
            userType = "3";

        return true;
    }

    @AfterViews
    public void afterViews() {
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to SocialShareKit first so a share flow can complete. The house fields
        // change only for the picker's request code, and only when data is present.
        super.onActivityResult(requestCode, resultCode, data);
        SocialShareKit.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == selectHouseRequestCode && null != data) {
            householdSerial = data.getStringExtra("householdSerial");
            address = data.getStringExtra("address");
            addressView.setText(address);
        }
    }

    //Android 6.0 动态权限管理的回调（单个权限申请时）
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 分享
        if (requestCode == 12 && grantResults.length > 0) {
            DebugLog.error(TAG, "grantResults : " + grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DebugLog.error(TAG, "--- 权限获取成功 ---");
                shareInvitation();
            } else {
                // On denial, a dialog offers a settings button handled by
                // OpenSettingsClickListener; sharing is not retried here.
                showAlertDialogWithBtn("", "您已拒绝授权读取SD卡，无法进行QQ分享！如需开启请到权限中心设置！", "去设置", new OpenSettingsClickListener(this));
            }
        }
    }

    protected void checkAuth(final String phoneNumber) {
        // GraphicsCodeCallback receives the same phone number, which comes from the share
        // listener's SMS callback.
        uumsClient.checkAuth(phoneNumber, new GraphicsCodeCallback(this, phoneNumber));
    }

    final void sendInvitationMessage(String phoneNumber, final String invitationCode) {
        // invitationDetail must already hold the value from the invitation reply. This chain hides
        // progress with InviteMsgHideProgressContinuation rather than HideProgressContinuation.
        uumsClient.sendInvitationMsg(phoneNumber, invitationCode, invitationDetail)
                .onSuccess(new SendCodeContinuation(this), Task.UI_THREAD_EXECUTOR)
                .continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
                .continueWith(new InviteMsgHideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    @Click({R.id.btn_sendInviteInfo, R.id.tv_addrs})
    void onButtonClick(View v) {
        switch (v.getId()) {
            case R.id.tv_addrs:
                // Saves the current house under "current_house" before opening the picker; its
                // result comes back through onActivityResult with selectHouseRequestCode.
                PreferenceUtil.putString(mContext, "current_house", householdSerial);
                Intent intent = new Intent(this, SelectHouseActivity_.class);
                startActivityForResult(intent, selectHouseRequestCode);
                break;
            case R.id.btn_sendInviteInfo:
                // The button text set in initViews tells the modes apart: the save label means
                // edit mode.
                if (sendButton.getText().equals(saveLabel)) {
                    if (validateInput()) {
                        updateAlias();
                    }
                } else {//发送
                    BaiduStatManager.getInstance().onEventTriggered("click4", "【保存并且发送】点击数");
                    sendInvitation();
                }
            default:
                break;
        }
    }

}
