/*
 * Reacts to a finished download. A result without a file path goes to the error path. An "html"
 * download is unzipped in place. Any other type is announced through ComponentEventBus with its
 * file type.
 */
package com.norvabex.sspsdk.component.video;

import com.norvabex.sspsdk.download.core.DownloadListener;
import com.norvabex.sspsdk.download.core.DownloadResult;

import java.io.File;

final class DownloadCallback implements DownloadListener {
    private long expireTime;
    private String target;
    private String fileType;

    DownloadCallback(long expireTime, String target, String fileType) {
        this.expireTime = expireTime;
        this.target = target;
        this.fileType = fileType;
    }

    @Override
    public final void onDownloadSuccess(DownloadResult downloadResult) {

        if (downloadResult.getFilePath() == null) { // 未成功创建文件
            onDownloadError();
            return;
        }

        // The comparison is case-sensitive and tolerates a null fileType, which falls through to
        // the event bus branch.
        if ("html".equals(fileType)) {
            FileUtils.unzip(downloadResult.getFilePath());
        } else {
            ComponentEventBus.getInstance().onFileDownloaded(new File(downloadResult.getFilePath()), fileType);
        }
    }

    @Override
    public final void onDownloadError() {
    }
}
