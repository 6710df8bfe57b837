/*
 * Plain holder for an HTTP result: a numeric response code, a detail text, a JSON body string and
 * a signature string, with getters, setters and a toString that prints all four.
 */
package com.fn.sdk.library;

public class HttpData {
    /**
     * Stays 0 until setResponseCode is called; the three strings start as null and toString prints
     * them as null.
     */
    public int responseCode;

    public String detail;
    public String jsonStr;
    public String sign;

    public String getDetail() {
        return detail;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "HttpData{" +
                "responseCode=" + responseCode +
                ", detail='" + detail + '\'' +
                ", jsonStr='" + jsonStr + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
