/*
 * Login outcome callback that gets a user name and udid on success, or an error message on
 * failure.
 */
package com.ralmenix.vdoor.listener;

public interface LoginListener {
    void onSuccess(String userName, String udid);

    void onFailure(String errorMsg);
}
