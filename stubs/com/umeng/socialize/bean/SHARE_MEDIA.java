// Stand-in for the Umeng share SDK (com.umeng.socialize.bean): the places a share can go.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, QQ, SMS, MORE }
