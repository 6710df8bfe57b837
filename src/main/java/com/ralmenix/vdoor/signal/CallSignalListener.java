/*
 * Call actions an implementer must handle: answering, rejecting or hanging up an existing call by
 * its int handle, and starting calls, monitoring or door opening, which report back through
 * listeners.
 */
package com.ralmenix.vdoor.signal;

import com.ralmenix.vdoor.listener.ResultListener;
import com.ralmenix.vdoor.listener.StatusListener;

public interface CallSignalListener {
    void answerAudio(int handle);

    void answerVideo(int handle);

    void hangUp(int handle);

    void makeCall(String callTarget, String name, int callType, StatusListener listener);

    void monitor(String doorstationName, String videoId, StatusListener statusListener);

    void openDoor(String doorstationId, String digit, String openDoorMode, String userType, ResultListener resultListener);

    void rejectCall(int handle);
}
