/*
 * Builds ad-service paths by prefixing HOST; for example BaseUrl("ad/api/customAd") returns
 * "/ad/api/customAd".
 */
package com.brabevel.yesdk.comm.network

/**
 * 广告服务的接口地址
 */
object URL {

    /*  广告服务根路径：广告服务未接入，请求由 NetWorkUtils 按本地配置应答  */
    private const val HOST = "/"

    fun BaseUrl(path: String): String {
        return HOST + path
    }
}
