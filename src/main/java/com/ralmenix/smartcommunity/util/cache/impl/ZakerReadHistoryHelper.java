/*
 * Records which articles have been read by storing each read id as a key in KeyValueStore. Lookups
 * are answered from two process-wide sets. readZaker adds the id to the read set and writes it to
 * the store. isZakerReaded checks both sets first and queries the store only for ids it has not
 * seen before.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import android.text.TextUtils;


import java.util.HashSet;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

/**
 * The two sets cache KeyValueStore lookups in memory, so each id hits the store at most once per
 * process until it is read.
 */
public class ZakerReadHistoryHelper {

    private static HashSet<String> mReadedIDs = new HashSet<>();
    private static HashSet<String> mUnReadedIDs = new HashSet<>();

    /**
     * Stored only as the value; isZakerReaded checks just that the key exists.
     */
    private static final String READ_PADDING = "i read";

    public static boolean isZakerReaded(String zakerId){
        // A null or empty id counts as unread and is neither cached nor looked up.
        if(TextUtils.isEmpty(zakerId)){
            return false;
        }

        //优化查找
        if(mReadedIDs.contains(zakerId)){
            return true;
        }
        else if(mUnReadedIDs.contains(zakerId)){
            return false;
        }

        KeyValueStore store = KeyValueStore.getInstance(MerchantApp.getInstance());
        final boolean exists = store.exists(zakerId);

        if(exists){
            mReadedIDs.add(zakerId);
        }else{
            mUnReadedIDs.add(zakerId);
        }

        return exists;
    }


    public static void readZaker(String zakerId){

        if(TextUtils.isEmpty(zakerId)){
            return;
        }

        mReadedIDs.add(zakerId);
        // Keeps the two sets disjoint after an id that was looked up earlier as unread gets read.
        mUnReadedIDs.remove(zakerId);

        KeyValueStore store = KeyValueStore.getInstance(MerchantApp.getInstance());
        // The sets are updated before the store write, so a lookup made in this process returns
        // true even before the store has the key.
        store.put(zakerId, READ_PADDING);
    }


}
