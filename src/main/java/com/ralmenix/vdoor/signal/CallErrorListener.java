package com.ralmenix.vdoor.signal;

/**
 * Receives a numeric error code together with a readable message.
 */
public interface CallErrorListener
{
    void onCallError(int code, String message);
}
