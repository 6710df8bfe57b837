/*
 * Turns the combined replies of several upload requests into one array of numeric codes, one per
 * reply in the same order, for UploadResultConsumer. A null or empty input yields null.
 */
package com.ralmenix.smartcommunity.controller;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import io.reactivex.functions.Function;

import java.util.List;

class ResponseCodeMapper implements Function<Object[], int[]> {
    final StatisticsUploader controller;
    final List responses;

    ResponseCodeMapper(StatisticsUploader statisticsUploader, List list) {
        controller = statisticsUploader;
        responses = list;
    }

    @Override
    public int[] apply(Object[] objects) throws Exception {
        if (objects != null && objects.length != 0) {
            // The array is sized by the request list passed at construction, and each element of
            // objects must be a ResponseJson or the cast throws.
            int[] result = new int[responses.size()];
            ResponseJson responseJson;
            for (int i = 0; i < objects.length; i++) {
                responseJson = (ResponseJson) objects[i];
                result[i] = responseJson.getCodeInt();
            }
            return result;
        } else
            return null;
    }
}
