/*
 * Holds a result code and a reason, both empty strings until set, alongside the known error code
 * constants.
 */
package com.ralmenix.smartcommunity.util;

public class ApiResult {
	// Token无效的错误码
	public static final String TOKEN_ERROR = "002";
	// Token过期的错误码
	public static final String TOKEN_TIMEOUT = "003";
	// json格式错误
	public static final String FORMAT_ERROR = "001";
	// 接口不存在的错误码
	public static final String METHOD_NOT_FOUND = "004";
	// 服务器错误
	public static final String SERVER_ERROR = "005";

	private String result = "";
	private String reason = "";

	public String getReason() {
		return reason;
	}

	public String getResult() {
		return result;
	}

	/**
	 * True only for the code "0", so a freshly built instance with its empty result counts as not
	 * ok.
	 */
	public boolean isOk() {
		return "0".equals(result);
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setResult(String result) {
		this.result = result;
	}

	/**
	 * For example, result "0" with an empty reason prints as result:0,reason: .
	 */
	public String toString() {
		return "result:" + getResult() + ",reason:" + getReason();
	}
}
