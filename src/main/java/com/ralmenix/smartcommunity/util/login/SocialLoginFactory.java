/*
 * Creates a platform login object from a LoginType and forwards login, bind and release calls to
 * it.
 */
package com.ralmenix.smartcommunity.util.login;

import android.content.Context;
import android.widget.Toast;

/**
 * 第三方登录工厂类
 */
public class SocialLoginFactory {
	/**
	 * 平台类型
	 */
	public enum LoginType {
		WECHAT, QQ, WEIBO;
	}

	/**
	 * 创建第三方登录对象
	 */
	public static ISocialLogin create(Context context, LoginType type) {
		ISocialLogin login = createLogin(context, type);
		if (login == null) {
			Toast.makeText(context, "暂时不支持该第三方登录", Toast.LENGTH_SHORT).show();
		}
		return login;
	}

	/**
	 * Only WECHAT has a case, so QQ and WEIBO leave login null and create shows the unsupported
	 * toast and returns null.
	 */
	private static ISocialLogin createLogin(Context context, LoginType type) {
		ISocialLogin login = null;
		switch (type) {
			case WECHAT :
				login = new WeChatLogin(context);
				break;
		}
		return login;
	}

	/**
	 * 第三方登录授权
	 */
	public static void login(ISocialLogin login, LoginListener loginListener) {
		login.login(loginListener);
	}

	/**
	 * 绑定第三方帐号
	 */
	public static void bind(ISocialLogin login, LoginListener loginListener) {
		login.bind(loginListener);
	}

	/**
	 * Unlike login and bind, this accepts the null that create can return.
	 */
	public static void release(ISocialLogin login) {
		if (login != null) {
			login.release();
		}
	}
}
