/*
 * Callback that receives an int status code together with a message.
 */
package com.ralmenix.vdoor.signal;

public interface CallStatusListener
{
    void onStatusChanged(int status, String message);
}
