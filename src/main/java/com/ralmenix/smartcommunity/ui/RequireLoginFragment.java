/*
 * Fragment base that holds an optional LoginCallback, which receives an Activity when login
 * finishes.
 */
package com.ralmenix.smartcommunity.ui;

import android.app.Activity;
import android.os.Bundle;

public abstract class RequireLoginFragment extends BaseFragment {

    /**
     * Null until setLoginCallback is called, so callers of the getter must check for null.
     */
    private LoginCallback loginCallback = null;

    public LoginCallback getLoginCallback() {
        return loginCallback;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 内部接口
    ///////////////////////////////////////////////////////////////////////////

    public interface LoginCallback {
        void onLoginResult(final Activity activity);
    }
}
