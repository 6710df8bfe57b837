/*
 * Generic response whose payload is one list of T, with a setter so callers can replace it.
 */
package com.ralmenix.smartcommunity.uums.response;

import java.util.List;

/**
 * 带列表的应答
 */
public class ListResponseJson<T> extends ResponseJson {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
