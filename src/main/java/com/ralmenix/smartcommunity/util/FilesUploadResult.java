/*
 * Holds an upload response: a result string and a list of uploaded entries, each exposing only its
 * path through a getter.
 */
package com.ralmenix.smartcommunity.util;

import java.util.List;

/**
 * 文件服务器文件(语音)上传结果
 */
public class FilesUploadResult {
    private String result;
    private List<FilesUpload> list;

    public String getResult() {
        return result;
    }

    public List<FilesUpload> getList() {
        return list;
    }

    public static class FilesUpload {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
