package com.brabevel.yesdk.listener

/**
 * 插屏视频素材回调（已废弃，不再回调）
 */
interface InterstitialMediaListener
