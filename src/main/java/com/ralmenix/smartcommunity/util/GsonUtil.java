/*
 * Wraps one shared Gson instance, both for plain conversion and for unpacking server responses
 * whose payload sits under a fixed key of the top-level JSON object. Each parse method reads the
 * whole string into a tree and picks the named field. It then re-serializes each picked object to
 * text and hands it to the shared Gson for the given type.
 */
package com.ralmenix.smartcommunity.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gson封装类
 */
public class GsonUtil {
    private static final String TAG = "GsonUtil";
    private static final String KEY_LIST = "list";
    private static final String KEY_OBJ = "obj";

    /**
     * Public and mutable, so replacing it changes how every method here serializes and parses.
     */
    public static Gson gson = new Gson();

    /**
     * 转换为Json字符串
     *
     * @param obj 对象
     * @return Json字符串
     */
    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * 根据Json字符串和类型创建对象
     *
     * @param json Json字符串
     * @param type 对象类型
     * @param <T>  对象类型
     * @return 对象
     * @throws JsonSyntaxException Json语法异常
     */
    public static <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }


    /**
     * 将Json中list字段的数组解析为对象列表
     *
     * @param json 服务端返回的Json字符串数据
     * @param type 对象类型
     * @return 转换后的对象列表，没有list字段时为空列表
     */
    public static <T> List<T> parseList(String json, Type type) {
        JsonElement jsonElement;
        List<T> list = new ArrayList<T>();

        JsonElement jsonEl = new JsonParser().parse(json);

        // The input must be a JSON object and each array element an object; getAsJsonObject throws
        // IllegalStateException otherwise.
        JsonArray array = jsonEl.getAsJsonObject().getAsJsonArray(KEY_LIST);
        if (array == null) {
            // This list is immutable, unlike the ArrayList returned when the key exists, so
            // callers must not add to the result.
            return Collections.emptyList();
        }
        for (int i = 0; i < array.size(); i++) {
            jsonElement = array.get(i);
            String jsonString = jsonElement.getAsJsonObject().toString();
            // The cast is unchecked, so a wrong type only shows up where the caller reads the
            // element.
            list.add((T) fromJson(jsonString, type));
        }
        return list;
    }

    /**
     * 将Json中obj字段解析为对象
     *
     * @param json 服务端返回的Json字符串数据
     * @param type 对象类型
     * @return 转换后的对象
     */
    public static <T> T parseObject(String json, Type type) throws JsonSyntaxException {

        JsonElement jsonEl = new JsonParser().parse(json);
        JsonElement jsonElement = jsonEl.getAsJsonObject().getAsJsonObject(KEY_OBJ);
        return gson.fromJson(jsonElement.toString(), type);
    }

    /**
     * 将Json中指定字段的数组解析为对象列表
     *
     * @param json 服务端返回的Json字符串数据
     * @param key  数组字段名
     * @param type 对象类型
     * @return 转换后的对象列表
     */
    @Deprecated
    public static <T> List<T> parseListByKey(String json, String key, Type type) {
        JsonElement jsonElement;
        List<T> list = new ArrayList<T>();

        JsonElement jsonEl = new JsonParser().parse(json);

        // Same loop as parseList, but with a key the caller chooses.
        JsonArray array = jsonEl.getAsJsonObject().getAsJsonArray(key);
        for (int i = 0; i < array.size(); i++) {
            jsonElement = array.get(i);
            String jsonString = jsonElement.getAsJsonObject().toString();
            list.add((T) fromJson(jsonString, type));
        }
        return list;
    }
}
