package com.brabevel.yesdk.listener

/**
 * 下载确认的回执（已废弃的下载确认监听使用）
 */
interface UEConfirmCallBack
