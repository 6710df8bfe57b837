/*
 * Checks Build.MODEL against a fixed list of model-name prefixes, so callers can tell whether the
 * current device is one of the listed models that need a null EGL context.
 */
package com.ralmenix.codec.model;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * Prefix list of device models whose renderers need a null EGL context (useNullEglContext).
 */
public class ModelMatcher {
    private static final String[] MODEL_PREFIXES = new String[]{
            "HUAWEI P6-",
            "HUAWEI P2-",
            "HUAWEI MT1-",
            "U9510",
    };

    private static final List<String> MODEL_LIST = Arrays.asList(MODEL_PREFIXES);

    /**
     * The prefix test is case-sensitive and returns on the first match. For example, a model
     * "HUAWEI P6-x" matches "HUAWEI P6-" and returns true, while an empty model string matches no
     * prefix and returns false.
     */
    public static boolean useNullEglContext() {
        for (String MODEL_PREFIX : MODEL_PREFIXES) {
            if (Build.MODEL.startsWith(MODEL_PREFIX)) {
                return true;
            }
        }
        return false;
    }
}
