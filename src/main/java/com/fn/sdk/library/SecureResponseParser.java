/*
 * Unpacks JSON server responses. parseData maps the "data" string field onto an object of the
 * requested class. decodeData reads "sign" and "data", removes a fixed-length prefix from the data
 * and Base64-decodes the rest into bytes.
 */
package com.fn.sdk.library;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureResponseParser {
    public static final String TAG = "com.fn.sdk.library.p";
    public static SecureResponseParser instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static SecureResponseParser getInstance() {
        if (instance == null) {
            instance = new SecureResponseParser();
        }
        return instance;
    }

    public <T> T parseData(String json, Class<T> clazz) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        HttpRequester.logInfo(TAG, jsonObject.toString());
        // Throws JSONException when "data" is missing, and the same happens for "sign" in
        // decodeData.
        String data = jsonObject.getString("data");
        return JsonUtils.parse(data, clazz);
    }

    public byte[] decodeData(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        String sign = jsonObject.getString("sign");
        verifySign(sign);
        String source_str = jsonObject.getString("data");
        HttpRequester.logInfo(TAG, "sourceStr=>" + source_str);
        // Drops the first ten characters before decoding. A 14-character value leaves 4 Base64
        // characters, which decode to 3 bytes. A value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String substr = source_str.substring(10);
        HttpRequester.logInfo(TAG, "substr:=>" + substr);
        return Base64.decode(substr, Base64.DEFAULT);
    }

    // The signature is not checked.
    public void verifySign(String sign) {
    }
}
