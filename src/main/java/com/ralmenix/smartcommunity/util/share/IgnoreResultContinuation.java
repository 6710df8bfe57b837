/*
 * Bolts continuation that discards a ResponseJson result and yields null; ShareUtils chains it
 * onto a successful points report.
 */
package com.ralmenix.smartcommunity.util.share;

import bolts.Continuation;
import bolts.Task;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

final class IgnoreResultContinuation implements Continuation<ResponseJson, Void> {
    @Override
    public Void then(Task<ResponseJson> task) throws Exception {
        return null;
    }
}
