/*
 * Callback told whether a call is in audio mode, along with its call type.
 */
package com.ralmenix.vdoor.signal;

public interface CallModeListener
{
    void onModeChanged(boolean isAudio, String callType);
}
