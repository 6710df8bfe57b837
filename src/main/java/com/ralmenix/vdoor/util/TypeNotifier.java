/*
 * An Observable that remembers the first type recorded for each key. It notifies observers with
 * the key on every recordType call, even when the key already had a type, and ignores a null key
 * without notifying.
 */
package com.ralmenix.vdoor.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class TypeNotifier extends Observable {

    private Map<Object, Integer> typeMap = new HashMap<>();

    public void recordType(int type, Object key) {
        if (key == null) {
            return;
        }
        if (!typeMap.containsKey(key)) {
            typeMap.put(key, type);
        }
        setChanged();
        notifyObservers(key);
    }

    public int getType(Object key) {
        // The stored Integer is unboxed, so a key never recorded, or cleared since, throws
        // NullPointerException.
        return typeMap.get(key);
    }


    public void clear() {
        typeMap.clear();
    }
}
