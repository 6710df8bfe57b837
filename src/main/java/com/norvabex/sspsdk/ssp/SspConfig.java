package com.norvabex.sspsdk.ssp;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.norvabex.sspsdk.QyClientInfo;
import com.norvabex.sspsdk.QyCustomMade;
import com.norvabex.sspsdk.QyLocation;
import com.norvabex.sspsdk.QySdkConfig;
import com.norvabex.sspsdk.config.ConfigManager;
import com.norvabex.sspsdk.tracker.AnalyticsTracker;
import com.norvabex.sspsdk.util.AppContextHolder;
import com.norvabex.sspsdk.util.Logger;
import com.norvabex.sspsdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds the SDK configuration and the cached settings.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class SspConfig {
    private static boolean debug = true;
    private static String appId, appName;
    private static String mixerUrl, trackUrl, etxUrl;
    private static String pbUrl, dspuValue;
    private static String userSex, keyWord = null;
    private static String dimensions;
    private static int userAge;
    private static int[] timeouts;
    private static String qyid;
    private static int mixerFailCount;
    public static QyCustomMade customMade;

    public static String trackMcpUrl = "https://msga.ads.example/mcp2.gif";
    public static String resourceUrl = "http://resource.ads.example/app?";

    /**
     * Initialize base configurations with {@link QySdkConfig}.
     *
     * @param SdkConfig provides base configurations needed by SDK
     */
    public static void init(QySdkConfig SdkConfig) {
        // init must run before the getters that read appId, debug or customMade; until then they
        // keep their initial values, so isQcApp() is false.
        appId = SdkConfig.getAppId();
        appName = SdkConfig.getAppName();
        debug = SdkConfig.isDebug();
        customMade = SdkConfig.getQyCustomMade();
        // Debug mode selects log level 0, otherwise 3.
        Logger.setLogLevel(debug ? 0 : 3);
    }

    /**
     * Obtains the cached keyword.
     *
     * @return keyword
     */
    public static String getKeyWord() {
        return keyWord;
    }


    /**
     * Get mixer interface url.
     *
     * @return mixer interface url
     */
    public static String getMixerUrl() {
        // Lookup order: in-memory value, then the value stored under "dmu", then the built-in
        // default. The default is cached in memory but never written back to storage.
        if (!StringUtils.isEmpty(mixerUrl)) {
            return mixerUrl;
        }

        mixerUrl = AnalyticsTracker.getInstance(AppContextHolder.getContext()).get("dmu");
        if (!StringUtils.isEmpty(mixerUrl)) {
            return mixerUrl;
        }

        mixerUrl = "https://t7z.ads.example/mixer";
        return mixerUrl;
    }

    /**
     * Gets the pb url, falling back to the stored value and then to the default.
     *
     * @return pb url
     */
    public static String getPbUrl() {
        // Same lookup order as getMixerUrl, using the "dpbu" key. The default is not persisted.
        if (!StringUtils.isEmpty(pbUrl)) {
            return pbUrl;
        }

        pbUrl = AnalyticsTracker.getInstance(AppContextHolder.getContext()).get("dpbu");
        if (!StringUtils.isEmpty(pbUrl)) {
            return pbUrl;
        }

        pbUrl = "https://msga.ads.example/scp2.gif";
        return pbUrl;
    }

    /**
     * Gets the etx url, falling back to the default.
     *
     * @return etx url
     */
    public static String getEtxUrl() {
        // There is no stored fallback here because setEtxUrl keeps the value only in memory, so it
        // lasts only for the process.
        if (!StringUtils.isEmpty(etxUrl)) {
            return etxUrl;
        }

        etxUrl = "https://t7z.ads.example/etx";
        return etxUrl;
    }


    /**
     * Gets the track url, falling back to the default.
     *
     * @return track url
     */
    public static String getTrackUrl() {
        // Like etxUrl, this is memory only: a value set through setTrackUrl is gone after a
        // restart.
        if (!StringUtils.isEmpty(trackUrl)) {
            return trackUrl;
        }

        trackUrl = "https://t7z.ads.example/track2";
        return trackUrl;
    }

    public static String getAppId() {
        return appId;
    }


    /**
     * Gets the sex of the current user.
     *
     * @return M - Male | F - Female
     */
    public static String getUserSex() {
        return userSex;
    }

    /**
     * Gets the age of the current user.
     *
     * @return user's age
     */
    public static int getUserAge() {
        return userAge;
    }

    public static String getLatitude() {
        if (customMade != null) {
            QyLocation qyLocation = customMade.getQyLocation();
            if (qyLocation != null) {
                // String concatenation formats the coordinate with Java's default number
                // formatting.
                return "" + qyLocation.mLatitude;
            }
        }
        // Returned when there is no customMade or no location, so callers get a String and never
        // null.
        return "";
    }

    public static String getLongitude() {
        if (customMade != null) {
            QyLocation qyLocation = customMade.getQyLocation();
            if (qyLocation != null) {
                return "" + qyLocation.mLongitude;
            }
        }
        return "";
    }

    /**
     * Gets the qyid, from the custom settings for "qc_" apps, else from the stored value.
     */
    public static String getQyid() {
        // For "qc_" apps with customMade set, the custom value always wins, even when it is null.
        // The stored value is not consulted.
        if (isQcApp() && customMade != null) {
            return customMade.getQyid();
        }

        // Loaded from storage only while the field is null. Once a non-null value is cached it is
        // not re-read.
        if (qyid == null) {
            qyid = AnalyticsTracker.getInstance(AppContextHolder.getContext()).get("dqyid");
        }
        return qyid;
    }

    /**
     * Gets the iqid from the custom settings.
     */
    public static String getIqid() {
        if (customMade != null) {
            return customMade.getIqid();
        }
        return null;
    }
    public static String getChannelId() {
        if (customMade != null) {
            return customMade.getChannelId();
        }
        return null;
    }
    public static String getDeviceFingerprint() {
        if (customMade != null) {
            return customMade.getDeviceFingerprint();
        }
        return null;
    }

    /**
     * Determines whether the app id carries the "qc_" prefix.
     */
    public static boolean isQcApp() {
        // A null or empty appId, for example before init, counts as not a "qc_" app.
        return !TextUtils.isEmpty(appId) && appId.startsWith("qc_");
    }


    /**
     * Gets the cached dimensions string.
     *
     * @return dimension string
     */
    public static String getDimensions() {
        // While the cached value is empty, every call reads "dims" from storage again. The result
        // can still be null or empty.
        if (!StringUtils.isEmpty(dimensions)) {
            return dimensions;
        }

        dimensions = AnalyticsTracker.getInstance(AppContextHolder.getContext()).get("dims");
        return dimensions;
    }

    /**
     * Gets request timeout configurations, in milliseconds.
     *
     * @return the stored timeouts, or the defaults.
     */
    public static int[] getTimeouts() {
        // The cached array itself is returned, so a caller that changes its elements changes the
        // config for everyone.
        if (timeouts != null) {
            return timeouts;
        }

        String timeout = AnalyticsTracker.getInstance(AppContextHolder.getContext()).get("dmto");
        try {
            if (!TextUtils.isEmpty(timeout)) {
                JSONArray array = new JSONArray(timeout);
                int len = array.length();
                if (len > 0) {
                    int[] timers = new int[len];
                    for (int i = 0; i < len; ++i) {
                        // optInt yields 0 for entries that are not numbers. For example
                        // "[3000,\"x\"]" gives {3000, 0}.
                        timers[i] = array.optInt(i);
                    }
                    timeouts = timers;
                }
            }
        } catch (JSONException e) {
            Logger.error("getTimeout: ", e);
            // A malformed stored string falls through to the defaults below rather than failing
            // the request.
            timeouts = null;
        }

        if (timeouts == null) {
            // Used when nothing is stored, the stored array is empty, or it could not be parsed.
            timeouts = new int[] {5000, 10000};
        }

        return timeouts;
    }

    /**
     * Whether the app is in debug mode.
     *
     * @return true if debugging
     */
    public static boolean isDebug() {
        return debug;
    }


    /**
     * Sets the cached mixerUrl to default when mix fails too many times in a row.
     */
    public static void onMixerFailure() {
        // The counter is process-local and starts at 0. The 20th consecutive failure restores the
        // default mixer URL, overwriting any server-supplied one.
        if (++mixerFailCount >= 20) {
            mixerFailCount = 0;
            mixerUrl = "https://t7z.ads.example/mixer";

            Map<String, String> configs = new HashMap<>(2);
            configs.put("dmu", mixerUrl);
            // The counter was reset above, so "dmec" is stored as "0".
            configs.put("dmec", "" + mixerFailCount);

            AnalyticsTracker.getInstance(AppContextHolder.getContext()).putAll(configs);
        }
    }

    /**
     * Resets the number of consecutive mixing failures to zero.
     */
    public static void resetMixerFailures() {
        // Skips the storage write when there is nothing to reset. Failures are counted until a
        // success calls this.
        if (mixerFailCount == 0) {
            return;
        }
        mixerFailCount = 0;
        AnalyticsTracker.getInstance(AppContextHolder.getContext()).put("dmec", "0");
    }


    /**
     * Sets and caches the pb url.
     *
     * @param pbUrl pb url
     */
    public static void setPbUrl(String pbUrl) {
        // Empty values are ignored so a blank server response cannot erase a working URL. The same
        // guard applies to the other setters below except setDimensions.
        if (StringUtils.isEmpty(pbUrl)) return;
        SspConfig.pbUrl = pbUrl;
        AnalyticsTracker.getInstance(AppContextHolder.getContext()).put("dpbu", SspConfig.pbUrl);
    }

    /**
     * Sets and cache the mixing url.
     *
     * @param mixerUrl mixing url
     */
    public static void setMixerUrl(String mixerUrl) {
        if (StringUtils.isEmpty(mixerUrl)) return;
        SspConfig.mixerUrl = mixerUrl;
        AnalyticsTracker.getInstance(AppContextHolder.getContext()).put("dmu", SspConfig.mixerUrl);
    }


    /**
     * Sets the etx url.
     *
     * @param etxUrl etx url
     */
    public static void setEtxUrl(String etxUrl) {
        if (StringUtils.isEmpty(etxUrl)) return;
        SspConfig.etxUrl = etxUrl;
    }


    /**
     * Sets the track url.
     *
     * @param trackUrl track url
     */
    public static void setTrackUrl(String trackUrl) {
        if (StringUtils.isEmpty(trackUrl)) return;
        SspConfig.trackUrl = trackUrl;
    }

    public static void setDspuValue(String dpspuValue) {
        if (StringUtils.isEmpty(dpspuValue)) return;
        SspConfig.dspuValue = dpspuValue;
        AnalyticsTracker.getInstance(AppContextHolder.getContext()).put("dspu", SspConfig.dspuValue);
    }


    @Nullable
    public static String getOaid() {
        if (customMade != null) {
            return customMade.getOaid();
        }
        return null;
    }

    /**
     * Sets members with specific data.
     *
     * @param clientInfo data for configuration.
     */
    public static void applyClientInfo(QyClientInfo clientInfo) {
        int age = clientInfo.getUserAge();
        // Only ages 1 to 98 are accepted. Out-of-range, missing or rejected values leave the
        // previous age in place.
        if (age > 0 && age < 99) userAge = age;

        String sex = clientInfo.getUserSex();
        // Only "M" or "F" are accepted. Anything else, including null, keeps the previous value.
        if ("M".equals(sex) || "F".equals(sex)) userSex = sex;

        String keyword = clientInfo.getKeyWord();
        if (!StringUtils.isEmpty(keyword)) keyWord = keyword;

    }

    /**
     * Sets and caches the qyid.
     *
     * @param qyid the qyid
     */
    public static void setQyid(String qyid) {
        // Empty or unchanged ids return early, so storage and ConfigManager are updated only on a
        // real change.
        if (StringUtils.isEmpty(qyid) || qyid.equals(SspConfig.qyid)) return;

        SspConfig.qyid = qyid;

        AnalyticsTracker.getInstance(AppContextHolder.getContext()).put("dqyid", qyid); // Set in tracker.
        // "qc_" apps read qyid from customMade (see getQyid), so only other apps forward it to
        // ConfigManager.
        if (!isQcApp()) {
            ConfigManager.getInstance().updateQyid(qyid);
        }
    }

    /**
     * Sets the dimensions string.
     *
     * @param dimensions dimension string.
     */
    public static void setDimensions(String dimensions) {
        // There is no empty check: null or empty is stored and persisted, and getDimensions then
        // falls back to reading storage.
        SspConfig.dimensions = dimensions;
        AnalyticsTracker.getInstance(AppContextHolder.getContext()).put("dims", dimensions);
    }

    /**
     * Sets the request timeout.
     *
     * @param array timeout array
     */
    public static void setTimeouts(JSONArray array) {
        if (array == null || array.length() <= 0) {
            return;
        }

        // Same conversion as getTimeouts: non-numeric entries become 0.
        int[] timeouts = new int[array.length()];

        for (int i = 0; i < array.length(); ++i) {
            timeouts[i] = array.optInt(i);
        }

        SspConfig.timeouts = timeouts;

        // The raw JSON is persisted so getTimeouts can rebuild the array after a restart.
        AnalyticsTracker.getInstance(AppContextHolder.getContext()).put("dmto", array.toString());
    }
}
