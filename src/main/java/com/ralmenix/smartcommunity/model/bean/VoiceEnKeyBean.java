/*
 * Carries a response that lists voice keys, each paired with a month string. The outer bean
 * inherits ResponseJson, and its toString prints the list, which in turn calls each VoiceEnKey's
 * toString.
 */
package com.ralmenix.smartcommunity.model.bean;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.util.List;

public class VoiceEnKeyBean extends ResponseJson {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<VoiceEnKey> voiceKeys;

    public List<VoiceEnKey> getVoiceKeys() {
        return voiceKeys;
    }

    public void setVoiceKeys(List<VoiceEnKey> voiceKeys) {
        this.voiceKeys = voiceKeys;
    }

    @Override
    public String toString() {
        return "VoiceEnKeyBean{" +
                "voiceKeys=" + voiceKeys +
                '}';
    }

    /**
     * A non-static inner class, so creating one needs an enclosing VoiceEnKeyBean instance.
     */
    public class VoiceEnKey {
        private String month;
        private String key;

        public String getKey() {
            return key;
        }

        public String getMonth() {
            return month;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        @Override
        public String toString() {
            return "VoiceEnKey{" +
                    "month='" + month + '\'' +
                    ", key='" + key + '\'' +
                    '}';
        }
    }
}
