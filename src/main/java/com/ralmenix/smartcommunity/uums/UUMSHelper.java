/*
 * Builds the JSON strings that are posted to the server. Each method puts a body inside a
 * header-plus-body envelope and serializes it with a new Gson. The PostJson methods read the token
 * from the UUMS instance given to the constructor at call time. The SpecialPostJson methods
 * instead put an MD5 digest of a fixed key plus the timestamp in the header. Each timestamp is the
 * current local time formatted as fourteen digits, from year through second.
 */
package com.ralmenix.smartcommunity.uums;

import com.google.gson.Gson;
import com.ralmenix.smartcommunity.util.Md5Util;
import com.ralmenix.smartcommunity.uums.post.PostJson;
import com.ralmenix.smartcommunity.uums.post.SpecialPostJson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UUMSHelper {

    /**
     * The token source is read again on every call, so a changed token shows up in the next string
     * built.
     */
    private UUMS uums;

    public UUMSHelper(UUMS uums) {
        this.uums = uums;
    }

    /**
     * Serializes any body object under a token header, with the same result as transObj2Json.
     */
    public <T> String toPostJson(T body) {
        PostJson<T> p = new PostJson<>();
        p.setHeader(new PostJson.Header(uums.getToken(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
        p.setBody(body);
        return new Gson().toJson(p);
    }

    /**
     * Reads the arguments as key, value, key, value pairs, and an odd count throws
     * IllegalArgumentException with no message. For ("a","1","b","2") the body is {a:"1",b:"2"}. A
     * repeated key keeps its last value, and no arguments gives an empty body. Because the map is
     * a HashMap, the keys may come out in any order.
     */
    public String toSimplePostJson(String... strings) {
        if (strings.length % 2 == 1) {
            throw new IllegalArgumentException();
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < strings.length; i = i + 2) {
            map.put(strings[i], strings[i + 1]);
        }
        PostJson<Map<String, String>> p = new PostJson<>();
        p.setHeader(new PostJson.Header(uums.getToken(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
        p.setBody(map);
        return new Gson().toJson(p);
    }

    /**
     * Pairs the arguments by the same rules as toSimplePostJson. The header gets the digest in its
     * token slot, then the timestamp, then the key literal in its passwd slot.
     */
    public String toSpecialPostJson(String... strings) {
        if (strings.length % 2 == 1) {
            throw new IllegalArgumentException();
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < strings.length; i = i + 2) {
            map.put(strings[i], strings[i + 1]);
        }
        SpecialPostJson<Map<String, String>> p = new SpecialPostJson<>();
        // One timeStr feeds both the digest and the header, so the two always agree; formatting
        // the time twice could cross a second boundary.
        String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String passwd = Md5Util.md5("YOUR_PASSWD_KEY" + timeStr);
        p.setHeader(new SpecialPostJson.Header(passwd, timeStr, "YOUR_PASSWD_KEY"));
        p.setBody(map);
        return new Gson().toJson(p);
    }

    public <T> String transObj2Json(T body) {
        PostJson<T> postJson = new PostJson<>();
        postJson.setHeader(new PostJson.Header(uums.getToken(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
        postJson.setBody(body);
        return new Gson().toJson(postJson);
    }

    public <T> String transSpecialBeanToJson(T body) {
        SpecialPostJson<T> postJson = new SpecialPostJson<>();
        String timeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String passwd = Md5Util.md5("YOUR_PASSWD_KEY" + timeStr);
        postJson.setHeader(new SpecialPostJson.Header(passwd, timeStr, "YOUR_PASSWD_KEY"));
        postJson.setBody(body);
        return new Gson().toJson(postJson);
    }

    /**
     * pageSize and pageNum are stored as Integers, so they serialize as JSON numbers rather than
     * strings.
     */
    public String toPostJson(String account, int sizePage, int numPage, String currentState, String recordTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("userAccount", account);
        map.put("pageSize", sizePage);
        map.put("pageNum", numPage);
        map.put("currentState", currentState);
        map.put("recordTime", recordTime);
        return transObj2Json(map);
    }

    /**
     * Keys are turned into strings with + "", so a null key becomes "null", while values keep
     * their types. A call made only with String arguments binds to the String... overload instead
     * of this one.
     */
    public String toSimplePostJson(Object... objects) {
        if (objects.length % 2 == 1) {
            throw new IllegalArgumentException();
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i = i + 2) {
            map.put(objects[i] + "", objects[i + 1]);
        }
        PostJson<Map<String, Object>> p = new PostJson<>();
        p.setHeader(new PostJson.Header(uums.getToken(), new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
        p.setBody(map);
        return new Gson().toJson(p);
    }

}
