/*
 * Supplies the Retrofit library's settings from app state: a fixed 10000 ms (10 s) connect
 * timeout, network availability from NetworkUtil, and API config values read from the
 * ServerConfigDAO cache.
 */
package com.ralmenix.smartcommunity;

import com.belrelor.retrofitlibrary.ApiConfigProvider;
import com.belrelor.retrofitlibrary.RetrofitConfiguration;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.util.NetworkUtil;

public class RetrofitConfigProvider implements RetrofitConfiguration, ApiConfigProvider {

    /**
     * Holder-class idiom: the JVM creates the single instance when getInstance first touches
     * SingletonHolder.
     */
    public static RetrofitConfigProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String getServicesHost() {
        return null;
    }

    @Override
    public long getConnectTimeout() {
        return 10000;
    }

    @Override
    public boolean isNetworkAvailable() {
        // Any network type other than 0 counts as available.
        return NetworkUtil.getNetworkType(MerchantApp.getInstance()) != 0;
    }

    @Override
    public String getApiConfig(String key) {
        return ServerConfigDAO.getCached(key);
    }

    private static class SingletonHolder {
        private static RetrofitConfigProvider INSTANCE = new RetrofitConfigProvider();
    }
}
