// Stand-in for the Baidu Mobads ad SDK: text sizes of the content pages.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
