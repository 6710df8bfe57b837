/*
 * Sends XML request bodies by POST over plain HTTP or HTTPS, chosen by the URL prefix stored
 * through setUrl, and hands the response body or an error code, tagged with the caller's request
 * type, to Tr069MsgWrapper.postResponse. setUrl must run before post. Each post rebuilds the
 * shared header table with the content type and the cookie held by Tr069MsgWrapper, opens a new
 * connection through connect or httpsConnect, writes the body, and reads the reply. close
 * disconnects the connection of the current scheme and clears the stored cookie; getHeaderFields
 * reads the headers of the last response.
 */
package com.iss.vdoorservice.wrapper;

import android.content.Context;
import android.content.Intent;

import com.iss.vdoorservice.R;
import com.iss.vdoorservice.manager.ConfigManager;
import com.iss.vdoorservice.manager.MainManager;
import com.iss.vdoorservice.manager.SipManager;
import com.iss.vdoorservice.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpMsgWrapper {
	private static final String TAG = "HttpMsgWrapper";
	private URL url;
	private boolean connected = false;
	private boolean httpsStartFlag = false;
	private HttpURLConnection httpConnection = null;
	private HttpsURLConnection httpsConnection = null;
	/**
	 * Static, so every instance shares one table, and each new instance replaces it with an empty
	 * one.
	 */
	protected static Hashtable<String, String> parameters;
	private Context context;
	private String doorNumCfgDataRcvFromDMP;
	private static HttpMsgWrapper httpMsgWrapper;
	/**
	 * Status codes passed to Tr069MsgWrapper.postResponse alongside the body or error text.
	 */
	private static final int POST_SUCCESS = 0;
	private static final int POST_ERROR = 1;
	
	public HttpMsgWrapper(Context context) {
		parameters = new Hashtable<String, String>();
		this.context = context;
	}

	/**
	 * Failures inside the request are caught and reported through postResponse rather than thrown,
	 * so the caller learns the outcome only through that callback.
	 */
	public void post(String content,String reqType) throws Exception {
		int resCode = 0;
		InputStream inputStream = null;
		String resContent = "";
		//清空之前设置的headfield
		parameters.clear();
		setParameter("Content-Type", "text/xml");
		//在每次post之前将cookie添加到http协议头的Cookie域，
		//保证每次在与DMP/APS交互业务是上发出的Post请求中都带有cookie，其中cookie来源于先前的post响应协议头的"set-cookie"字段
		setParameter("Cookie", Tr069MsgWrapper.getInstantce(context).getCookie());
		if (httpsStartFlag) {
			try {
				httpsConnect("POST", parameters, content);
				resCode = httpsConnection.getResponseCode();
				// The Set-Cookie value is kept only while no cookie is stored, so the first
				// successful response's cookie is reused until close clears it.
				if (resCode == 200) {
					if("".equalsIgnoreCase(Tr069MsgWrapper.getInstantce(context).getCookie())) {
						Tr069MsgWrapper.getInstantce(context).setCookie(httpsConnection.getHeaderField("Set-Cookie"));
	    			}
					inputStream = httpsConnection.getInputStream();					
					resContent = convertStreamToString(inputStream);
					Tr069MsgWrapper.getInstantce(context).postResponse(resContent,POST_SUCCESS,reqType);
					
				}else {
					Tr069MsgWrapper.getInstantce(context).postResponse(String.valueOf(resCode),POST_ERROR,reqType);
				}
			} catch(Exception e) {
				e.printStackTrace();
				// resCode is still 0 if the failure came before the response code was read; unlike
				// the HTTP branch, only the bare number is reported, without resource text.
				Tr069MsgWrapper.getInstantce(context).postResponse(String.valueOf(resCode),POST_ERROR,reqType);
				Logger.debug(TAG, e.toString());
			}
		} else {
			try {
				connect("POST", parameters, content);
				resCode = httpConnection.getResponseCode();
				if (resCode == 200) {
					if("".equalsIgnoreCase(Tr069MsgWrapper.getInstantce(context).getCookie())) {
						Tr069MsgWrapper.getInstantce(context).setCookie(httpConnection.getHeaderField("Set-Cookie"));
	    			}
					InputStream is = httpConnection.getInputStream();					
					resContent = convertStreamToString(is);
					Tr069MsgWrapper.getInstantce(context).postResponse(resContent,POST_SUCCESS,reqType);
				} else if(resCode == 0){
					// The message is the resource text followed by the code, e.g. the
					// server-failure text plus "500".
					StringBuffer sb = new StringBuffer();
					sb.append(context.getString(R.string.network_connect_fail));
					sb.append(resCode);
                    Tr069MsgWrapper.getInstantce(context).postResponse(sb.toString(),POST_ERROR,reqType);
				} else {
					StringBuffer sb = new StringBuffer();
					sb.append(context.getString(R.string.doornum_server_connect_fail));
					sb.append(resCode);
                    Tr069MsgWrapper.getInstantce(context).postResponse(sb.toString(),POST_ERROR,reqType);
				}
			} catch(Exception e) {
				e.printStackTrace();
				Tr069MsgWrapper.getInstantce(context).postResponse(String.valueOf(resCode),POST_ERROR,reqType);
				Logger.debug(TAG, e.toString());
			}
		}
	}

	/**
	 * A malformed URL is only logged, leaving url and the scheme flag at their earlier values.
	 */
	public void setUrl(String urlIn) {
		try {
			url = new URL(urlIn);
			httpsStartFlag = urlIn.startsWith("https");
		} catch(MalformedURLException e) {
			Logger.debug(TAG, e.toString());
		}
	}

	/**
	 * Opens a direct connection that bypasses any system proxy, copies every entry of headerFields
	 * as a request header, and writes the body; a failure while writing or connecting is wrapped
	 * in a new Exception for post to catch.
	 */
	private void connect(String method, Hashtable headerFields, String content)
	throws Exception{
		if (url == null) {
			throw(new NullPointerException("URL not set!"));
		}
		Proxy proxyObj = Proxy.NO_PROXY;	
		httpConnection = (HttpURLConnection) url.openConnection(proxyObj);
		httpConnection.setRequestMethod(method);
		httpConnection.setDoInput(true);
		httpConnection.setDoOutput(true);
		httpConnection.setUseCaches(false);		
		//设置连接超时时间为2秒
		httpConnection.setConnectTimeout(2000);	
		//设置读取数据超时时间为2秒
		httpConnection.setReadTimeout(2000);

		if (headerFields != null) {
			// add the header fields to the message
			Enumeration keys = headerFields.keys();
			while(keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				httpConnection.addRequestProperty(key,
						(String)headerFields.get(key));
			}
		}

		try {
			OutputStream urlOutStream;
			// Content-Length counts the bytes in the platform default charset, e.g. "<a/>" gives
			// 4. Blank or whitespace-only content takes the else branch and declares a length of
			// 0.
			if ((content != null) && (content.trim().length() > 0)) {
				httpConnection.addRequestProperty("Content-Length",
						Integer.toString(content.getBytes().length));
				Logger.debug(TAG,"\r\nWriting content to ["+url+"]\r\n"+content+"\r\n====\r\n");
				urlOutStream = httpConnection.getOutputStream();
				urlOutStream.write(content.getBytes());
				urlOutStream.flush();
			} else {
				httpConnection.addRequestProperty("Content-Length","0");
				Logger.debug(TAG,"\r\nWriting empty content to ["+url+"]\r\n"+content+"\r\n====\r\n");
				urlOutStream = httpConnection.getOutputStream();
				urlOutStream.write(content.getBytes());
				urlOutStream.flush();
			}
			Logger.debug(TAG, "ready to send the http connection");
			// getOutputStream above has already opened the connection, so this call adds no
			// further network step.
			httpConnection.connect();
			Logger.debug(TAG, "send the http connection");
			connected = true;			
		} catch(Exception e) {
			e.printStackTrace();
			Logger.debug(TAG, e.toString());
			throw(new Exception(e));
		}
	}

	/**
	 * Same steps as connect, except caches are not disabled and a failure also marks the login as
	 * timed out before rethrowing.
	 */
	private void httpsConnect(String method, Hashtable headerFields, String content)
	throws Exception {
		if (url == null) {
			throw(new NullPointerException("URL not set!"));
		}

		Proxy proxyObj = Proxy.NO_PROXY;	
		httpsConnection = (HttpsURLConnection) url.openConnection(proxyObj);
		httpsConnection.setRequestMethod(method);
		httpsConnection.setDoInput(true);
		httpsConnection.setDoOutput(true);
		//设置连接超时时间为2秒
		httpsConnection.setConnectTimeout(2000);
		//设置读取超时时间为2秒		
		httpsConnection.setReadTimeout(2000);
		
		if (headerFields != null) {
			// add the header fields to the message
			Enumeration keys = headerFields.keys();
			while(keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				httpsConnection.addRequestProperty(key,
						(String)headerFields.get(key));
			}
		}
		try {
			OutputStream urlOutStream = null;
			if ((content != null) && (content.trim().length() > 0)) {
				httpsConnection.addRequestProperty("Content-Length",
						Integer.toString(content.getBytes().length));
				Logger.debug("tr069", "\r\nWriting content to ["+url+"]\r\n"+content+"\r\n====\r\n");
				urlOutStream = httpsConnection.getOutputStream();
				urlOutStream.write(content.getBytes());
				urlOutStream.flush();
			} else {
				httpsConnection.addRequestProperty("Content-Length","0");
				Logger.debug("tr069", "\r\nWriting empty content to ["+url+"]\r\n"+content+"\r\n====\r\n");
				urlOutStream = httpsConnection.getOutputStream();
				urlOutStream.write(content.getBytes());
				urlOutStream.flush();
			}
			Logger.debug("tr069", "ready to send the http connection");
			httpsConnection.connect();
			Logger.debug("tr069", "send the http connection");
			connected = true;
		} catch(Exception e) {
			e.printStackTrace();
			Logger.debug(TAG, e.toString());
			//连接失败：保存登录超时结果并广播登录状态
			ConfigManager.getInstance().saveDmpResult(context, 2, context.getString(R.string.logintimeout));
			// The extras are read back from ConfigManager after saving, so the broadcast carries
			// whatever it stored for code 2 and the timeout text.
			Intent intent = new Intent("action.vdoor.login.status");
			intent.putExtra("code", ConfigManager.getInstance().getDmpResultCode(context));
			intent.putExtra("text", ConfigManager.getInstance().getDmpResultText(context));
			context.sendBroadcast(intent);
			//SIP主动重连，登录DMP
			SipManager.getInstance().startLogin();
			// Runs after the SIP login restart and before the wrapped exception is thrown to post.
			MainManager.getInstance().setLogined(true);
			throw(new Exception(e));
		}
	}

	/**
	 * Only the connection for the current scheme is closed; the cookie is cleared only if that
	 * connection existed, while connected is reset in every case.
	 */
	public void close() {
		Logger.debug(TAG, "close http connection");
		if (httpsStartFlag) {
			if(httpsConnection != null) {
				httpsConnection.disconnect();
				httpsConnection = null;
				//断开连接后将cookie设置为空
				Tr069MsgWrapper.getInstantce(context).setCookie("");
			}
		} else {
			if (httpConnection != null) {
				httpConnection.disconnect();
				httpConnection = null;
				//断开连接后将cookie设置为空
				Tr069MsgWrapper.getInstantce(context).setCookie("");
			}
		}
		connected = false;
	}

	/**
	 * Requires that post has opened a connection for the current scheme and that close has not run
	 * since. Names are lower-cased and only the first value is kept, e.g. two Set-Cookie headers
	 * become one "set-cookie" entry; the null key that HttpURLConnection uses for the status line
	 * is skipped.
	 */
	public Hashtable getHeaderFields() {
		Map<String, List<String>> headers;
		if (httpsStartFlag) {
			headers = httpsConnection.getHeaderFields();
		} else {
			headers = httpConnection.getHeaderFields();
		}
		Hashtable ret = new Hashtable();
		Iterator<String> it = headers.keySet().iterator();
		while (it.hasNext()) {
			String headerKey = it.next();
			if (headerKey != null) {
				Logger.debug(TAG, "Got header key = "+headerKey);
				List<String> valueList = headers.get(headerKey);
				if (valueList != null) {
					ret.put(headerKey.toLowerCase(),
							valueList.get(0));
				}
			}
		}
		return ret;
	}

	public boolean isConnected() {
		return (connected);
	}
	
	/**
	 * Hashtable throws NullPointerException on a null name or value, so a null cookie from
	 * Tr069MsgWrapper fails here inside post.
	 */
	public void setParameter(String paraName, String value) {
		parameters.put(paraName, value);
	}
	
	/**
	 * Uses the platform default charset and rejoins lines with "\n", adding a trailing one. A read
	 * error, such as the read timeout, is thrown on to post, and the stream is always closed.
	 */
	private String convertStreamToString(InputStream is) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Original line endings such as "\r\n" are replaced by "\n", so the result may
				// differ from the raw bytes.
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
			Logger.debug(TAG, e.toString());
			throw e;
		}finally{
			try {
				is.close();
			} catch (IOException e1) {
				e1.printStackTrace();
				Logger.debug(TAG, e1.toString());
			}
		}
		Logger.debug(TAG, "the response string:\r\n"+sb.toString());
		return sb.toString();
	}
}
