/*
 * Contract for request objects that can take a replacement token and render themselves as JSON
 * text.
 */
package com.ralmenix.smartcommunity.network.request.base;

public interface HoriRequest<T> {
    void updateToken(String token);

    String toJson();
}
