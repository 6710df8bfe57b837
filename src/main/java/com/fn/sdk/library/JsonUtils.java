/*
 * Parses a JSON string into an instance of klass through fastjson.
 */
package com.fn.sdk.library;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static  <T> T parse(String json, Class<T> klass) {
        return JSON.parseObject(json,klass);
    }
}
