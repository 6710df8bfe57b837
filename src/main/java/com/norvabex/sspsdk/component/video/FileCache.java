/*
 * Keeps an in-memory index of downloaded ad files, read from the configured directories at
 * construction and ordered by each entry's start time, largest first. Lookups match a URL by its
 * MD5, either as an entry's parsed prefix or anywhere in its path. addFile enforces a count limit:
 * it drops expired files first, then deletes entries from the front of the list, skipping files
 * whose URLs ComponentEventBus reports as protected. The lookup and update methods each lock on
 * the cache object, so each scan-and-modify runs as one unit.
 */
package com.norvabex.sspsdk.component.video;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.norvabex.sspsdk.config.ConfigManager;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 将文件信息存放在内存中
 */
final class FileCache {
    /**
     * Caller-supplied settings: the directories to scan and the maximum number of entries. addFile
     * skips eviction when maxCacheSize is below one.
     */
    static final class CacheConfig {
        /**
         * local directories of ad files
         */
        File[] dirs;

        /**
         * fixme 只考虑文件的数量。事实上还要考虑文件本身大小
         * <p>
         * max cache files, unit: Counting <br/> 缓存文件的最大数量
         */
        int maxCacheSize;

        CacheConfig() {
        }
    }


    private List<CacheEntry> entries;
    private CacheConfig config;

    /**
     * Scanning runs inside the constructor, so the config must already hold its dirs and limit
     * when it is passed in.
     */
    FileCache(CacheConfig config) {
        entries = Collections.synchronizedList(new ArrayList<>());
        this.config = config;
        loadLocalFiles();
    }

    /**
     * 初始化阶段的工作：<br/> 确保文件夹存在 + 处理已有的文件
     */
    private void loadLocalFiles() {
        // With no directories configured, the cache starts empty and the expiry sweep is skipped.
        if (config.dirs == null) {
            return;
        }

        for (File dir : config.dirs) {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    Logger.d("CupidAdsFileCache init creates the directory error!");
                }
            }
        }

        entries.clear();

        for (File dir : config.dirs) {
            if (dir.listFiles() != null) {
                for (File file : dir.listFiles()) {
                    // Zip archives are extracted rather than indexed, and .cdf files are ignored.
                    // Every other file is indexed from its name.
                    if (file.getName().endsWith(".zip")) {
                        FileUtils.unzip(file.getAbsolutePath());
                    } else if (file.getName().endsWith(".cdf")) {
                        continue;
                    } else { // 根据算法需要，往list中添加文件
                        CacheEntry fileInfo = new CacheEntry(file);
                        insertSorted(fileInfo);
                    }

                }
            }
        }

        // 判断本地是否有过期文件需要清除
        if (ConfigManager.getInstance().shouldReleaseExpiredFiles()) {
            // ConfigManager decides whether expired files are purged at startup.
            releaseExpired();
        }

    }

    /**
     * 检测并删除本地资源中，过期文件
     */
    private void releaseExpired() {
        Iterator<CacheEntry> iterator = entries.iterator();
        while (iterator.hasNext()) {
            CacheEntry cacheEntry = iterator.next();
            // An entry counts as expired only when its expireTime, in seconds, is positive and
            // earlier than now. The default Long.MAX_VALUE never expires. Example: expireTime 1000
            // with now at 2000 seconds is removed.
            boolean result = cacheEntry.expireTime > 0L
                    && cacheEntry.expireTime < System.currentTimeMillis() / 1000
                    && !StringUtils.isEmpty(cacheEntry.path);

            // An entry leaves the list only if its file is actually deleted, so a failed delete
            // keeps it indexed for the next sweep.
            if (result && FileUtils.deleteFile(new File(cacheEntry.path))) {
                iterator.remove();
            }
        }
    }

    /**
     * Steps past every entry whose startTime is greater than or equal to the new one, so ties go
     * after existing entries. Example: start times [30, 20, 10] plus 20 gives [30, 20, 20(new),
     * 10].
     */
    private void insertSorted(CacheEntry file) {
        int i = 0;
        while (i < entries.size() && file.startTime <= entries.get(i).startTime) {
            i++;
        }
        entries.add(i, file);
    }

    final boolean isCached(String url) {
        synchronized (this) {
            // A null or empty URL is never cached. Otherwise any entry matching the URL's MD5 as
            // its prefix or inside its path counts.
            if (!StringUtils.isEmpty(url)) {
                String urlMd5 = AdUtils.md5(url);
                for (CacheEntry entry : entries) {
                    if (urlMd5.equals(entry.urlMd5) || entry.path.contains(urlMd5)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 根据url返回当前list中是否存在此文件
     *
     * @param url 需要查找的文件的url
     * @return 如果在list里面返回文件路径, 没有返回null
     */
    @Nullable
    final String getLocalPath(String url) {
        synchronized (this) {
            String urlMd5 = AdUtils.md5(url);
            int index = -1;

            // Returns the first match in list order, which is the matching entry with the largest
            // startTime. Returns null when no entry matches.
            for (int i = 0; i < entries.size(); i++) {
                if (entries.get(i).urlMd5.equals(urlMd5) || entries.get(i).path.contains(urlMd5)) {
                    index = i;
                    break;
                }
            }
            // 文件在缓存中
            if (index >= 0) {
                return (entries.get(index).path);
            }

            return null;
        }
    }


    /**
     * add the new file to the list
     *
     * @param newFile new file(to be added) 需要向list中添加的文件
     */
    final void addFile(@NonNull File newFile) {
        synchronized (this) {
            boolean isExist = false;
            // A file already indexed under the same absolute path is left as it is, with no
            // eviction and no second entry.
            if (null != newFile) {
                for (CacheEntry info : entries) {
                    if (info.path.equals(newFile.getAbsolutePath())) {
                        isExist = true;
                        break;
                    }
                }
            }

            // 没有存在的文件
            if (!isExist) {
                // needReleaseSize：需要释放的数量
                int needReleaseSize = 1 - config.maxCacheSize;
                // A maxCacheSize of zero or less turns the limit off, so the file is inserted
                // without deleting anything.
                if (1 <= config.maxCacheSize) {
                    // 缓存数量(随着释放空间不断减小)
                    int cacheSize = entries.size();
                    // This is the number of entries to drop so the new file fits. Example: a limit
                    // of 5 with 5 entries gives (1 + 5) - 5 = 1.
                    needReleaseSize = (1 + cacheSize) - config.maxCacheSize;
                    // 如果需要释放文件数大于0, 则需要删除
                    if (needReleaseSize > 0) {
                        // 删除过期文件
                        releaseExpired();
                        // 缓存数量（随着删除资源变小）
                        cacheSize = entries.size();
                        // Recomputed after the expiry sweep, which may already have made room; a
                        // result of zero or less skips the loop.
                        needReleaseSize = (1 + cacheSize) - config.maxCacheSize;
                        // 需要释放数目大于list剩余数(如程序刚启动时，必须都是要保证循环的安全)
                        if (needReleaseSize > cacheSize) {
                            needReleaseSize = cacheSize;
                        }
                        // 循环过程中的剩余文件数
                        int remainSize = cacheSize;
                        // index:开始删除文件的索引
                        // releaseedCount:已经删除的文件计数
                        // remainSize:保证循环的安全
                        int releaseedCount = 0, index = 0;
                        // Deletion starts at index 0, the largest startTime. A successful delete
                        // shifts the list left, so index stays put; a protected or undeletable
                        // entry is skipped by advancing index. Example: limit 3, entries [A, B, C,
                        // D] with A protected, nothing expired: the count needed is 2, A is
                        // skipped, B and C are deleted, leaving [A, D].
                        while (releaseedCount < needReleaseSize && index < remainSize) {
                            // 开始删除list中的值
                            // 内存中删除
                            boolean isProtectedFile = false;
                            CacheEntry info = entries.get(index);
                            // Fetched again for each candidate; a null list means nothing is
                            // protected.
                            List<String> protectedFiles = ComponentEventBus.getInstance().getProtectedUrls();
                            if (protectedFiles != null) {
                                for (String protectedFile : protectedFiles) {
                                    String fileNamePrefix = AdUtils.md5(protectedFile);
                                    if (fileNamePrefix.equals(info.urlMd5) || info.path.contains(fileNamePrefix)) {
                                        isProtectedFile = true;
                                        break;
                                    }
                                }
                            }

                            if (!isProtectedFile && FileUtils.deleteFile(new File(info.path))) {
                                entries.remove(index);
                                remainSize -= 1;
                                releaseedCount += 1;
                            } else {
                                index += 1;
                            }
                        }
                    }
                }

                // 向list插入文件
                insertSorted(new CacheEntry(newFile));
            }
        }
    }

    /**
     * remove file in memory cache
     *
     * @param file ad file
     */
    final void removeFile(File file) {
        // Removes every entry with this absolute path from the index only; this method does not
        // delete the file on disk.
        synchronized (this) {
            if (null != file) {
                Iterator<CacheEntry> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().path.equals(file.getAbsolutePath())) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
