/*
 * Callback that reports a SIP registration status string for an account.
 */
package com.iss.vdoorservice.listener;

public interface IRegEvent {
    void updateSipRegStatus(String account, String status);
}
