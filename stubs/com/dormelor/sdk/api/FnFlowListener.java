// Stand-in for the DormeLor ad SDK (com.dormelor.sdk, closed and obfuscated): feed ad callbacks.
package com.dormelor.sdk.api;

import android.view.View;

import java.util.List;

public interface FnFlowListener {
    void onLoaded(List<View> list);

    void onExposure();

    void onClose(View view);

    void onClick();

    void onError(int errorCode, String errorMsg, String extMsg);
}
