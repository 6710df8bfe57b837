// Stand-in for the Tencent GDT (YLH) ad SDK: asks the app to confirm an app download (a blank ad never asks).
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callback);
}
