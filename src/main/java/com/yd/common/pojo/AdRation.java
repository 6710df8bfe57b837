package com.yd.common.pojo;

import java.util.List;

/**
 * The placement's configuration: the SDK's own ads to show, else the networks to ask in order.
 */
public class AdRation {
    public String uuid;
    public int adCount;
    public List<AdInfoPoJo> adInfos;
    public List<Ration> advertiser;
}
