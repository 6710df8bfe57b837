/*
 * Common fields of every response: result, reason and code, all strings that start null. ok and
 * isSuccess both test result against "0", while getCodeInt turns code into a number for comparison
 * with each endpoint's codes.
 */
package com.ralmenix.smartcommunity.uums.response;

/**
 * 所有接口返回的公共部分. result 为 "0" 表示请求被正常处理, reason 为说明,
 * code 为业务结果码 (各接口含义不同).
 */
public class ResponseJson {
    /**
     * token 无效
     */
    public static final String TOKEN_ERROR = "002";
    /**
     * token 过期
     */
    public static final String TOKEN_TIMEOUT = "003";

    private String result = null;
    private String reason = null;
    private String code = null;

    /**
     * The constant is on the left, so a response with no result counts as not ok instead of
     * throwing.
     */
    public boolean ok() {
        return "0".equals(result);
    }

    public boolean isSuccess() {
        return ok();
    }

    /**
     * code 为空或不是数字时返回 Integer.MIN_VALUE, 不与任何结果码相同
     */
    public int getCodeInt() {
        // parseInt throws NumberFormatException for null as well as for text such as "abc" or "
        // 1", so all of them reach the fallback. "002" parses to 2, the same int as "2", so token
        // checks should compare getCode with TOKEN_ERROR rather than use the int.
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Shows only the three base fields; subclass fields are left out.
        return "ResponseJson{result=" + result + ", reason=" + reason + ", code=" + code + "}";
    }
}
