/*
 * Single-method callback with no arguments, named for a cancelled authorisation.
 */
package com.ralmenix.smartcommunity.util.login.callback;

public interface AuthCancelListener {
	void onAuthCancelled();
}
