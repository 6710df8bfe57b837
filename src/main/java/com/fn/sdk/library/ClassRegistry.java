/*
 * Synchronized map from a string key to a class, used to find classes by key at run time.
 */
package com.fn.sdk.library;

import android.text.TextUtils;

import java.util.HashMap;

public class ClassRegistry {

    public HashMap<String, Class<?>> classMap = new HashMap<>();

    public synchronized Class<?> findClass(String key) {
        return classMap.containsKey(key) ? classMap.get(key) : null;
    }

    /**
     * An empty key or null class returns false; a duplicate key returns true but keeps the class
     * registered first.
     */
    public synchronized boolean registerClass(String key, Class<?> cls) {
        if (TextUtils.isEmpty(key) || cls == null) {
            return false;
        }
        if (!classMap.containsKey(key)) {
            classMap.put(key, cls);
        }
        return true;
    }
}
