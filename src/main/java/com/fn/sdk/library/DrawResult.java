/*
 * Each constructor sets just one of single or list and leaves the other null. Callers read the
 * getter that matches the constructor used.
 */
package com.fn.sdk.library;

import com.fn.sdk.api.draw.FnDrawData;

import java.util.List;

public class DrawResult {

    public FnDrawData single;

    public List<FnDrawData> list;

    public DrawResult(FnDrawData single, AdInfo info) {
        this.single = single;
    }

    public DrawResult(List<FnDrawData> list, AdInfo info) {
        this.list = list;
    }

    public List<FnDrawData> getList() {
        return list;
    }

    public FnDrawData getSingle() {
        return single;
    }
}
