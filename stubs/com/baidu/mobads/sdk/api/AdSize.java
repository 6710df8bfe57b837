// Stand-in for the Baidu Mobads ad SDK: the kinds of banner.
package com.baidu.mobads.sdk.api;

public enum AdSize {
    Banner
}
