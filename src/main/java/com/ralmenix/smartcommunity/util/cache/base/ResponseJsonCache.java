/*
 * Cache entity whose ResponseJson fields are given the result "-100" before each save. A copy
 * reloaded later therefore holds that marked result rather than the server's. onBeforeSaved uses
 * reflection over the fields declared by the runtime class and rewrites each non-null ResponseJson
 * it finds.
 */
package com.ralmenix.smartcommunity.util.cache.base;

import com.ralmenix.smartcommunity.uums.response.ResponseJson;

import java.lang.reflect.Field;

public abstract class ResponseJsonCache extends CacheEntity {

    protected void dirtyResponseJson(ResponseJson responseJson){
        if(responseJson != null){
            responseJson.setResult("-100");
        }
    }

    /**
     * A null response counts as not valid.
     */
    protected boolean isCacheResponseValid(ResponseJson responseJson) {
        return responseJson != null && responseJson.isSuccess();
    }

    @Override
    public void onBeforeSaved() {
        // getDeclaredFields returns only the runtime class's own fields, so ResponseJson fields
        // inherited from an intermediate superclass are not marked. A reflection failure is
        // printed, and the save still goes ahead.
        try {
            //保存所有的字段对象
            Field[] declaredFields  = this.getClass().getDeclaredFields();
            //迭代所有字段
            for (Field field : declaredFields) {
                //设置访问权限
                field.setAccessible(true);
                //取的字段值
                final Object value = field.get(this);
                if(value != null && value instanceof ResponseJson){
                    dirtyResponseJson((ResponseJson) value);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
