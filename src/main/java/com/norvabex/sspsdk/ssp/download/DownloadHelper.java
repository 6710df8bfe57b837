/*
 * Labels a download button "打开" when the target package is installed and "下载" otherwise. It
 * remembers the URL and a state code of 5 or 0 for callers to read after bind.
 */
package com.norvabex.sspsdk.ssp.download;

import android.content.pm.PackageManager;

import com.norvabex.sspsdk.component.button.DownloadButton;
import com.norvabex.sspsdk.util.StringUtils;

/**
 * 下载按钮的状态：0 未下载，5 应用已安装
 */
public final class DownloadHelper {
    private final DownloadButton button;
    private String url;
    private int state;

    public DownloadHelper(DownloadButton button) {
        this.button = button;
    }

    /**
     * @param apkName 应用包名，已安装时按钮显示"打开"
     */
    public void bind(String url, String apkName) {
        this.url = url;
        // The state is fixed at bind time; installing or removing the app later does not update it
        // until bind is called again.
        state = isInstalled(apkName) ? 5 : 0;
        button.setText(state == 5 ? "打开" : "下载");
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    private boolean isInstalled(String packageName) {
        // An empty or null package name counts as not installed without querying the package
        // manager.
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            button.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
