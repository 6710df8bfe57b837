/*
 * Declares the single reset hook that the cache managers here implement.
 */
package com.ralmenix.smartcommunity.cache;

public interface Resettable {
    void reset();
}
