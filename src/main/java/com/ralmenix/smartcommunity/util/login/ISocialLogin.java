/*
 * Base for third-party sign-in: the constructor fixes the platform name and runs the subclass's
 * init, login or bind then stores the listener that handleResult reports to, and release undoes
 * what init set up.
 */
package com.ralmenix.smartcommunity.util.login;

import android.content.Context;
import android.widget.Toast;

import java.util.Map;

public abstract class ISocialLogin {
	protected String name;
	protected Context context;

	public LoginListener listener;

	/**
	 * getName and init are subclass overrides called here, before the subclass's own field
	 * initializers and constructor body run, so a field that init assigns must not have an
	 * initializer of its own.
	 */
	public ISocialLogin(Context context) {
		this.context = context;
		this.name = getName();
		init();
	}

	public void bind(LoginListener listener) {
		if (!isAppInstalled()) {
			Toast.makeText(context, String.format("您没有安装%s客户端，无法绑定", name), Toast.LENGTH_SHORT).show();
		}
		this.listener = listener;
	}

	public void login(LoginListener listener) {
		if (!isAppInstalled()) {
			Toast.makeText(context, String.format("您没有安装%s客户端，无法登录", name), Toast.LENGTH_SHORT).show();
		}
		this.listener = listener;
	}

	/**
	 * 判断当前平台客户端是否已安装
	 * @return true:已安装，否则：false
	 */
	abstract boolean isAppInstalled();

	/**
	 * 登录初始化动作，如注册广播接收者
	 */
	abstract void init();

	/**
	 * 释放登录资源，如解除注册广播接收者
	 */
	abstract void release();

	/**
	 * 处理第三方平台传回的数据
	 */
	abstract void handleResult(Map<String, Object> result);

	/**
	 * 获取第三方平台的名称
	 * @return 第三方平台的名称
	 */
	abstract String getName();
}
