/*
 * Bridges an HTTP request callback to an AdResultListener. Errors and timeouts pass straight
 * through. A success is first parsed into the class given by the listener's first generic type
 * argument, then handed to onLoaded with the response signature.
 */
package com.fn.sdk.library;

import org.json.JSONException;

public class DataCallbackAdapter implements HttpRequester.RequestCallback {
	public final AdResultListener listener;

	public DataCallbackAdapter(AdResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onError(String requestId, int code, String description) {
		if (listener != null) {
			listener.onError(requestId, code, description);
		}
	}

	@Override
	public void onSuccess(String requestId, HttpData data) {
		try {
			if (listener != null) {
				SecureResponseParser parser = SecureResponseParser.getInstance();
				// The target model class is read by reflection from the listener's generic
				// declaration at runtime.
				Class<?> genericClass = ApiUtils.getTypeArgumentClass(listener, 0);
				Object model = parser.parseData(data.getJsonStr(), genericClass);
				listener.onLoaded(requestId, model, data.getSign());
			}
		} catch (JSONException e) {
			// A JSON parse failure reaches the listener as an error with code -1, not as a load.
			e.printStackTrace();
			if (listener != null) {
				listener.onError(requestId, -1, e.getMessage());
			}
		}
	}

	@Override
	public void onTimeOut(String requestId, int code, String description) {
		if (listener != null) {
			listener.onTimeOut(requestId, code, description);
		}
	}
}
