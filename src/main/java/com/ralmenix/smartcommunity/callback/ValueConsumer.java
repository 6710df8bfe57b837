/*
 * Callback that receives one value of type T through accept.
 */
package com.ralmenix.smartcommunity.callback;

public interface ValueConsumer<T> {
    void accept(T value);
}
