/*
 * Checks response values and turns failures into ResponseException. A null object, a null or empty
 * string, or an explicit error message each throw; checks that pass return without effect.
 */
package com.ralmenix.smartcommunity.util.network;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.uums.response.ResponseException;

/**
 * Description : 响应结果校验
 */

public class ResponseValidator<T> {

    public void checkNotNull(T object) throws Exception {
        if (null == object) {
            throw new ResponseException("Response is Null");
        }
    }

    /**
     * The method declares its own type parameter bounded by String, which hides the class's T
     * here, so any string can be checked.
     */
    public <T extends String> void checkNotEmpty(T object) throws Exception {
        if (TextUtils.isEmpty(object)) {
            throw new ResponseException("This Text is null!!");
        }
    }


    /**
     * Always throws, carrying the given message in the ResponseException.
     */
    public void throwError(String errorMsg) throws Exception {
        throw new ResponseException(errorMsg);
    }


}
