/*
 * Read-only settings contract: connection timeout, services host and a network-availability check.
 */
package com.belrelor.retrofitlibrary;

public interface RetrofitConfiguration {
    long getConnectTimeout();

    String getServicesHost();

    boolean isNetworkAvailable();
}
