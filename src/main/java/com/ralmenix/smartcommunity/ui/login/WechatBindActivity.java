/*
 * Collects a phone number and a verification code and submits them through the presenter, with the
 * access_token and openid extras from the launching intent, to bind the account. Tapping get-code
 * asks the presenter to check for a picture code. The presenter then calls back showRandomCode to
 * open the picture-code dialog, whose confirm listener sends the typed code, and showBindResult to
 * update the get-code button. The dialog is kept in a field shared with those listeners and is
 * dismissed on showProgress and on destroy. The activity listens on EventBus only while resumed,
 * and a login-complete event closes the top two activities.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import de.greenrobot.event.EventBus;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.contract.BaseContract;
import com.ralmenix.smartcommunity.wechat.WechatLoginContract;
import com.ralmenix.smartcommunity.controller.ActivityStackManager;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.useraccount.WeChatBindTask;
import com.ralmenix.smartcommunity.login.WxLoginPresenter;
import com.ralmenix.smartcommunity.ui.base.AbstractHoriActivity;
import com.ralmenix.smartcommunity.ui.widget.SelectedByBindEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PreferenceUtil;

public class WechatBindActivity extends AbstractHoriActivity implements WechatLoginContract.View2 {
    static final String TAG = "WechatBindActivity";

    // 手机号选择更换
    private SelectedByBindEditText phoneInput;

    // 验证码输入
    private EditText codeInput;

    // 验证码按钮
    private Button getCodeButton;

    // 确认按钮
    private Button confirmButton;

    /**
     * Set by showRandomCode and read by WechatBindConfirmListener to get the typed code. It is
     * null before the first dialog and after cleanUp.
     */
    GetGraphicsRandomCodeDialog graphicsCodeDialog;
    /**
     * The same object that createPresenter returns, kept with its contract type so the click
     * handlers and the confirm listener can call checkAuthCode, submitBind and sendRandomCode.
     */
    WechatLoginContract.Presenter presenter11;

    @Override
    public String getTitleText() {
        return "绑定手机号";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activty_wechat_bind;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showProgress() {
        // For this screen, showing progress only closes an open picture-code dialog, and no
        // progress indicator appears.
        if (null != graphicsCodeDialog && graphicsCodeDialog.isShowing()) {
            graphicsCodeDialog.dismiss();
        }
    }

    @Override
    public void showRandomCode(String imgStr, String phone) {
        // A new listener pair is built for each dialog, so the confirm handler sends the picture
        // code with the phone from this call.
        graphicsCodeDialog = DialogMaker.showCountdownDialog(this, imgStr, phone, false, new WechatBindConfirmListener(this, phone), new WechatBindDismissListener(this));
    }

    @Override
    protected BaseContract.Presenter createPresenter() {
        presenter11 = new WxLoginPresenter(this, new WeChatBindTask(this));
        return presenter11;
    }

    /**
     * Delivered only while the activity is resumed, because registration happens in
     * onActivityResume and is undone in onActivityPause.
     */
    public void onEventMainThread(ModelHolders.LoginCompleteEvent event) {
        ActivityStackManager.getInstance().finishTopActivities(2);
    }

    @Override
    protected void initView() {

        phoneInput = (SelectedByBindEditText) findViewById(R.id.rl_bind_tel_select);
        codeInput = (EditText) findViewById(R.id.edit_tel_code);
        getCodeButton = (Button) findViewById(R.id.btn_get_tel_code);
        confirmButton = (Button) findViewById(R.id.btn_sure_code);


        // Prefills the phone number saved under ACCOUNT and moves the cursor to its end only when
        // there is text to place it after.
        String savedPhone = PreferenceUtil.getString(this, "ACCOUNT", "");
        phoneInput.setPhoneNumber(savedPhone);
        if (!TextUtils.isEmpty(savedPhone)) {
            phoneInput.getEditText().setSelection(savedPhone.length());
        }
        getCodeButton.setOnClickListener(v -> {
            String phoneNum = phoneInput.getPhoneNumber();
            presenter11.checkAuthCode(phoneNum);
        });
        confirmButton.setOnClickListener(v -> {
            String phoneNum = phoneInput.getPhoneNumber();
            String msgCode = codeInput.getText().toString();
            // The token and openid come from the launch extras, and getStringExtra returns null
            // for either one if the activity was started without them. The code is sent as typed,
            // with no local check.
            presenter11.submitBind(getIntent().getStringExtra("access_token"), getIntent().getStringExtra("openid"), phoneNum, msgCode);
        });
    }

    @Override
    protected void onActivityDestroy() {
        // The picture-code dialog is closed before the base teardown runs.
        cleanUp();
        super.onActivityDestroy();
    }

    /**
     * The presenter is detached by AbstractActivity; only the picture-code dialog is left to close.
     */
    private void cleanUp() {
        if (graphicsCodeDialog != null && graphicsCodeDialog.isShowing()) {
            graphicsCodeDialog.dismiss();
        }
        graphicsCodeDialog = null;
    }

    @Override
    protected void onActivityPause() {
        super.onActivityPause();
        // Unregistering here pairs with registering in onActivityResume, so events posted while
        // the screen is paused are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        EventBus.getDefault().register(this);
    }

    /**
     * 拉起绑定页
     *
     * @param context
     */
    public static void launch(Context context, String accessToken, String openId) {
        Intent intent = new Intent(context, WechatBindActivity.class);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("openid", openId);
        context.startActivity(intent);
    }

    /**
     * 拉起绑定页
     *
     * @param context
     */
    public static void launchNewTask(Context context, String accessToken, String openId) {
        Intent intent = new Intent(context, WechatBindActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("openid", openId);
        context.startActivity(intent);
    }

    @Override
    public void showBindResult(boolean enableBtn, String btnText) {
        // The enabled state is changed only when it differs, while the text is replaced on every
        // call.
        if (getCodeButton.isEnabled() != enableBtn) {
            getCodeButton.setEnabled(enableBtn);
        }
        getCodeButton.setText(btnText);

    }

    @Override
    public void showLoginResult(String uid, String sessionId, String serviceToken, String unionId, boolean clearTask, boolean isRegister) {
        // Logs in through StartupController with the returned uid, session id, service token and
        // union id, always passing true as the last flag.
        StartupController.getInstance().wechatBindLogin(this, uid, sessionId, serviceToken, unionId, true);
    }
}
