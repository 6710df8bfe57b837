package com.norvabex.sspsdk.component.video;

import com.norvabex.sspsdk.util.StringUtils;

import java.io.File;

/**
 * 代表文件的信息
 */
final class CacheEntry {
    /**
     * url MD5
     */
    String urlMd5 = "";

    /**
     * 文件路径
     */
    String path = "";

    /**
     * 资源过期时间
     * <p>
     * Expired time of the ad file. unit: second
     */
    long expireTime = Long.MAX_VALUE;

    /**
     * 文件开始时间
     */
    long startTime;

    /**
     * 根据文件名解析文件信息
     *
     * @param file file
     */
    CacheEntry(File file) {
        // 初始化各个字段值
        String name = file.getName();

        // Names follow <urlMd5>_e<expire>_s<start>. Example: m_e100_s50 gives urlMd5 m, expireTime
        // 100 and startTime 50.
        try {
            int startIndex = name.lastIndexOf("_s");
            startTime = StringUtils.parseLong(name.substring(startIndex + 1 + 1), 0L);
            int expireIndex = name.lastIndexOf("_e");
            // Fields parsed before an IndexOutOfBoundsException keep their value and the rest keep
            // their defaults; path is always set.
            expireTime = StringUtils.parseLong(name.substring(expireIndex + 1 + 1, startIndex), Long.MAX_VALUE);
            urlMd5 = name.substring(0, expireIndex);
        } catch (IndexOutOfBoundsException exception) {
            // 文件名不符合格式时保留默认值
        }
        path = file.getAbsolutePath();
    }
}
