/*
 * Declares a share contract taking a position, one of the CODE_ result constants, a type, and a
 * callback that reports success or failure.
 */
package com.ralmenix.smartcommunity.ui.adapter.special;

public interface ShareDispatcher {

    int CODE_SUCCESS = 1;
    int CODE_FAIL = 2;
    int CODE_CANCEL = 3;
    int CODE_ERROR = 4;

    interface ShareCallback {

        void onSuccess(int position, String type);

        void onFail(int position, String msg);

    }

    void share(int position, int code, String type, ShareCallback shareCallback);
}
