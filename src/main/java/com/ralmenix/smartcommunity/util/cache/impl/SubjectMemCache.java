/*
 * Keeps an in-memory paged list of subjects from PagedCache and either finds one by specialId or
 * returns the last one loaded. Both return null when the cache is empty.
 */
package com.ralmenix.smartcommunity.util.cache.impl;

import android.text.TextUtils;

import com.ralmenix.smartcommunity.model.bean.MSubject;
import com.ralmenix.smartcommunity.util.cache.base.PagedCache;

public class SubjectMemCache extends PagedCache<MSubject> {

    private int tryFindSubjectIndex(String subjectId) {

        // An empty id or an empty cache gives -1 without scanning; otherwise the first subject
        // whose specialId equals the id wins.
        if (!TextUtils.isEmpty(subjectId) && !mDatas.isEmpty()) {

            for (int i = 0, size = mDatas.size(); i < size; i++) {
                if (subjectId.equals(mDatas.get(i).specialId)) {
                    return i;
                }
            }
        }
        return -1;

    }

    public MSubject tryFindSubject(String subjectId) {
        int index = tryFindSubjectIndex(subjectId);
        if (index == -1) {
            return null;
        }
        return  mDatas.get(index);
    }

    public MSubject getLastSubject() {
        if (!mDatas.isEmpty()) {
            return  mDatas.get(mDatas.size()-1);
        }

        return null;
    }
}
