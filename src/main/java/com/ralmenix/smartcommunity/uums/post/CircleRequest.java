/*
 * Request body with only a community id, set through make because the field has no setter.
 */
package com.ralmenix.smartcommunity.uums.post;

public class CircleRequest {

    private String communityId;

    public static CircleRequest make(String communityId) {

        CircleRequest request = new CircleRequest();
        request.communityId = communityId;
        return request;
    }
}
