/*
 * Callback that receives a platform's result map on success, or an error message.
 */
package com.ralmenix.smartcommunity.util.login;

import java.util.Map;

public interface LoginListener {
	void onSuccess(Map<String, Object> result);
	void onError(String errMsg);
}
