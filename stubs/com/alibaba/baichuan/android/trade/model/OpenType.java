// Stand-in for Alibaba Baichuan trade (com.alibaba.baichuan.android.trade.model): where a page opens.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType { Auto, Native }
