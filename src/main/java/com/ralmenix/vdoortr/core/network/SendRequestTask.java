/*
 * Runs a single request on a background thread: it writes the body, connects and, on a 200
 * response, stores the session cookie the first time and reads the body. onPostExecute then runs
 * on the main thread and turns the result and the shared error field into one callback call. The
 * background helpers record failures in that error field.
 */
package com.ralmenix.vdoortr.core.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralmenix.vdoortr.api.ResultCallback;
import com.ralmenix.vdoortr.util.PrefsStore;
import com.ralmenix.vdoortr.util.StreamUtils;
import com.ralmenix.vdoortr.util.TrLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SendRequestTask extends AsyncTask<String, Integer, String> {
	private HttpURLConnection connection;
	private ResultCallback callback;
	private final int okResponseCode = 200;
	private Exception error;
	private static final String logTag = "a";

	public SendRequestTask(HttpURLConnection connection, ResultCallback callback) {
		super();
		this.connection = connection;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(String... params) {
		// A task cancelled before it starts returns "" without touching the connection.
		if (isCancelled()) {
			return "";
		}
		String responseValue = "";
		OutputStream output = null;
		try {
			output = connection.getOutputStream();
			// Only params[0] is sent, encoded in the default charset; a call with no argument
			// throws and is recorded in error.
			byte[] outputInBytes = params[0].getBytes();
			output.write(outputInBytes);
			output.flush();
			connection.connect();
			responseValue = readResponse();
		} catch (Exception e) {
			error = e;
			e.printStackTrace();
		} finally {
			// Always disconnects, so the same HttpURLConnection cannot be used for another
			// request.
			connection.disconnect();
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					callback.onFailure(e.getMessage(), e);
					e.printStackTrace();
				}
			}
		}
		return responseValue;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Checked in order: any recorded error fails; a non-empty result succeeds; a null result,
		// from a non-200 status, fails with "unexpected response". An empty string with no error
		// triggers no callback.
		if (error != null) {
			callback.onFailure(error.getMessage(), error);
		} else if (!TextUtils.isEmpty(result)) {
			TrLog.info(logTag, "response : " + result);
			callback.onSuccess(result);
		} else if (result == null) {
			callback.onFailure("unexpected response", new IOException("unexpected response"));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled(String s) {
		super.onCancelled(s);
		TrLog.debug("connect task is cancel...");
		// AsyncTask calls this instead of onPostExecute after cancel, so a cancelled request never
		// reaches the callback from here.
		connection.disconnect();
	}

	public int getResponseCode() {
		int responseCode = 0;
		try {
			responseCode = connection.getResponseCode();
		} catch (Exception e) {
			// Recording the error makes onPostExecute report a failure, even though this method
			// returns 0.
			error = e;
			e.printStackTrace();
		}
		return responseCode;
	}

	public InputStream getResponseStream() {
		InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
		} catch (IOException e) {
			// Same as above: a failed stream open is reported through error, not through the null
			// return.
			error = e;
			e.printStackTrace();
		}
		return inputStream;
	}

	public String readResponse() {
		String contentString = null;
		if (getResponseCode() == okResponseCode) {
			String seesionId = "";
			/**
			 * 本地还没有保存session时,在请求的时候拦截Cookie并保存到本地永久存储
			 **/

			if (TextUtils.isEmpty(PrefsStore.getString("key_session_id", ""))
					&& !TextUtils.isEmpty(connection.getHeaderField("Set-Cookie"))) {
				Map<String, List<String>> headerFields = connection.getHeaderFields();
				List<String> cookHead = headerFields.get("Set-Cookie");
				for (Iterator iterator = cookHead.iterator(); iterator.hasNext();) {
					String cookie = (String)iterator.next();
					// Keeps only the name=value part before the first ';' and joins cookies with
					// "; ": "a=1; Path=/" and "b=2" become "a=1; b=2".
					int end = cookie.indexOf(';');
					if (end >= 0) {
						cookie = cookie.substring(0, end);
					}
					seesionId += (seesionId.isEmpty() ? "" : "; ") + cookie.trim();
				}
				TrLog.debug(logTag, "获取拦截 seesionid");
				PrefsStore.setString("key_session_id", seesionId);
			}
			contentString = StreamUtils.readStream(getResponseStream());
		}
		return contentString;
	}

}
