package com.ralmenix.vdoor.listener;

import com.ralmenix.vdoor.call2.CallResultInfo;

/**
 * Single-method callback that is handed one CallResultInfo per call.
 */
public interface ResultListener {

    void deliver(CallResultInfo result);
}
