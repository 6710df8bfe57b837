/*
 * Downloads image assets and answers ad-service requests locally. The bitmap overload runs a real
 * HttpURLConnection request on a cached thread pool. The object overload does no I/O and builds
 * the reply on the calling thread, picking for the ad type the first initialized platform other
 * than the last failed one. Both overloads deliver results by posting to a Handler on the main
 * looper.
 */
package com.brabevel.yesdk.comm.network

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.brabevel.yesdk.comm.Constants
import com.brabevel.yesdk.comm.holder.BDAdManagerHolder
import com.brabevel.yesdk.comm.holder.GDTAdManagerHolder
import com.brabevel.yesdk.comm.holder.IMBAdManagerHolder
import com.brabevel.yesdk.comm.holder.KSAdManagerHolder
import com.brabevel.yesdk.comm.holder.MTGAdManagerHolder
import com.brabevel.yesdk.comm.holder.OWAdManagerHolder
import com.brabevel.yesdk.comm.holder.TTAdManagerHolder
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.util.concurrent.Executors

object NetWorkUtils {

    interface BitmapCallback {
        fun onSuccess(bitmap: Bitmap?)
        fun onFailed(code: Int, e: Exception?)
    }

    interface ObjectCallback {
        fun onSuccess(data: Any?)
        fun onFailed(code: Int, e: Exception?)
    }

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Cached pool: each download reuses an idle thread or starts a new one, with no upper bound.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * 各广告类型可选的联盟平台，顺序即优先级；自有平台(6)的素材只在广告服务上，不参与选择
     * 广告类型》 SPLASH-1、INTERSTITIAL-2、BANNER-3、STREAM-4、FULL_SCREEN_V-5、DRAW_STREAM-6、REWARD-7
     */
    private val typePlatforms = mapOf(
        Constants.TYPE_SPLASH to listOf(1, 2, 4, 7, 8, 9),
        Constants.TYPE_INTERSTITIAL to listOf(1, 2, 4, 8, 9),
        Constants.TYPE_BANNER to listOf(1, 2, 4, 5, 8),
        Constants.TYPE_STREAM to listOf(1, 2, 9),
        Constants.TYPE_FULL_SCREEN_V to listOf(1, 2, 5, 7, 9),
        Constants.TYPE_DRAW_STREAM to listOf(1, 9),
        Constants.TYPE_REWARD to listOf(1, 2, 4, 5, 7, 9)
    )

    /**
     * 下载图片素材，结果回到主线程
     */
    fun doHttpRequest(method: String, url: String, timeout: Int, callback: BitmapCallback) {
        executor.execute {
            var conn: HttpURLConnection? = null
            try {
                // A non-HTTP URL fails this cast; the exception is caught below and reported as
                // code -1.
                conn = java.net.URL(url).openConnection() as HttpURLConnection
                conn.requestMethod = method
                conn.connectTimeout = timeout
                conn.readTimeout = timeout
                // responseCode sends the request; only 200 is decoded, and any other status such
                // as 204 or 404 goes to onFailed with that code and a null exception.
                val code = conn.responseCode
                if (code == HttpURLConnection.HTTP_OK) {
                    // decodeStream returns null for data it cannot decode, so onSuccess can
                    // receive null.
                    val bitmap = conn.inputStream.use { BitmapFactory.decodeStream(it) }
                    mainHandler.post { callback.onSuccess(bitmap) }
                } else {
                    mainHandler.post { callback.onFailed(code, null) }
                }
            } catch (e: Exception) {
                // -1 marks failures that have no HTTP status, such as a malformed URL or a
                // timeout.
                mainHandler.post { callback.onFailed(-1, e) }
            } finally {
                conn?.disconnect()
            }
        }
    }

    /**
     * 请求广告服务并把应答解析为 cls，结果回到主线程。
     * 广告服务未接入：广告位配置按本地已初始化的联盟平台应答（跳过上次失败的平台），
     * 广告位 id 即调用方配置的广告位 id；自有平台素材没有，应答无广告
     */
    fun doHttpRequest(method: String, url: String, params: HashMap<String, String>, cls: Class<*>, callback: ObjectCallback) {
        val body = if (url.endsWith("ad/api/customAd")) {
            mapOf("code" to 0, "msg" to "暂无广告")
        } else {
            val adType = params["ad_type"]
            // A missing or non-numeric last_platform becomes 0, which matches no listed platform,
            // so nothing is skipped.
            val lastPlatform = params["last_platform"]?.toIntOrNull() ?: 0
            // Example: for TYPE_BANNER with last_platform 2, the order 1, 2, 4, 5, 8 becomes 1, 4,
            // 5, 8 and the first initialized one wins; an unknown ad_type gives null.
            val platform = typePlatforms[adType]?.firstOrNull { it != lastPlatform && isInit(it) }
            if (platform == null) {
                mapOf("code" to 0, "msg" to "没有可用的广告平台")
            } else {
                mapOf(
                    "code" to 1, "msg" to "success",
                    "data" to mapOf(
                        "app_id" to params["app_id"], "ad_id" to params["ad_id"],
                        "platform" to platform, "ad_type" to adType?.toInt()
                    )
                )
            }
        }
        // Round-tripping the map through JSON lets Gson fill the caller's class by field name.
        val data = gson.fromJson(gson.toJson(body), cls)
        mainHandler.post { callback.onSuccess(data) }
    }

    private fun isInit(platform: Int): Boolean {
        // Ids not handled here count as not initialized and are never chosen.
        return when (platform) {
            Constants.C_PLATFORM -> TTAdManagerHolder.isInit()
            Constants.g_PLATFORM -> GDTAdManagerHolder.isInit()
            Constants.B_PLATFORM -> BDAdManagerHolder.getSInit()
            Constants.M_PLATFORM -> MTGAdManagerHolder.isInit()
            Constants.OW_PLATFORM -> OWAdManagerHolder.isInit()
            Constants.IMB_PLATFORM -> IMBAdManagerHolder.isInit()
            Constants.KS_PLATFORM -> KSAdManagerHolder.isInit()
            else -> false
        }
    }
}
