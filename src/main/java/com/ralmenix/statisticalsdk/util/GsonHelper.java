/*
 * Wraps Gson so any object can be turned into a JSON string. getInstance creates the shared
 * instance on its first call, without locking.
 */
package com.ralmenix.statisticalsdk.util;

import com.google.gson.Gson;

public class GsonHelper {
    public static GsonHelper instance;

    public static GsonHelper getInstance()
    {
        if(instance==null){
            instance=new GsonHelper();
        }
        return instance;
    }

    public String toJson2(Object src) {
        Gson gson = new Gson();
        return gson.toJson(src);
    }
}
