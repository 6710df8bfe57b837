/*
 * Holds one face id, fixed at construction and readable through its getter.
 */
package com.ralmenix.smartcommunity.network.request;

public class FaceDetailRequest {

    private String faceId;

    public FaceDetailRequest(String faceId) {
        this.faceId = faceId;
    }

    public String getFaceId() {
        return faceId;
    }
}
