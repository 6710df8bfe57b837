package com.fn.sdk.httpapi.databean.initsdk;

import java.util.List;

/**
 * Response bean of the SDK init request: the channels to start and the reporting mode. Filled by
 * fastjson through the public fields.
 */
public class InitRequestResponse {
    public List<ItemInitSdk> list;
    /**
     * 1 releases the report cache, 2 sends cached events every report_rate seconds.
     */
    public int is_regular_reporting;
    public int report_rate;

    public List<ItemInitSdk> getList() {
        return list;
    }

    public int getIs_regular_reporting() {
        return is_regular_reporting;
    }

    public int getReport_rate() {
        return report_rate;
    }

    /**
     * One channel to initialise, with its third-party app and ad ids.
     */
    public static class ItemInitSdk {
        public String appId;
        public String ads_id;
        public String channelNumber;
        public String thirdChannel;
        public int thirdNum;
        public String thirdUrl;
        public String thirdAppKey;
        public String thirdSecret;
        public String thirdAppId;
        public String thirdAdsId;

        public String getAppId() {
            return appId;
        }

        public String getAds_id() {
            return ads_id;
        }

        public String getChannelNumber() {
            return channelNumber;
        }

        public String getThirdChannel() {
            return thirdChannel;
        }

        public int getThirdNum() {
            return thirdNum;
        }

        public String getThirdUrl() {
            return thirdUrl;
        }

        public String getThirdAppKey() {
            return thirdAppKey;
        }

        public String getThirdSecret() {
            return thirdSecret;
        }

        public String getThirdAppId() {
            return thirdAppId;
        }

        public String getThirdAdsId() {
            return thirdAdsId;
        }
    }
}
