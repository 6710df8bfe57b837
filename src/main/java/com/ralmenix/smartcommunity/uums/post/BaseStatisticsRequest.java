/*
 * Request body that carries one generic list of items on top of RequestBaseBody.
 */
package com.ralmenix.smartcommunity.uums.post;

import java.util.List;

public class BaseStatisticsRequest<T> extends RequestBaseBody {
    private List<T> list;

    public BaseStatisticsRequest(List<T> list) {
        this.list = list;
    }
}
