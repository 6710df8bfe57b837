/*
 * Holds one material to download ahead of time as an immutable URL, type and expiry in seconds.
 */
package com.norvabex.sspsdk.ssp.model;

/**
 * 需要预先下载的素材
 */
public final class AdResource {
    public final String url;
    /** "image"、"video" 或 "html"（zip 包） */
    public final String fileType;
    /** 过期时间，秒 */
    public final long expireTime;

    public AdResource(String url, String fileType, long expireTime) {
        this.url = url;
        this.fileType = fileType;
        this.expireTime = expireTime;
    }
}
