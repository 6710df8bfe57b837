package com.ralmenix.smartcommunity.rxbus;

/**
 * 消息事件标签
 *
 */
public interface SubjectEvent {
    /**
     * 新成员任务更新
     */
    String NEW_MEMBER_TASK_UPDATE = "new_member_task_update";

    /**
     * 积分更新
     */
    String MEMBER_POINTS_UPDATE = "member_points_update";

    /**
     * 每日任务更新
     */
    String DAILY_TASK_UPDATE = "daily_task_update";
}
