/*
 * Builds a connection from the server url and forwards request bodies to it. A model is serialized
 * to XML and wrapped before sending. The cookie and disconnect calls go straight to the same
 * connection.
 */
package com.ralmenix.vdoortr.core.network;

import com.ralmenix.vdoortr.VdoorTrKit;
import com.ralmenix.vdoortr.interfaces.Connection;
import com.ralmenix.vdoortr.api.ResultCallback;
import com.ralmenix.vdoortr.util.XmlUtil;
import com.ralmenix.vdoortr.models.request.BaseRequestModel;

public class RequestSender {
	private Connection connection;
	private String url;

	public RequestSender() {
		this(VdoorTrKit.getServerUrl());
	}

	public RequestSender(String url) {
		this.url = url;
		createConnection();
	}

	public void sendRaw(String body, ResultCallback callback) {
		connection.request(null, body, callback);
	}

	public void sendModel(BaseRequestModel model, ResultCallback callback) {
		// The model's XML is wrapped in one message element, e.g. "<message>…</message>", and sent
		// with no extra headers.
		String body = "<message>" + XmlUtil.toXml(model) + "</message>";
		connection.request(null, body, callback);
	}

	public String getCookie() {
		return connection.readText();
	}

	public void createConnection() {
		// "https" is tested first because every url containing "https" also contains "http". A url
		// containing neither leaves connection null.
		if (url.contains("https")) {
			this.connection = new HttpsConnection(url);
		} else if (url.contains("http")) {
			this.connection = new HttpConnection(url);
		}
	}

	public boolean disconnect() {
		return connection.disconnect();
	}

	public void refreshCookie(String cookie) {
		connection.readText();
	}
}
