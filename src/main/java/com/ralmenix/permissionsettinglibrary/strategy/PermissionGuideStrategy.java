package com.ralmenix.permissionsettinglibrary.strategy;

import android.os.Build;

/**
 * 权限设置引导策略，各厂商子类打开各自的设置页；未覆盖的入口不做任何事
 */
public abstract class PermissionGuideStrategy {

    /**
     * 系统版本，如"7.0"
     */
    public String systemVersion = Build.VERSION.RELEASE;

    /**
     * 自启动
     */
    public abstract void openAutoBoot();

    /**
     * 后台运行
     */
    public abstract void openBackgroundRun();

    /**
     * 省电
     */
    public void openPowerSaving() {
    }

    /**
     * 悬浮窗
     */
    public void openFloatWindow() {
    }

    /**
     * 应用详情
     */
    public void openAppDetails() {
    }

    /**
     * 受保护应用
     */
    public void openProtected() {
    }

    /**
     * 权限管理
     */
    public void openPermissionManager() {
    }

    /**
     * 信任应用
     */
    public void openTrust() {
    }

    /**
     * 通知
     */
    public void openNotify() {
    }

    /**
     * 清理加速白名单
     */
    public void clean() {
    }
}
