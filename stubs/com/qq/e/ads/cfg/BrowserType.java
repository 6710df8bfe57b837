// Stand-in for the Tencent GDT (YLH) ad SDK: where a clicked ad opens.
package com.qq.e.ads.cfg;

public enum BrowserType {
    Inner
}
