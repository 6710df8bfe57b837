/*
 * Declares a connection built on URLConnection: request sends headers to a URL and answers through
 * a ResultCallback, after which the status code, the stream and the text can be read.
 */
package com.ralmenix.vdoortr.interfaces;

import com.ralmenix.vdoortr.api.ResultCallback;

import java.io.InputStream;
import java.net.URLConnection;
import java.util.Hashtable;

public interface Connection {
	boolean disconnect();

	String getContent();

	InputStream getInputStream();

	URLConnection getProtocol();

	int getStatusCode();

	String readText();

	void request(Hashtable<String, String> header, String url, ResultCallback resultCallback);

}
