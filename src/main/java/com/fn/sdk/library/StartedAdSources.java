/*
 * Collects started ad sources in a list created on first use. Both methods lock the instance, so
 * creating the list and appending to it cannot race.
 */
package com.fn.sdk.library;

import java.util.ArrayList;
import java.util.List;

public class StartedAdSources {

    public List<QueueItem> items;

    /**
     * Returns the live list rather than a copy, so iterating it outside this lock is not guarded
     * against concurrent addItem calls.
     */
    public synchronized List<QueueItem> getItems() {
        if(null==items){
            items=new ArrayList<>();
        }
        return items;
    }

    public synchronized void addItem(String key, AdInfo adBean){
        if(null==items){
            items=new ArrayList<>();
        }
        QueueItem item=this.new QueueItem(key,adBean);
        items.add(item);
    }


    public class QueueItem{
        public AdInfo adSource;

        public QueueItem(String key,AdInfo adSource){
            this.adSource=adSource;
        }

        public AdInfo getAdSource() {
            return adSource;
        }
    }
}
