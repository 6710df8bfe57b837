package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

/**
 * The inline comments give each code's meaning; the fields are read directly.
 */
public class ThirdAdsConfigBean extends ResponseJson  {
    public int startAdCfg;//0 不显示 1只显示广点通 2 只显示穿山甲3先显示广点通再显示穿山甲 4 先显示穿山甲再显示广点通5 先显示我们自己的广点通
    public String startAdSlot;//广点通广告位id
    public int thirdAd; //0 已经登录过之后不显示第三方广告 1显示第三方广告
    public int wuganOnoff;
}
