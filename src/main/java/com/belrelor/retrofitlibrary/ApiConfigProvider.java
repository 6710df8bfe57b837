/*
 * Single-method contract returning an API configuration string for a caller-supplied separator.
 */
package com.belrelor.retrofitlibrary;

public interface ApiConfigProvider {
    String getApiConfig(String separator);
}
