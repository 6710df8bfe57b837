/*
 * Immutable holder for a downloaded file's path. ComponentEventBus fills it with the absolute path
 * of the finished file.
 */
package com.norvabex.sspsdk.download.core;

/**
 * 下载结果，filePath 为 null 表示文件未写成
 */
public final class DownloadResult {
    private final String filePath;

    public DownloadResult(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
