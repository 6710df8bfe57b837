/*
 * Builds signed request parameters. encode adds a random dynamicKey and a timeStamp in seconds to
 * the map. It serializes the whole map to JSON, Base64-encodes and URL-encodes it as
 * report_dataString, and adds a sign. sign is the upper-case MD5 of the sorted query string plus
 * "&key=" and the first 16 characters of dynamicKey.
 */
package com.fn.sdk.library;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ParamEncoder {

    /**
     * Keys are sorted and values are not URL-encoded: {b=2, a=1} gives "a=1&b=2", and an empty map
     * gives "".
     */
    public static String toQueryString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        String str = "";
        for (int i = 0; i < keys.size(); i++) {
            String k = keys.get(i);
            String v = params.get(k);
            if (i == keys.size() - 1) {
                str += k + "=" + v;
            } else {
                str += k + "=" + v + "&";
            }
        }
        return str;
    }


    public static String sign(Map<String, String> params, String key) {
        String queryString = toQueryString(params);
        // For {a=1} and key K the hashed string is "a=1&key=K".
        queryString += "&key=" + key;
        return Md5Util.md5(queryString, "UTF-8").toUpperCase();
    }


    public static Map<String, String> encode(Map<String, String> params) {
        long t = System.currentTimeMillis() / 1000;
        // A non-null map is modified in place, so the caller's map gains dynamicKey and timeStamp.
        if (params == null) {
            params = new HashMap<>();
        }
        // A UUID without hyphens is 32 hex characters, so substring(0, 16) below always has enough
        // characters.
        String dynamic = UUID.randomUUID().toString().replace("-", "");
        params.put("dynamicKey", dynamic);
        params.put("timeStamp", String.valueOf(t));

        Map<String, String> realParams = new HashMap<>();

        String json = new JSONObject(params).toString();
        String base = null;
        try {
            base = new String(Base64.encode(json.getBytes("UTF-8"), Base64.DEFAULT));
            // Base64.DEFAULT inserts line breaks, so they are removed before URL encoding.
            base = URLEncoder.encode(base.replaceAll("\n", ""), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        realParams.put("report_dataString", base.replaceAll("\n", ""));

        // The signature covers the same params as the JSON, including the added dynamicKey and
        // timeStamp.
        String sign = sign(params, dynamic.substring(0, 16));
        realParams.put("sign", sign);
        return realParams;

    }


}
