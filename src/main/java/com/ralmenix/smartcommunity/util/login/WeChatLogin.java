/*
 * WeChat sign-in: login sends a SendAuth request through the WeChat API, and the reply arrives as
 * a broadcast. The receiver that init registers turns that broadcast into a code map for
 * handleResult, which passes it to the stored listener. release unregisters that receiver.
 */
package com.ralmenix.smartcommunity.util.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.vdoortr.util.ToastUtil;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信第三方登录
 */
public class WeChatLogin extends ISocialLogin {
	public static final String TAG = "WeChatLogin";

	public final static String ACTION_LOGIN_RESPONSE = "action_wx_login_response";
	public final static String EXTRA_LOGIN_RESULT = "result_login";

	public final static String EXTRA_ACCESS_CODE = "access_code";
	public final static String EXTRA_ACCESS_TOKEN = "access_token";
	public final static String EXTRA_OPENID = "openid";

	private IWXAPI api;

	private ResponseReceiver receiver;

	/**
	 * Holds the code last passed to the listener. login resets it so a fresh code is accepted,
	 * while a repeated broadcast of the same code is dropped.
	 */
	private String lastAccessCode;

	public WeChatLogin(Context context) {
		super(context);
		// This runs after the super constructor, so api is still null while init runs.
		api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	public void bind(LoginListener listener) {
		// Binding sends the same auth request as login.
		login(listener);
	}

	@Override
	boolean isAppInstalled() {
		// The client must be installed and must support the API. Otherwise login and bind show the
		// not-installed toast, though the request is still sent.
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	@Override
	void init() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGIN_RESPONSE);
		receiver = new ResponseReceiver();
		// On API 33 and up the receiver is registered as not exported, so only broadcasts from
		// this app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	@Override
	void release() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	@Override
	public void handleResult(Map<String, Object> result) {
		// A map without an access code is ignored.
		if (result == null || !result.containsKey(EXTRA_ACCESS_CODE)) return;

		String accessCode = (String) result.get(EXTRA_ACCESS_CODE);

		if (lastAccessCode != null && lastAccessCode.equals(accessCode)) {
			return;
		}
		
		// The code is recorded only when a listener exists, so a code that arrives with no
		// listener is not remembered.
		if (listener != null) {
			lastAccessCode = accessCode;

			DebugLog.debug(TAG, "获取到access_code " + accessCode);

			listener.onSuccess(result);
		}
	}

	@Override
	public void login(LoginListener loginListener) {
		super.login(loginListener);

		lastAccessCode = "";

		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "";
		//第三方向微信终端发送一个SendAuth.Req消息结构,用于和微信交互
		api.sendReq(req);
	}

	@Override
	String getName() {
		return "微信";
	}

	/**
	 * 自定义微信平台登录响应的广播接收器类
	 */
	private class ResponseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Response response = intent.getParcelableExtra(EXTRA_LOGIN_RESULT);
			if (response == null) return;
			// Only ERR_OK and ERR_USER_CANCEL are handled; other error codes and a missing
			// Response extra are ignored.
			switch (response.errCode) {
				case BaseResp.ErrCode.ERR_OK :
					if (response.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
						String code = response.code;
						Map<String, Object> info = new HashMap<>();
						info.put(EXTRA_ACCESS_CODE, code);
						handleResult(info);
					} else {
						// A successful reply of some other command type is reported as an error
						// with its errStr.
						if (listener != null) {
							listener.onError(response.errStr);
						}
					}
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL :
					if (response.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
						ToastUtil.showShort("授权已取消");
					}
					break;
			}
		}
	}

	public static class Response implements Parcelable {
		public int errCode;
		public String errStr;
		public String transaction;
		public String openId;

		private int type;
		private boolean verified;

		public String code;

		public Response(BaseResp resp) {
			errCode = resp.errCode;
			errStr = resp.errStr;
			transaction = resp.transaction;
			openId = resp.openId;
			type = resp.getType();
			verified = resp.checkArgs();
			// code is filled only for auth replies, where resp is a SendAuth.Resp; for any other
			// type it stays null.
			if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
				code = ((SendAuth.Resp) resp).code;
			}
		}

		public int getType() {
			return type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The order here is errCode, errStr, transaction, openId, type, verified as one byte,
			// then code. The Parcel constructor reads the fields back in the same order, so both
			// must change together.
			dest.writeInt(this.errCode);
			dest.writeString(this.errStr);
			dest.writeString(this.transaction);
			dest.writeString(this.openId);
			dest.writeInt(this.type);
			dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
			dest.writeString(this.code);
		}

		protected Response(Parcel in) {
			this.errCode = in.readInt();
			this.errStr = in.readString();
			this.transaction = in.readString();
			this.openId = in.readString();
			this.type = in.readInt();
			this.verified = in.readByte() != 0;
			this.code = in.readString();
		}

		public static final Creator<Response> CREATOR = new ResponseCreator();
	}
}
