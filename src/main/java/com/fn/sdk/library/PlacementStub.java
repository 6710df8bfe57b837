/*
 * getPlacementId throws a NullPointerException on every call, because its body throws null.
 */
package com.fn.sdk.library;

public class PlacementStub {

    public String getPlacementId() {
        throw null;
    }
}
