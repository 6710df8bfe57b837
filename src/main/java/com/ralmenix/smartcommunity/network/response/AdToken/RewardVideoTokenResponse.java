/*
 * Status response whose data object carries the safeKey; data stays null unless deserialization
 * fills it.
 */
package com.ralmenix.smartcommunity.network.response.AdToken;

import com.ralmenix.smartcommunity.network.response.base.HttpStatus;

/**
 * 激励视频的 token (safeKey)
 */
public class RewardVideoTokenResponse extends HttpStatus {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String safeKey;

        public String getSafeKey() {
            return safeKey;
        }
    }
}
