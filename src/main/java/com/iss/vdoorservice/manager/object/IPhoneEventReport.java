/*
 * Callback through which a phone call state change and its number are reported.
 */
package com.iss.vdoorservice.manager.object;

public interface IPhoneEventReport {
	void onPhoneEvent(int eventType,String number);
}
