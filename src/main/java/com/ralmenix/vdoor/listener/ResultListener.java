/*
 * Single callback through which a CallResultInfo result is delivered.
 */
package com.ralmenix.vdoor.listener;

import com.ralmenix.vdoor.call.CallResultInfo;

public interface ResultListener {

    void deliver(CallResultInfo result);
}
