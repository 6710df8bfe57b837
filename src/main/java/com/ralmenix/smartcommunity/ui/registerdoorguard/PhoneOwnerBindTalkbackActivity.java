/*
 * Lets an owner verify a phone number. The get-code button validates the number and calls
 * uums.checkAuth with a callback carrying the phone. The OK button validates phone and code, then
 * runs a checkRandomCode chain that verifies the binding and then binds rooms, all under a loading
 * dialog. Continuations call back into the activity, through requestRandomCode and the static
 * startCountDown bridge, to request a code and lock the get-code button for a countdown; onDestroy
 * closes the picture-code dialog and cancels any running timer.
 */
package com.ralmenix.smartcommunity.ui.registerdoorguard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import bolts.Task;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.controller.BindTalkbackController;
import com.ralmenix.smartcommunity.controller.RepairComplaintHelper;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.GetGraphicsRandomCodeDialog;
import com.ralmenix.smartcommunity.ui.widget.dialog.LoadingDialog;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.uums.UUMS;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 业主验证--- 手机号码
 */
@EActivity(R.layout.activity_phone_owner_bind_talkback)
public class PhoneOwnerBindTalkbackActivity extends BaseInjectActivity {

	public static final int COUNTDOWN_MILLIS = 60000;
	public static final int PHONE_LENGTH = 11;
	///////////////////////////////////////////////////////////////////////////
	// Constants
	///////////////////////////////////////////////////////////////////////////
	final String TAG = getClass().getSimpleName();
	@ViewById(R.id.tv_name)
	TextView nameView;
	@ViewById(R.id.et_verify_phone)
	EditText phoneEdit;
	@ViewById(R.id.et_verify_code)
	EditText codeEdit;
	@ViewById(R.id.b_get_verify_code)
	Button getCodeButton;
	@ViewById(R.id.btn_ok)
	Button okButton;
	/**
	 * 错误提示
	 */
	@ViewById(R.id.tv_hint)
	TextView hintView;

	/**
	 * 错误提示栏
	 */
	@ViewById(R.id.ll_hint)
	LinearLayout hintLayout;

	/**
	 * 错误提示图标
	 */
	@ViewById(R.id.iv_hint)
	ImageView hintIcon;

	///////////////////////////////////////////////////////////////////////////
	// Addtional views
	///////////////////////////////////////////////////////////////////////////
	Button scanButton;

	///////////////////////////////////////////////////////////////////////////
	// Variables
	///////////////////////////////////////////////////////////////////////////
	UUMS uums = MerchantApp.getInstance().getUums();
	CountDownTimer countDownTimer;
	long lastClickTime;
	int switchType;
	LoadingDialog progressDialog = null;
	GetGraphicsRandomCodeDialog graphicsCodeDialog;

	/**
	 * Adds the title-bar button layout to titleCustom and turns its first button into a scan
	 * button whose clicks go to BindRoomClickListener.
	 */
	private void initTitleButton() {
		View v = View.inflate(this, R.layout.title_bar_btns, null);
		titleCustom.addView(v);
		scanButton = (Button) findViewById(R.id.btn_one);
		scanButton.setText("扫一扫");
		scanButton.setOnClickListener(new BindRoomClickListener(this));
	}

	@AfterViews
	public void afterViews() {
		setCustomTitle("手机号");
		loadSwitchType();
	}

	private void loadSwitchType() {
		// Defaults to 0 when the intent carries no intent_key_switch extra.
		switchType = getIntent().getIntExtra("intent_key_switch", 0);
	}

	/**
	 * 检查该手机号码是否已经认证过或者下发验证码
	 */
	@Click(R.id.b_get_verify_code)
	void onCheckAuthClick() {
		// When isFastDoubleClick reports a repeat, the tap is dropped before any validation or
		// request.
		if (isFastDoubleClick()) {
			return;
		}
		String phone = phoneEdit.getText().toString();
		String error = null;

		// checkPhone reports a bad number by throwing; its message becomes the toast text, and
		// only a null error lets checkAuth run.
		try {
			InputValidator.checkPhone(phone);
		} catch (Exception e) {
			error = e.getMessage();
		}

		if (error != null) {
			Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
		} else {
			uums.checkAuth(phone, new PhoneOwnerAuthCodeCheckCallback(this,phone));
		}
	}

	/**
	 * 点击后检查关联关系
	 */
	@Click(R.id.btn_ok)
	void onVerifyClick() {
		String error;
		// The phone is checked before the code, so with both wrong only the phone's message is
		// shown.
		try {
			InputValidator.checkPhone(phoneEdit.getText().toString());
			InputValidator.checkNotEmpty(getString(R.string.verify_code), codeEdit.getText().toString());
			error = null;
		} catch (Exception e) {
			error = e.getMessage();
		}

		if (error != null) {
			// Errors here go to the inline hint bar rather than to a toast as in onCheckAuthClick.
			BindTalkbackController.showWarning(mContext,error,hintLayout, hintIcon, hintView);
		} else {
			// onSuccessTask and onSuccess skip their steps once the task faults.
			// REQUEST_FAILED_CONTINUATION then handles the error, and PhoneOwnerDismissDialogContinuation
			// always runs last.
			uums.checkRandomCode(phoneEdit.getText().toString(), codeEdit.getText().toString()).onSuccessTask(new PhoneBindVerifyContinuation(this), Task.UI_THREAD_EXECUTOR).onSuccess(new BindRoomsContinuation(this), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new PhoneOwnerDismissDialogContinuation(this), Task.UI_THREAD_EXECUTOR);
			// A new LoadingDialog is built for each verify attempt and shown after the chain has
			// been started.
			progressDialog = new LoadingDialog(this, "请稍后…");
			progressDialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Login checking is switched off before super.onCreate is called.
		setLoginCheck(false);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further ticks once the activity is destroyed.
		RepairComplaintHelper.dismissGraphicsCodeDialog(graphicsCodeDialog);
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	// Lets the continuation classes start the countdown
	static void startCountDown(PhoneOwnerBindTalkbackActivity activity, long millis) {
		activity.startCountDown(millis);
	}

	/**
	 * 倒计时 逻辑
	 * @param millis
	 */
	private void startCountDown(long millis) {

		// Zero or negative durations do nothing; a positive one shows the hint and locks the
		// get-code button.
		if(millis > 0L) {
			this.hintView.setVisibility(View.VISIBLE);
			this.getCodeButton.setEnabled(false);
			// Any earlier timer is cancelled first, so only one countdown runs at a time.
			if(this.countDownTimer != null) {
				this.countDownTimer.cancel();
			}

			// Ticks every 1000 ms, so a 60000 ms countdown gives about sixty ticks.
			this.countDownTimer = new VerifyCodeCountDownTimer(this, millis, 1000L);
			this.countDownTimer.start();
		}

	}

	final void requestRandomCode(String phone, String code) {
		// Requests a code with fixed "0" and empty-string arguments plus the picture code;
		// RandomCodeContinuation handles success, failures reach REQUEST_FAILED_CONTINUATION, and
		// OwnerHideProgressContinuation runs last to close the progress shown below.
		uums.getRandomCodeForBind(phone, "0", "", code).onSuccess(new RandomCodeContinuation(this), Task.UI_THREAD_EXECUTOR).continueWith(UUMS.REQUEST_FAILED_CONTINUATION).continueWith(new OwnerHideProgressContinuation(this), Task.UI_THREAD_EXECUTOR);
		this.showProgress("请稍后…");
	}
}
