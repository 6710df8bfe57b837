/*
 * Carries an image upload response: a result string and a list of per-image entries, each with an
 * original and a thumbnail path, all with plain getters and setters.
 */
package com.ralmenix.smartcommunity.util;

import java.util.List;

/**
 * 文件服务器图片上传结果，o_path为原图地址，t_path为缩略图地址
 */
public class ImagesUploadResult {
    private String result;
    private List<ImageUpload> list;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<ImageUpload> getList() {
        return list;
    }

    public void setList(List<ImageUpload> list) {
        this.list = list;
    }

    /**
     * One entry per uploaded image; the two paths are separate fields and either stays null if
     * never set.
     */
    public static class ImageUpload {
        private String o_path;
        private String t_path;

        public String getO_path() {
            return o_path;
        }

        public void setO_path(String o_path) {
            this.o_path = o_path;
        }

        public String getT_path() {
            return t_path;
        }

        public void setT_path(String t_path) {
            this.t_path = t_path;
        }
    }
}
