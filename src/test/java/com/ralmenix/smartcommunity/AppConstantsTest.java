package com.ralmenix.smartcommunity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Constants read as the callers name them, with nothing else loaded first.
 */
public class AppConstantsTest {

    @Test
    public void typeIndexMapIsFilledWhenReadThroughConfigKeys() {
        assertEquals(Integer.valueOf(1), AppConstants.ConfigKeys.TYPE_INDEX_MAP.get(AppConstants.ConfigKeys.KEY_TOPIC));
    }
}
