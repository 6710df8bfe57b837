/*
 * Converts OneWay SDK error enums into integer codes used in error reports. Each listed enum gets
 * a fixed code from 7001 to 7013; an enum missing from the table, or null, yields 7000.
 */
package com.brabevel.yesdk.comm.platform.ow

import mobi.oneway.export.enums.OnewaySdkError

private val sdkError = mapOf(
    OnewaySdkError.NOT_CONFIGURED to 7001,
    OnewaySdkError.NOT_INITIALIZED to 7002,
    OnewaySdkError.INITIALIZE_FAILED to 7003,
    OnewaySdkError.INVALID_ARGUMENT to 7004,
    OnewaySdkError.VIDEO_PLAYER_ERROR to 7005,
    OnewaySdkError.INIT_SANITY_CHECK_FAIL to 7006,
    OnewaySdkError.AD_BLOCKER_DETECTED to 7007,
    OnewaySdkError.FILE_IO_ERROR to 7008,
    OnewaySdkError.DEVICE_ID_ERROR to 7009,
    OnewaySdkError.SHOW_ERROR to 7010,
    OnewaySdkError.INTERNAL_ERROR to 7011,
    OnewaySdkError.CAMPAIGN_NO_FILL to 7012,
    OnewaySdkError.LOAD_ERROR to 7013
)

/**
 * A null key is never present in the map, so a null argument falls through to 7000, as does any
 * enum not listed.
 */
fun getOWSdkError(errorEnum: OnewaySdkError?): Int = sdkError[errorEnum]
        ?: 7000
