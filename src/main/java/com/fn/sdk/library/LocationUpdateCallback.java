/*
 * Callback contract for location updates: generic events with a Bundle, boolean results, coded
 * errors and location-based ad events.
 */
package com.fn.sdk.library;

import android.os.Bundle;

import com.fn.sdk.common.location.model.LocationData;

public interface LocationUpdateCallback {
    void onEvent(String str, int type, Bundle bundle);

    void onResult(String str, boolean flag);

    void onError(int code, String str);

    void onAdEvent(LocationData locationData);
}
