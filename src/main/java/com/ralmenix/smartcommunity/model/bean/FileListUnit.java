/*
 * Describes one attached file as an image or voice type, a URL, a second URL field, a local marker
 * and a duration. It is Serializable with a fixed version id of 1.
 */
package com.ralmenix.smartcommunity.model.bean;

import java.io.Serializable;

public class FileListUnit implements Serializable {
    private static final long serialVersionUID = 1L;
    
    public static final int DEFINE_TYPE_IMAGE = 1;
    public static final int DEFINE_TYPE_VOICE = 2;
    
    public static final int DEFINE_URL = 1;
    public static final int DEFINE_PATH = 2;
    
    private int type = 0; // 1图片， 2音频
    private String fileUrl = null;// 地址
    private String file_T_Url = null;
    private int local = 0;
    private int lengthOfTime = 0; // 音频时间
    
    /**
     * 初始化
     */
    public FileListUnit() {
        // Repeats the field defaults, so a no-arg instance has type 0, which matches neither type
        // constant, plus null URLs and zero local and duration.
        this.type = 0;
        this.fileUrl = null;
        this.local = 0;
        this.lengthOfTime = 0;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFile_T_Url() {
        return file_T_Url;
    }

    public int getLengthOfTime() {
        return lengthOfTime;
    }

    public int getLocal() {
        return local;
    }

    public int getType() {
        return type;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFile_T_Url(String file_T_Url) {
        this.file_T_Url = file_T_Url;
    }

    public void setLengthOfTime(int lengthOfTime) {
        this.lengthOfTime = lengthOfTime;
    }

    public void setLocal(int local) {
        this.local = local;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets every field except file_T_Url, which stays null until setFile_T_Url is called.
     */
    public FileListUnit(int type, String fileUrl, int local, int lengthOfTime) {
        this.type = type;
        this.fileUrl = fileUrl;
        this.local = local;
        this.lengthOfTime = lengthOfTime;
    }

    /**
     * Static accessor that always returns 1, the serialization version.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
