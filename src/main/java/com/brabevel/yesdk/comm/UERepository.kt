/*
 * Builds request parameter maps for ad initialization, ad refresh and custom ads, and wraps
 * NetWorkUtils.doHttpRequest to download a bitmap or fetch a parsed object. Every parameter map
 * carries the package name from AppUtils and Constants.TYPE as app_type. The two network helpers
 * pass NetWorkUtils success and failure callbacks on to the caller's UENetworkResult; getObject
 * casts its result to T first.
 */
package com.brabevel.yesdk.comm

import android.content.Context
import android.graphics.Bitmap
import com.brabevel.yesdk.comm.event.UENetworkResult
import com.brabevel.yesdk.comm.network.NetWorkUtils
import com.brabevel.yesdk.comm.network.URL
import com.brabevel.yesdk.utils.AppUtils
import com.brabevel.yesdk.utils.UESpUtils

object UERepository {

    /*  设置请求类型    */
    const val GET = "GET"
    /**
     * getBitMap always uses GET, while getObject sends whichever method string the caller passes.
     */
    const val POST = "POST"

    /**
     * 请求广告初始化数据
     * */
    inline fun <reified T : Any> getInitData(context: Context, appId: String, result: UENetworkResult<T>) {
        val params = HashMap<String, String>()
        params["app_id"] = appId  //应用的id
        params["package_name"] = AppUtils.getPackageName(context)  //包名
        params["app_type"] = Constants.TYPE //应用类型

    }

    /**
     * 请求广告数据
     * @param context 上下文
     * @param errorP 上一个失败的广告平台，为0时不传
     * @param adId 广告位置的平台id
     * */
     inline fun <reified T : Any> refreshAd(context: Context,errorP:Int,  adId : String, adType : String, result: UENetworkResult<T>) {
        val params =HashMap<String, String>()
        // The app id is read from the stored "ye_id" value; if UESpUtils returns null, the !!
        // throws a NullPointerException, so that value must already be stored.
        params["app_id"] = UESpUtils.getString(context,"ye_id")!!
        params["ad_id"] =adId
        // Zero means there was no earlier failure, so last_platform is omitted; for example,
        // errorP = 4 adds last_platform = "4".
        if (errorP!= 0){
            //重新拉取广告刚才报错的平台
            params["last_platform"] = errorP.toString()// 上一个失败的平台
        }
         params["speplat"] = "ksqw"//强制平台渠道
        params["sv"] = Constants.SV
        params["package_name"] = AppUtils.getPackageName(context)  //包名
        params["app_type"] = Constants.TYPE
        params["ad_type"] = adType// 广告类型
         /* 广告类型》 SPLASH-1、INTERSTITIAL-2、BANNER-3、STREAM-4、FULL_SCREEN_V-5、DRAW_STREAM-6、REWARD-7 */
         when(adType){
             //开屏
             Constants.TYPE_SPLASH ->{

             }
             //插屏广告
             Constants.TYPE_INTERSTITIAL ->{

             }
             //banner广告
             Constants.TYPE_BANNER ->{

             }
             //信息流广告
             Constants.TYPE_STREAM ->{

             }
             //全屏视频
             Constants.TYPE_FULL_SCREEN_V ->{

             }
             //draw信息流广告
             Constants.TYPE_DRAW_STREAM ->{

             }
             //激励视频
             Constants.TYPE_REWARD ->{

             }
         }

    }

    /**
     * 请求自定义广告数据
     * */
    inline fun <reified T : Any> requestCustomAd(context: Context,appId: String,adId: String,adType: String, result: UENetworkResult<T>) {
        val params = HashMap<String, String>()
        params["app_id"] = appId  //应用的id
        params["ad_id"] = adId // 广告ID
        params["sv"] = Constants.SV
        params["package_name"] = AppUtils.getPackageName(context)  //包名
        params["app_type"] = Constants.TYPE
        params["ad_type"] = adType

    }

    /**
     * 请求bitmap文件
     * */
    fun getBitMap(url: String, timeout:Int, result: UENetworkResult<Bitmap>){
        // The bitmap may be null on success and is handed to result as is.
        NetWorkUtils.doHttpRequest(
            UERepository.GET, url, timeout,
            object : NetWorkUtils.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap?) {
                    result.onSuccess(bitmap)
                }

                override fun onFailed(code: Int, e: Exception?) {
                    result.onFailed(code,e)
                }
            })
    }
    /**
     * 请求并解析为指定类型的对象
     * */
    fun <T : Any> getObject(method: String, url : String,params : HashMap<String, String>, cls : Class<T>,result: UENetworkResult<T>){
        val methodType =method
        // The caller's url goes through URL.BaseUrl, and the address it returns is what
        // doHttpRequest receives.
        val finalURL = URL.BaseUrl(url) //最终地址的URL
        NetWorkUtils.doHttpRequest(methodType,finalURL,params,cls,
            object : NetWorkUtils.ObjectCallback{
                override fun onSuccess(data: Any?) {
                    // The callback delivers Any?, and because of erasure this cast does not check
                    // against cls, so a wrong type fails only where the caller uses the value.
                    @Suppress("UNCHECKED_CAST")
                    result.onSuccess(data as T?)

                }

                override fun onFailed(code: Int, e: Exception?) {
                    result.onFailed(code,e)
                }
            })
    }
}
