/*
 * Outcome callback: onSuccess carries the response text, onFailure a message plus the causing
 * exception.
 */
package com.ralmenix.vdoortr.api;

public interface ResultCallback {

	void onFailure(String message, Exception e);

	void onSuccess(String response);

}
