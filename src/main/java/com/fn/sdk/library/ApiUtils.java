/*
 * Static helpers for generic-type reflection and HTTP requests. getTypeArgumentClass and
 * resolveRawClass find a concrete Class among a generic interface's type arguments.
 * getRequestHeaders builds the default header map from FnConfig's device info, the client IP and
 * the last known location. postRequest and getRequest pass a request to
 * HttpRequester.getInstance().post, wrapping the caller's AdResultListener in ResponseHandler or
 * in DataCallbackAdapter respectively.
 */
package com.fn.sdk.library;

import com.fn.sdk.common.location.model.LocationData;
import com.fn.sdk.config.FnConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ApiUtils {

    /**
     * One index picks both the generic interface and its type argument. With 0, an object whose
     * first interface is Listener<Foo> yields Foo; with 1 it reads the second argument of the
     * second interface. A raw interface throws ClassCastException, and an index past either array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static Class<?> getTypeArgumentClass(Object paramObject, int arrayPosition) {
        Type type = ((ParameterizedType) paramObject.getClass().getGenericInterfaces()[arrayPosition]).getActualTypeArguments()[arrayPosition];
        return resolveRawClass(type, arrayPosition);
    }

    /**
     * Walks nested generics, taking the argument at the same position at every level. For
     * List<Map<String, Integer>> at position 0 it goes List to Map<String, Integer> to String and
     * returns String. The raw type of a ParameterizedType is never returned.
     */
    public static Class<?> resolveRawClass(Type paramType, int arrayPosition) {
        if ((paramType instanceof Class)) {
            return (Class) paramType;
        }
        if ((paramType instanceof ParameterizedType)) {
            return resolveRawClass(((ParameterizedType) paramType).getActualTypeArguments()[arrayPosition], arrayPosition);
        }
        // Wildcards, type variables, generic arrays and null all fall through to this exception.
        // The class-name text defaults to "null" so the message can still be built for null input.
        String className = "null";
        if (paramType != null) {
            className = paramType.getClass().getName();
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, but <" + paramType + "> is of type " + className);
    }

    /**
     * 网络请求默认headers
     */
    public static Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<>();
        // When FnConfig.deviceInfo is null the returned map is empty, so none of these headers,
        // not even os, are sent.
        if (FnConfig.deviceInfo != null) {
            headers.put("App-Name", FnConfig.deviceInfo.getAppId());
            headers.put("App-Package", FnConfig.deviceInfo.getAppSecret());
            headers.put("App-Version", FnConfig.deviceInfo.getPlacementCode());
            headers.put("App-Version-Code", FnConfig.deviceInfo.getChannelName());
            headers.put("M-Brand", FnConfig.deviceInfo.getAdId());
            headers.put("M-Model", FnConfig.deviceInfo.getAdSlot());
            headers.put("System-Version", FnConfig.deviceInfo.getAdType());
            headers.put("Device-Id", FnConfig.deviceInfo.getChannelId());
            headers.put("Sdk-Version", FnConfig.deviceInfo.getOwnerName());
            headers.put("Imei-Id", FnConfig.deviceInfo.getSourceId());
            headers.put("Oaid-Id", FnConfig.deviceInfo.getChannelId());
            headers.put("Brand-Identifier", FnConfig.deviceInfo.getRemark());
            // This value comes straight from FnConfig rather than from deviceInfo.
            headers.put("Data-Bind-Bytes", FnConfig.DataBindBytes);
            headers.put("System-Kernel-Version", FnConfig.deviceInfo.getExtraInfo());
            headers.put("os", "android");
            headers.put("Ad-Id", "");
            headers.put("mac", FnConfig.deviceInfo.getExtraData());
            // The client IP is resolved from the application context held by FnConfig.config().
            headers.put(
                    "Client-Ip",
                    NetworkUtils.getClientIp(FnConfig.config().getApplicationContext()));
            LocationData data = LocationProvider.getInstance().getLocationData();
            // With no location data, both coordinate headers are still sent, as empty strings.
            headers.put("Point-Lng", data != null ? String.valueOf(data.getLongitude()) : "");
            headers.put("Point-Lat", data != null ? String.valueOf(data.getLatitude()) : "");
        }
        return headers;
    }

    public static <T> void postRequest(String url, Map<String, String> params, AdResultListener<T> callback) {
        HttpRequester.getInstance().post(url, params, new ResponseHandler(callback));
    }

    public static <T> void getRequest(String url, Map<String, String> params, AdResultListener<T> callback) {
        HttpRequester.getInstance().post(url, params, new DataCallbackAdapter(callback));
    }
}
