/*
 * Lazily created singleton that keeps downloaded ad resources in a FileCache over one directory.
 * post records the latest batch's URLs as protected, then queues a download on one background
 * thread for each URL the cache does not yet hold. download streams the URL into a timestamped
 * file and reports the outcome to a DownloadCallback. onFileDownloaded and remove add files to the
 * cache or drop them, and getLocalPath looks them up by URL.
 */
package com.norvabex.sspsdk.component.video;

import com.norvabex.sspsdk.download.core.DownloadResult;
import com.norvabex.sspsdk.ssp.model.AdResource;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.AppContextHolder;
import com.norvabex.sspsdk.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 素材缓存：下载预请求得到的素材，记入 FileCache（应用缓存目录下 ssp_res），
 * 最近一次预请求的素材不会被淘汰
 */
public final class ComponentEventBus {
    private static final int MAX_CACHE_FILES = 20;
    /**
     * volatile so the double-checked getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile ComponentEventBus instance;

    private final File dir;
    private final FileCache cache;
    /**
     * Holds the URLs of the most recent post batch. Copy-on-write lets readers of getProtectedUrls
     * iterate while post replaces the contents.
     */
    private final List<String> protectedUrls = new CopyOnWriteArrayList<>();
    /**
     * A single worker thread, so queued downloads run one at a time in the order post queued them.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ComponentEventBus() {
        // AppContextHolder must already hold a context on the first getInstance call, because the
        // directory is resolved here.
        dir = new File(AppContextHolder.getContext().getCacheDir(), "ssp_res");
        FileCache.CacheConfig config = new FileCache.CacheConfig();
        config.dirs = new File[] {dir};
        config.maxCacheSize = MAX_CACHE_FILES;
        cache = new FileCache(config);
    }

    public static ComponentEventBus getInstance() {
        if (instance == null) {
            synchronized (ComponentEventBus.class) {
                if (instance == null) {
                    instance = new ComponentEventBus();
                }
            }
        }
        return instance;
    }

    /**
     * 下载还没有缓存的素材
     */
    public void post(AdResourceHolder holder) {
        List<String> urls = new ArrayList<>();
        for (AdResource resource : holder.items) {
            urls.add(resource.url);
        }
        // The protected list is replaced as a whole, so a holder with no items leaves it empty.
        protectedUrls.clear();
        protectedUrls.addAll(urls);
        for (final AdResource resource : holder.items) {
            // Cache membership is checked when post runs, so a URL posted again before its first
            // download finishes is queued again.
            if (cache.isCached(resource.url)) {
                continue;
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    download(resource);
                }
            });
        }
    }

    private void download(AdResource resource) {
        // Builds the name from the URL hash, the expiry and the current epoch seconds. For
        // example, expireTime 3600 at 1000500 ms gives "<md5>_e3600_s1000".
        String name = AdUtils.md5(resource.url) + "_e" + resource.expireTime + "_s" + System.currentTimeMillis() / 1000;
        // html resources get the .zip suffix, which FileUtils.unzip strips to name its output
        // directory.
        File file = new File(dir, "html".equals(resource.fileType) ? name + ".zip" : name);
        DownloadCallback callback = new DownloadCallback(resource.expireTime, resource.url, resource.fileType);
        HttpURLConnection connection = null;
        try {
            // The result of mkdirs is ignored. If the directory cannot be made, FileOutputStream
            // throws and the error path runs.
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(resource.url).openConnection();
            // try-with-resources closes both streams before success is reported, so the file is
            // fully written when the callback sees it.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            callback.onDownloadSuccess(new DownloadResult(file.getAbsolutePath()));
        } catch (Exception e) {
            Logger.error("ssp_cache", "download: " + resource.url, e);
            // The partial file is deleted so a truncated download does not stay in the directory.
            file.delete();
            callback.onDownloadError();
        } finally {
            if (connection != null) {
                // Runs on both the success and the failure path.
                connection.disconnect();
            }
        }
    }

    public void onFileDownloaded(File file, String fileType) {
        cache.addFile(file);
    }

    /**
     * 文件不可用（如播放出错）时移出缓存
     */
    public void remove(File file, String fileType) {
        cache.removeFile(file);
    }

    public String getLocalPath(String url) {
        return cache.getLocalPath(url);
    }

    /**
     * Returns the live list, not a copy, so callers see later post batches.
     */
    public List<String> getProtectedUrls() {
        return protectedUrls;
    }
}
