/*
 * Holds the signed-in state as static fields shared by the whole app: the user, the selected
 * community and room, bound addresses and rooms, the XMPP identity and assorted profile and device
 * strings. isLoggedIn decides login only from currentUser having a non-empty account.
 * switchToGuest swaps in a fresh user, and clear resets the session on logout. getDefaultArea
 * builds a fallback community from cached server config. initEmojiMap fills the emoji table once,
 * and getEmojiMap returns it.
 */
package com.ralmenix.smartcommunity.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.db.ServerConfigDAO;
import com.ralmenix.smartcommunity.model.bean.LoginUser;
import com.ralmenix.smartcommunity.model.bean.MyRoom;
import com.ralmenix.smartcommunity.ui.login.LoginActivity_;
import com.ralmenix.smartcommunity.uums.response.FindAreaInfosUnit;
import com.ralmenix.smartcommunity.uums.response.QueryBindAddress;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 当前登录会话：登录用户、绑定的小区和房间、XMPP身份等全局状态
 */
public class LoginSession {

    /** 当前登录用户，游客时为没有账号的用户 */
    public static LoginUser currentUser;
    /** 当前选中的小区 */
    public static QueryBindAddress.QueryBindAddressInfoListUnit currentAddress;
    /** 当前选中的房间 */
    public static MyRoom currentRoom;
    /** 已绑定的小区 */
    public static List<QueryBindAddress.QueryBindAddressInfoListUnit> bindAddressList;
    /** 已绑定的房间 */
    public static ArrayList<MyRoom> myRooms;
    public static QueryBindAddress bindAddressResponse;
    public static String currentCommunityName;

    /** 门禁对讲是否开通 */
    public static boolean isConnected;
    public static boolean isSelectedArea;
    /** 用户是否已同意协议(启动过一次) */
    public static boolean isFirstLaunch;
    public static boolean hasNewDoorRecord;

    /** 开屏广告位 */
    public static String selectedAreaName = "";
    /** 购物车数量 */
    public static int unreadCount;
    public static int loginCount;

    /** 自己的jid(不带resource) */
    public static String mjid;
    /** openfire服务器域名 */
    public static String openfireHost;
    public static String openfirePassword;

    /** 每页表情个数，每页最后一格为删除键 */
    public static int pageSize = 20;
    /**
     * Maps "[name]" to a drawable id and is filled only by initEmojiMap. getEmojiMap returns this
     * same map, so a change made by any caller is seen by every other user.
     */
    private static final LinkedHashMap<String, Integer> emojiMap = new LinkedHashMap<String, Integer>();

    public static String areaCode;
    public static String token;
    public static String headImageUrl;
    public static String nickName;
    public static String communityId;
    public static String areaName;
    public static String roomName;
    public static String roomId;
    public static String unitId;
    public static String buildingId;
    public static String ownerPhone;
    public static String ownerName;
    public static String deviceName;
    public static String deviceId;
    public static String deviceSerial;
    public static String deviceStatus;
    public static String deviceType;

    public static void init(Context context, String jid) {
        saveJid(context, jid);
    }

    public static void saveJid(Context context, String jid) {
        mjid = jid;
        if (jid != null && jid.indexOf('@') >= 0) {
            openfireHost = jid.substring(jid.indexOf('@') + 1);
        }
    }

    public static boolean isLoggedIn() {
        return currentUser != null && !TextUtils.isEmpty(currentUser.getUserAccount());
    }

    public static boolean isGuestUser() {
        return !isLoggedIn();
    }

    /**
     * After this, the logged-in status depends only on whether the new LoginUser's account is
     * empty.
     */
    public static void switchToGuest() {
        currentUser = new LoginUser();
    }

    /**
     * 退出登录时清空会话
     */
    public static void clear() {
        // Only the fields listed here are reset. token, openfireHost, areaCode, isFirstLaunch, the
        // profile and device strings and the emoji map keep their values.
        currentUser = null;
        currentAddress = null;
        currentRoom = null;
        bindAddressList = null;
        myRooms = null;
        bindAddressResponse = null;
        currentCommunityName = null;
        isConnected = false;
        mjid = null;
        openfirePassword = null;
        unreadCount = 0;
        loginCount = 0;
    }

    public static void openLoginScreen(Context context) {
        Intent intent = new Intent(context, LoginActivity_.class);
        // Needed because the context may be an Application or a service rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 当前选中小区的机构序列号，没有时为""
     */
    public static String getCurrentOrganizationSeq() {
        if (currentAddress == null || TextUtils.isEmpty(currentAddress.getOrganizationSeq())) {
            return "";
        }
        return currentAddress.getOrganizationSeq();
    }

    /**
     * 默认小区，由服务器配置下发
     */
    public static FindAreaInfosUnit.FindAreaInfosBean getDefaultArea() {
        FindAreaInfosUnit.FindAreaInfosBean area = new FindAreaInfosUnit.FindAreaInfosBean();
        area.setAreaName(configValue("defaultAreaName"));
        area.setOrganizationSeq(configValue("defaultOrganizationSeq"));
        area.setSerial(configValue("defaultAreaSerial"));
        area.setLifePageUrl(configValue("defaultLifePageUrl"));
        String type = configValue("defaultLifePageType");
        // A purely numeric value is parsed, so "3" gives 3. An empty value, which is what a
        // missing key becomes, or a value like "a1" falls back to 2. The length check is needed
        // because isDigitsOnly("") returns true.
        area.setLifePageType(TextUtils.isDigitsOnly(type) && type.length() > 0 ? Integer.parseInt(type) : 2);
        return area;
    }

    /**
     * A missing key becomes "", so the setters above are never passed null.
     */
    private static String configValue(String key) {
        String value = ServerConfigDAO.getCached(key);
        return value == null ? "" : value;
    }

    /**
     * 表情: "[名称]" -> 图片资源，取 R.drawable 中以 emoji_ 开头的图片
     */
    public static void initEmojiMap() {
        // This guard makes the reflection scan run only once. If no emoji_ drawables exist, the
        // map stays empty and every call scans again.
        if (!emojiMap.isEmpty()) {
            return;
        }
        for (Field field : R.drawable.class.getFields()) {
            if (field.getName().startsWith("emoji_")) {
                try {
                    // substring(6) drops the six-character "emoji_" prefix, so a drawable named
                    // emoji_smile is stored as "[smile]". getInt(null) reads the static resource
                    // id.
                    emojiMap.put("[" + field.getName().substring(6) + "]", field.getInt(null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static LinkedHashMap<String, Integer> getEmojiMap() {
        return emojiMap;
    }
}
