/*
 * Five constants naming banner slots, with no data or behavior attached.
 */
package com.ralmenix.smartcommunity.ui.widget.cycleadvertisement;

public enum  AdsPosition {
    ZAKER_BANNER,

    LIFE_BANNER,

    DOOR_GUARD_BANNER,

    MY_ORDER_BANNER,

    MALL_BANNER
}
