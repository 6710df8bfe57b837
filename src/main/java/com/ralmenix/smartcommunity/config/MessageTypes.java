/*
 * Maps a system-message group type to its display name: 1, 2, 3 and 6 have names, and any other
 * value, including 4 and 5, returns an empty string.
 */
package com.ralmenix.smartcommunity.config;

/**
 * 系统消息分组的名称，分组见 system_messages.group_type
 */
public class MessageTypes {

    public static String getTypeName(int groupType) {
        switch (groupType) {
            case 1:
                return "系统通知";
            case 2:
                return "我的物业";
            case 3:
                return "交易物流";
            case 6:
                return "互动消息";
            default:
                return "";
        }
    }
}
