/*
 * Single callback through which a MaskedValue status is delivered.
 */
package com.ralmenix.vdoor.listener;

import com.ralmenix.vdoor.call.MaskedValue;

public interface StatusListener {

    void deliver(MaskedValue maskedValue);
}
