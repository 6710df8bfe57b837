/*
 * Sends one HTTP request over an HttpURLConnection opened with no proxy, and hands the body write
 * and the response read to a SendRequestTask running in the background. The constructor opens and
 * configures the connection. Each request adds the caller's headers, a Content-Length and any
 * stored session cookie, then starts a task that reports through the ResultCallback. A later
 * request cancels the running task and reopens the same url and method first. The status, stream
 * and header getters all read the one shared connection field.
 */
package com.ralmenix.vdoortr.core.network;

import android.text.TextUtils;

import com.ralmenix.vdoortr.core.network.http.HttpMethod;
import com.ralmenix.vdoortr.interfaces.Connection;
import com.ralmenix.vdoortr.api.ResultCallback;
import com.ralmenix.vdoortr.util.PrefsStore;
import com.ralmenix.vdoortr.util.StreamUtils;
import com.ralmenix.vdoortr.util.TrLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;

public class HttpConnection implements Connection {
	public static final int HTTP_OK = 200;
	public static final int CONNECT_TIMEOUT = 10000;// 设置连接建立的超时时间（单位：毫秒）
	public static final int READ_TIMEOUT = 15000;// 设置从主机读取数据超时（单位：毫秒）
	private HttpURLConnection connection;
	/**
	 * Defaults to POST for the one-argument constructor; the two-argument constructor overwrites
	 * it before open runs, so the reopen in request uses the same method.
	 */
	private String method = HttpMethod.POST.toString();
	/**
	 * Null until the first request; once set, it shows that the current connection has already
	 * been handed to a task.
	 */
	private SendRequestTask task;
	private String url = "";
	private ResultCallback callback;
	private static final String logTag = "b";

	public HttpConnection(String url) {
		open(method, url);
	}

	public HttpConnection(String method, String url) {
		this.method = method;
		open(method, url);
	}

	/**
	 * Sets a 10 s connect timeout, a 15 s read timeout, the method, and both input and output. A
	 * malformed url or unknown method is printed and swallowed, leaving the previous connection
	 * value in place.
	 */
	private void open(String method, String url) {
		this.url = url;
		try {
			URL actualURL = new URL(url);
			connection = (HttpURLConnection)actualURL.openConnection(Proxy.NO_PROXY);
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setRequestMethod(method);
			connection.setDoInput(true);
			connection.setDoOutput(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void request(Hashtable<String, String> headers, String body, ResultCallback callback) {
		// Cancels any task still running. The finally block of SendRequestTask always disconnects
		// the connection it was given, so every request after the first needs a fresh connection
		// from open.
		disconnect();
		if (task != null) {
			open(method, url);
		}
		this.callback = callback;
		if (headers != null) {
			Enumeration<String> keys = headers.keys();
			String key = null;
			while (keys.hasMoreElements()) {
				key = keys.nextElement();
				connection.addRequestProperty(key, headers.get(key));
			}
		}
		// A null or whitespace-only body is sent as "" with length 0. Otherwise the length counts
		// bytes in the default charset, not characters: "é" is 2 bytes in UTF-8.
		if (body != null && body.trim().length() > 0) {
			connection.addRequestProperty("Content-Length", Integer.toString(body.getBytes().length));
		} else {
			connection.addRequestProperty("Content-Length", "0");
			body = "";
		}

		// Holds the session cookie that SendRequestTask.readResponse saved from an earlier 200
		// response; it is sent under both header names.
		String mSeesionId = PrefsStore.getString("key_session_id", "");
		if (!TextUtils.isEmpty(mSeesionId)) {
			connection.addRequestProperty("Cookie", mSeesionId);
			connection.addRequestProperty("Set-Cookie", mSeesionId);
		}

		TrLog.info(logTag, "request method : " + method + "\n url: " + url + "\n content: " + body + "\n");
		task = new SendRequestTask(connection, this.callback);
		task.execute(body);
	}

	@Override
	public boolean disconnect() {
		if (task != null) {
			// Returns whether cancel succeeded; false when no request has been started yet.
			return task.cancel(true);
		} else {
			return false;
		}
	}

	@Override
	public int getStatusCode() {
		try {
			return connection.getResponseCode();
		} catch (Exception e) {
			e.printStackTrace();
			// 0 stands for "no status available", because the connection failed or was never
			// opened.
			return 0;
		}
	}

	@Override
	public InputStream getInputStream() {
		InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}

	@Override
	public String getContent() {
		String contentString = null;
		// Only a 200 response is read. Any other code, including the failure value 0, yields null.
		if (getStatusCode() == HTTP_OK) {
			contentString = StreamUtils.readStream(getInputStream());
		}
		return contentString;
	}

	@Override
	public URLConnection getProtocol() {
		return connection;
	}

	@Override
	public String readText() {
		// Returns the raw Set-Cookie response header of the last connection, or null if there is
		// none.
		return connection.getHeaderField("Set-Cookie");
	}
}
