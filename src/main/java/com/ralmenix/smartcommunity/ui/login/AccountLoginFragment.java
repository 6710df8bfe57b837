/*
 * Drives the account login screen. It restores saved credentials from preferences, validates what
 * the user typed and passes login to StartupController together with the mustAuth flag. onCreate
 * sets mustAuth from the intent, loadSavedLoginState sets it when auto login is off, and
 * attemptLogin sets it when the account changes. Login results come back asynchronously through
 * the onEventMainThread handlers, which close the progress dialog and re-enable the login button
 * that attemptLogin disabled. A separate verification-code flow goes from requestVerifyCode
 * through checkDeviceAuth and uses a 60-second countdown on the send button.
 */
package com.ralmenix.smartcommunity.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.config.LoginSession;
import com.ralmenix.smartcommunity.controller.GestureVerifyManager;
import com.ralmenix.smartcommunity.controller.StartupController;
import com.ralmenix.smartcommunity.controller.VdoorManager;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.ServerConfigManager;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.service.MainService;
import com.ralmenix.smartcommunity.ui.BaseFragment;
import com.ralmenix.smartcommunity.ui.lock.UnlockGesturePasswordActivity;
import com.ralmenix.smartcommunity.ui.widget.CircleImageView;
import com.ralmenix.smartcommunity.ui.widget.SelectedEditText;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDateDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.CustomDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.ImageUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.LoginUserStore;
import com.ralmenix.smartcommunity.util.ModelHolders;
import com.ralmenix.smartcommunity.util.PermissionHelper;
import com.ralmenix.smartcommunity.util.PreferenceUtil;
import com.ralmenix.smartcommunity.util.login.callback.AuthCancelListener;
import com.ralmenix.smartcommunity.uums.UUMS;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link AccountLoginFragment#newInstance} factory method to create an instance
 * of this fragment.
 * 
 */
@EFragment(R.layout.fragment_account_login)
public class AccountLoginFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

	public static final String TAG = "AccountLoginFragment";

	/**
	 * Bundle keys written by newInstance and read back in onCreate into prefillAccount and
	 * argParam2.
	 */
	private static final String ARG_PARAM1 = "param1";

	private static final String ARG_PARAM2 = "param2";

	/**
	 * Request code handled in onActivityResult: on RESULT_OK the returned account and password are
	 * filled in and attemptLogin runs.
	 */
	public static final int REQUEST_REGISTER = 102;

	/**
	 * Request code for the gesture unlock screen started from loadSavedLoginState; a RESULT_OK for
	 * it triggers attemptLogin.
	 */
	public static final int REQUEST_GESTURE_UNLOCK = 103;

	/**
	 * Set from ARG_PARAM1 in onCreate; init applies it after the saved state is restored, so it
	 * overrides the restored account.
	 */
	private String prefillAccount;

	private String argParam2;

	private CustomDialog customDialog;

	/**
	 * Resolved from the application singleton once, when the fragment object is constructed.
	 */
	UUMS uums = MerchantApp.getInstance().getUums();

	@ViewById(R.id.iet_password)
	EditText passwordEdit;

	@ViewById(R.id.login)
	Button loginButton;

	@ViewById
	CircleImageView avatarImage;

	@ViewById
	Button registerButton;

	@ViewById(R.id.tv_protocol)
	TextView protocolText;

	@ViewById
	CheckBox protocolCheckBox;

	@ViewById
	SelectedEditText accountEdit;

	/**
	 * When true, StartupController.login is asked to authenticate against the server instead of
	 * allowing offline login.
	 */
	private boolean mustAuth = false;

	/**
	 * Read only in loadSavedLoginState, where true skips the automatic-login and gesture-check
	 * branch.
	 */
	private boolean forceAuth = false;

	/**
	 * Saved users keyed by string; the TokenHolder handler removes an entry and persists the map
	 * back through LoginUserStore.
	 */
	private Map<String, LoginUser> loginUsers;

	/**
	 * Any non-empty value makes loadSavedLoginState skip the automatic-login branch, just as
	 * forceAuth does.
	 */
	private String lastAccount = null;

	private boolean savePassword = true;

	private List<String> imagePaths = new ArrayList<String>();

	private LoadingDialog progressDialog;

	/**
	 * Only one countdown runs at a time: startCountDown cancels the previous timer, and
	 * clearVerifyCode and onDetach cancel the current one.
	 */
	CountDownTimer countDownTimer;

	GetGraphicsRandomCodeDialog graphicsCodeDialog;

	@ViewById(R.id.ll_validate_device)
	LinearLayout validateDeviceLayout;

	@ViewById(R.id.verify_code_edit)
	EditText verifyCodeEdit;

	@ViewById(R.id.get_verify_code)
	Button getVerifyCodeButton;
	
	private AuthCancelListener callback;

	/**
	 * Defaults to false, so doLogin2 shows no progress dialog unless setShowLoginProgress(true)
	 * was called.
	 */
	private boolean showLoginProgress;

	public static AccountLoginFragment_ newInstance(String prefillAccount, String param2) {
		AccountLoginFragment_ fragment = new AccountLoginFragment_();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, prefillAccount);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Only starts the login; the outcome arrives later as one of the onEventMainThread events,
	 * which undo the progress dialog and the disabled button.
	 */
	private void doLogin2(String account, String password) {
		DebugLog.debug("AccountLoginFragment", "doLogin()");
		if (showLoginProgress) {
			showProgress("登录中……");
		}
		if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
			StartupController.getInstance().login(mContext, account, password, mustAuth);
		} else {
			StartupController.getInstance().login(mContext, account, password, mustAuth);
		}
	}

	/**
	 * In this Bolts chain, the success continuation runs on the UI thread only if the request
	 * succeeded, and the last continueWith runs on completion whether or not an earlier step
	 * faulted.
	 */
	final void requestSmsCode(String phone, String graphicsCode) {
		uums.getRandomCodeForSmsLogin(phone, graphicsCode)
				.onSuccess(new AccountSendCodeContinuation(this), Task.UI_THREAD_EXECUTOR)
				.continueWith(UUMS.REQUEST_FAILED_CONTINUATION)
				.continueWith(new AccountSendCodeResetContinuation(this), Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * The timer is cancelled before the button is reset, so a pending tick cannot overwrite the
	 * restored button text.
	 */
	private void clearVerifyCode() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		this.verifyCodeEdit.setText("");
		this.resetVerifyButton();
	}

	/**
	 * The dialog is kept in graphicsCodeDialog, and keyStr is passed to the confirm listener so
	 * the graphics code can be checked against it.
	 */
	final void showGraphicsCodeDialog(final String phone, final String keyStr) {
		// 这里应该输入图形验证码再调用发送短信验证码的接口
		this.graphicsCodeDialog = this.showGetGraphicsRandomCodeDialog(mContext, phone, keyStr, false,
				new GraphicsCodeConfirmListener(this, keyStr), new CancelDialogListener(this));
	}

	private void resetVerifyButton() {
		getVerifyCodeButton.setText(getString(R.string.text_send_code));
		getVerifyCodeButton.setEnabled(true);
		getVerifyCodeButton.setTextColor(getResources().getColor(R.color.textColor_fc9153));
	}

	/**
	 * Example: if ACCOUNT is saved as "" or AUTO_LOGIN is false, mustAuth becomes true and neither
	 * the automatic-login path nor the gesture check can run.
	 */
	public void loadSavedLoginState() {

		this.savePassword = PreferenceUtil.getBoolean(this.getActivity(), "SAVE_PASSWORD", true);
		DebugLog.debug(TAG, "isSavePassword:" + this.savePassword);

		boolean autoLogin = PreferenceUtil.getBoolean(this.getActivity(), "AUTO_LOGIN", false);
		DebugLog.debug(TAG, "autoLogin:" + autoLogin);

		String lastUseAccount = PreferenceUtil.getString(this.getActivity(), "ACCOUNT", "");

		if (TextUtils.isEmpty(lastUseAccount) || !autoLogin) {
			DebugLog.debug(TAG, "不允许离线登录");
			mustAuth = true;
		}

		// 登录账号
		String account = PreferenceUtil.getString(this.getActivity(), "ACCOUNT", "");
		String password = PreferenceUtil.getString(this.getActivity(), "PASSWORD", "");

		// 后台服务已存在时直接发起认证
		if (MainService.isInstanceAlive()) {

			// Only marks the gesture check as needed; it does not open the unlock screen on this
			// path.
			if (GestureVerifyManager.getInstance().shouldVerify()) {
				DebugLog.debug(TAG, "强制进行手势密码验证");
				GestureVerifyManager.getInstance().setNeedGuestVerify();
			}

			// Passes true regardless of mustAuth, then returns before the views or loginUsers are
			// filled.
			StartupController.getInstance().login(mContext, account, password, true);
			return;
		}

		// loginUsers is loaded here up front; the TokenHolder handler loads it if it is still unset.
		loginUsers = LoginUserStore.getUserAccountMap(this.getActivity());

		accountEdit.setAccount(account);
		passwordEdit.setText(password);
		// 恢复用户绑定的头像
		ImageUtils.loadImage(avatarImage,
				PreferenceUtil.getString(this.getActivity(), "USER_AVATAR_URL" + account, ""),
				R.drawable.avatar_placeholder, this.getActivity());

		// The gesture check needs all three: forceAuth false, lastAccount empty and mustAuth
		// false; mustAuth is false here only when a saved account exists and AUTO_LOGIN is on.
		if (!this.forceAuth && TextUtils.isEmpty(this.lastAccount)) {
			if (!mustAuth) {
				DebugLog.debug(TAG, "自动登录");
				GestureVerifyManager.getInstance().loadUserAndGestureState();

				if (autoLogin && GestureVerifyManager.getInstance().shouldVerify()) {
					// 检验手势密码
					DebugLog.debug(TAG, "检验手势密码");
					Intent intent = new Intent();
					intent.setClass(getActivity(), UnlockGesturePasswordActivity.class);
					// Started through the host activity, not the fragment; its result is handled
					// in onActivityResult under REQUEST_GESTURE_UNLOCK.
					getActivity().startActivityForResult(intent, REQUEST_GESTURE_UNLOCK);
				}
			}
		} else {
			DebugLog.warn("dddd", "ddddd");
		}
	}

	/**
	 * Flow: a guard against fast double clicks, an emptiness check, InputValidator.checkPhone (its
	 * exception message is shown to the user), then a device authorization check on the server.
	 */
	public void requestVerifyCode() {
		if (isFastDoubleClick()) {
			return;
		}
		
		String phone = accountEdit.getAccount() + "";
		if (TextUtils.isEmpty(phone)) {
			showMsg("请输入手机号！！！");
			return;
		}
		
		try {
			InputValidator.checkPhone(phone);
		} catch (Exception e) {
			showMsg(e.getMessage());
			return;
		}
		
		checkDeviceAuth(phone);
	}

	/**
	 * Bound to registerButton. It requires the agreement box to be checked. When the host activity
	 * implements AuthCancelListener and the phone-state permission check returns null, it notifies
	 * onAuthCancelled.
	 */
	@Click(R.id.registerButton)
	public void onLoginClick() {
		if (!this.protocolCheckBox.isChecked()) {
			showMsg("同意用户协议后才能登录！");
			return;
		}
		if (callback != null) {
			if (PermissionHelper.checkPermission2(getActivity(), Manifest.permission.READ_PHONE_STATE) != null) {
				MerchantApp.session.showPermissionTip(getActivity(), "使用电话权限说明", "用于进行安全校验");
				return;
			}
			callback.onAuthCancelled();
		}
	}
	
	/**
	 * The checks run in order: phone permission, the old standalone door app, client-side
	 * validation, the device verification code, an account change (which forces mustAuth), and
	 * agreement acceptance; only then is the button disabled and login started.
	 */
	@Click(R.id.login)
	public void attemptLogin() {
		if (PermissionHelper.checkPermission2(getActivity(), Manifest.permission.READ_PHONE_STATE) != null) {
			MerchantApp.session.showPermissionTip(getActivity(), "使用电话权限说明", "用于进行安全校验");
			return;
		}

		if (VdoorManager.isVdoorInstalled(this.getActivity())) {
			DebugLog.debug(TAG, "检测到安装了独立版的vdoorservice");
			UninstallAppClickListener listener = new UninstallAppClickListener(this);

			// The dialog cannot be cancelled, so the user must go through the listener's button to
			// leave it.
			customDialog = DialogMaker.showButtonDialog(this.getActivity(), "提示",
					"检测到您安装了旧版本的智能门禁，请先卸载后继续使用", "知道了", listener);
			customDialog.setCancelable(false);
			return;
		}

		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(accountEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

		// 客户端校验
		String loginId = accountEdit.getAccount().toString();
		String password = passwordEdit.getText().toString();

		String loginErrorMessage = null;

		try {
			InputValidator.validateLoginId(loginId);
			InputValidator.validatePassword(password);

			// The layout is made visible by the CounterHolder handler on code 3; while it shows, a
			// verification code is required and is stored in LoginSession.openfirePassword.
			if (validateDeviceLayout.getVisibility() == View.VISIBLE) {
				String verifyCode = verifyCodeEdit.getText().toString();

				// 输入了设备改变提示栏，提交服务器验证的时候输入验证码是必须的
				if (TextUtils.isEmpty(verifyCode)) {
					loginErrorMessage = "请输入验证码";
				} else {
					LoginSession.openfirePassword = verifyCode;
				}
			}

		} catch (Exception e) {
			loginErrorMessage = e.getMessage();
		}

		if (loginErrorMessage != null) {
			showMsg(loginErrorMessage);
			return;
		}

		// Example: saved "A" and typed "B" sets mustAuth; an empty saved account leaves mustAuth
		// as it was.
		String lastUseAccount = PreferenceUtil.getString(this.getActivity(), "ACCOUNT", "");
		// 帐号改变了，设置为必须验证
		if (!TextUtils.isEmpty(lastUseAccount) && !loginId.equals(lastUseAccount)) {
			DebugLog.debug(TAG, "不允许离线登录");
			mustAuth = true;
		}

		if (!protocolCheckBox.isChecked()) {
			showMsg("同意用户协议后才能登录！");
			return;
		}

		// Stays disabled until a login result event re-enables it, which blocks repeated
		// submissions meanwhile.
		loginButton.setEnabled(false);
		doLogin2(loginId, password);
	}

	/**
	 * If no server configuration is stored, the configs are downloaded first and
	 * AccountLoginContinuation continues afterwards; otherwise it goes straight to password
	 * recovery.
	 */
	@Click
	public void onForgetPasswordClick() {
		if (ServerConfigDAO.getInstance(this.getActivity()).isEmpty()) {
			ServerConfigManager.getInstance(this.getActivity()).downloadConfigs().continueWith(new AccountLoginContinuation(this));
		} else {
			// 跳转到找回密码
			this.goToFindPassword();
		}
	}

	/**
	 * The phone extra is added only when the account passes checkPhone; otherwise the empty catch
	 * drops it. The host activity is then finished.
	 */
	public void goToRegister() {
		Intent intent = new Intent(getActivity(), RegisterUserActivity_.class);
		try {
			String phone = accountEdit.getAccount().toString();
			InputValidator.checkPhone(accountEdit.getAccount().toString());
			intent.putExtra("phone", phone);
		} catch (Exception e1) {

		}
		startActivity(intent);
		getActivity().finish();
	}

	public void goToFindPassword() {
		Intent intent = new Intent(this.getActivity(), FindPasswordActivity_.class);
		intent.putExtra("ACCOUNT", accountEdit.getAccount().toString());
		this.getActivity().startActivity(intent);
	}

	/**
	 * 启动计时器
	 */
	@UiThread
	protected void startCountDown() {

		getVerifyCodeButton.setEnabled(false);

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		countDownTimer = new CodeCountDownTimer(this, 60000, 1000);

		// 开始计时
		countDownTimer.start();
	}

	/**
	 * Clears the reference so that the next showProgress builds a new dialog.
	 */
	@Override
	public void hidProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Runs after view injection. Coming from registration with "registed" true, the intent's
	 * credentials are filled in and login is attempted at once; otherwise the saved state is
	 * restored. If the intent is null, neither runs.
	 */
	@AfterViews
	public void init() {
		DebugLog.debug(TAG, "init");

		Intent intent = getActivity().getIntent();

		if (intent != null) {
			// 如果是从注册页面过来
			if (intent.hasExtra("registed") && intent.getBooleanExtra("registed", false)) {
				this.accountEdit.setAccount(intent.getStringExtra("ACCOUNT"));
				this.passwordEdit.setText(intent.getStringExtra("PASSWORD"));
				this.attemptLogin();
			} else {
				this.loadSavedLoginState();
			}

		}

		if (!TextUtils.isEmpty(this.prefillAccount)) {
			// 已知预填充的账号
			this.accountEdit.setAccount(this.prefillAccount);
		}

		this.accountEdit.setOnAccountSelectListener(new AccountPasswordSelectListener(this));

		SpannableString spannableString = new SpannableString("登录账号即视为已阅读并同意《用户协议》、\n《隐私政策》");
		// Offsets index the literal: the first bracketed title covers characters 13 to 18 and the
		// second covers 21 to 26, both with exclusive ends.
		spannableString.setSpan(new ServiceAgreementSpan(this), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new PrivacyAgreementSpan(this), 21, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.protocolText.setText(spannableString);
		// LinkMovementMethod is required for clicks on the spans to reach them.
		this.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.debug(TAG, "onActivityResult " + requestCode + "　result " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_REGISTER:
				if (resultCode == Activity.RESULT_OK) {
					// 自动填充账号密码
					this.accountEdit.setAccount(data.getStringExtra("ACCOUNT"));
					this.passwordEdit.setText(data.getStringExtra("PASSWORD"));
					// 注册成功后自动登录
					this.attemptLogin();
				}
				break;
			case REQUEST_GESTURE_UNLOCK:
				if (resultCode == Activity.RESULT_OK) {
					// 手势密码验证成功
					this.attemptLogin();
				}
				break;
			// Request 99 only logs each returned image path with its 1-based position.
			case 99:
				if (resultCode == Activity.RESULT_OK) {
					ArrayList<String> paths = data.getStringArrayListExtra("ImageBrower_intent_key_result");

					int i = 0;
					for (String t : paths) {
						i++;
						DebugLog.verbose(TAG, "位置" + i + "路径=" + t);
					}

				}
				break;
			default:
		}
	}

	/**
	 * callback stays null when the host does not implement AuthCancelListener, and onLoginClick
	 * then does nothing after the agreement check.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if(context instanceof AuthCancelListener) {
			this.callback = (AuthCancelListener) context;
		}
	}
	
	/**
	 * Stores the SAVE_PASSWORD flag that loadSavedLoginState reads, with true as its default.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceUtil.putBoolean(this.getActivity(), "SAVE_PASSWORD", isChecked);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DebugLog.debug(TAG, "onCreate");

		// Keeps the keyboard hidden when the screen opens; it is set before super.onCreate.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			prefillAccount = getArguments().getString(ARG_PARAM1);
			argParam2 = getArguments().getString(ARG_PARAM2);
		}

		Intent intent = getActivity().getIntent();
		if (intent != null) {
			// The current mustAuth is the default, so an intent without the extra leaves the flag
			// unchanged.
			mustAuth = intent.getBooleanExtra("mustAuth", mustAuth);
			DebugLog.debug(TAG, "mustAuth:" + mustAuth);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (customDialog != null && customDialog.isShowing()) {
			customDialog.dismiss();
			customDialog = null;
		}

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Cancelling here stops the timer's ticks from touching views after the fragment is detached.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	public void onEventMainThread(ModelHolders.LoginEndEvent event) {
		DebugLog.verbose(TAG, "--onEventMainThread()--");
		// Skipped when the activity is gone or finishing, so no dialog or view is touched then.
		if (getActivity() != null && !getActivity().isFinishing()) {
			hidProgress();
			if (loginButton != null) {
				loginButton.setEnabled(true);
			}
		}

	}

	@Override
	protected CustomDateDialog showDateDialog(String title, CustomDateDialog.OnDateSelectedListener listener, int year,
			int month, int day) {
		return DialogMaker.showDatePickerWithTitle(this.getActivity(), "全部时间", listener, year, month, day);
	}

	/**
	 * Any dialog already showing is dismissed before a new one is made. A failure of show(), for
	 * example when the window is no longer valid, is logged instead of thrown.
	 */
	@Override
	public void showProgress(String title) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = new LoadingDialog(getActivity(), title);
		progressDialog.setCancelable(true);
		try {
			progressDialog.show();
		} catch (Exception e) {
			DebugLog.debug(TAG, e.getMessage());
		}

	}

	@Click(R.id.get_verify_code)
	void onVerifyCodeClick(View v) {
		switch (v.getId()) {
			case R.id.get_verify_code:
				requestVerifyCode();
				break;
		}
	}

	private void checkDeviceAuth(final String phone) {
		uums.checkAuth(phone, new AccountAuthCodeCallback(this, phone));
	}

	/**
	 * Code -1 only logs. Code 3 reveals the device verification layout and watches the account
	 * field with the current account. Code 4 reports a wrong code. Every code first resets
	 * progress and the button.
	 */
	public void onEventMainThread(ModelHolders.CounterHolder event) {
		DebugLog.verbose(TAG, "--- ChangeDevice ---");
		hidProgress();
		loginButton.setEnabled(true);

		int code = event.getCount();

		switch (code) {
			case -1:
				DebugLog.error(TAG, "登录失败");
				break;
			// ChangeDevice
			case 3:
				validateDeviceLayout.setVisibility(View.VISIBLE);
				String account = accountEdit.getAccount();
				accountEdit.getEditText().addTextChangedListener(new ClearErrorTextWatcher(this, account));
				break;
			// errorcode
			case 4:
				showMsg("验证码错误");
				break;
		}
	}

	public void setShowLoginProgress(boolean b) {
		this.showLoginProgress = b;
	}

	/**
	 * Unlike the other error events, this one also cancels the countdown and clears the entered
	 * verification code.
	 */
	public void onEventMainThread(ModelHolders.ServerException event) {
		clearVerifyCode();
		hidProgress();
		loginButton.setEnabled(true);
	}

	public void onEventMainThread(ModelHolders.ServiceException event) {

		if (loginButton != null) {
			loginButton.setEnabled(true);
		}
		hidProgress();
	}

	public void onEventMainThread(ModelHolders.MessageException event) {
		loginButton.setEnabled(true);
		hidProgress();
	}

	/**
	 * The key is used as the account: the stored user's password and the "USER_AVATAR_URL" + key
	 * avatar are loaded for it.
	 */
	public void onEventMainThread(ModelHolders.KeyHolder event) {
		hidProgress();
		loginButton.setEnabled(true);
		accountEdit.setAccount(event.getKey());
		passwordEdit.setText(LoginUserStore.getLoginUser(getActivity(), event.getKey()).getPassword());
		ImageUtils.loadImage(avatarImage,
				PreferenceUtil.getString(this.getActivity(), "USER_AVATAR_URL" + event.getKey(), ""),
				R.drawable.avatar_placeholder, this.getActivity());
	}

	/**
	 * Lazily loads the map when loadSavedLoginState returned early. It then removes the entry for
	 * the token and saves the map back.
	 */
	public void onEventMainThread(ModelHolders.TokenHolder event) {
		hidProgress();
		loginButton.setEnabled(true);
		if (loginUsers == null) {
			loginUsers = LoginUserStore.getUserAccountMap(getActivity());
		}
		loginUsers.remove(event.getToken());
		LoginUserStore.saveUserAccountMap(getActivity(), loginUsers);
	}

	public void onEventMainThread(ModelHolders.HideProgressEvent event) {
		hidProgress();
	}

}
