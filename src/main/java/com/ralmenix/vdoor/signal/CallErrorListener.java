package com.ralmenix.vdoor.signal;

/**
 * Receives each telephone call state change with the phone number.
 */
public interface CallErrorListener
{
    void onPhoneStateChanged(int state, String number);
}
