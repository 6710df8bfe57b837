package com.ralmenix.smartcommunity;

public final class ManifestPermissions
{
    public static final class PermissionNames
    {
        /**
         * Permission to receive MiPush messages
         * MiPush消息广播权限
         */
        public final static String MIPUSH_RECEIVE = "com.ralmenix.smartcommunity.permission.MIPUSH_RECEIVE";
        
        /**
         *  Permission to activate TT Pangolin
         *  接入穿山甲广告激活权限
         */
        public final static String TT_PANGOLIN_PERMISSION = "com.ralmenix.smartcommunity.openadsdk.permission.TT_PANGOLIN";
        
        /**
         * Permission to process push message
         * 处理推送消息权限
         */
        public final static String PROCESS_PUSH_MSG = "com.ralmenix.smartcommunity.permission.PROCESS_PUSH_MSG";

        /**
         * Permission to read push info
         */
        public final static String PUSH_PROVIDER = "com.ralmenix.smartcommunity.permission.PUSH_PROVIDER";

        /**
         * Permission to write push info
         */
        public final static String PUSH_WRITE_PROVIDER = "com.ralmenix.smartcommunity.permission.PUSH_WRITE_PROVIDER";
    }
}
