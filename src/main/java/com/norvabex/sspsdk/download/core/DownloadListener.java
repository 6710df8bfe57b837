package com.norvabex.sspsdk.download.core;

/**
 * Callback pair for one download: success carries a DownloadResult, error carries no details.
 */
public interface DownloadListener {
    void onDownloadSuccess(DownloadResult downloadResult);

    void onDownloadError();
}
