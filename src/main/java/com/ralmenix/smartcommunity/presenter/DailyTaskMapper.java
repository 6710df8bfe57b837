/*
 * Pass-through RxJava mapper that stores each DailyTask in the MemberPointsManager singleton and
 * emits the same object unchanged. It keeps no state, so the single INSTANCE is shared.
 */
package com.ralmenix.smartcommunity.presenter;

import com.ralmenix.smartcommunity.datasource.model.DailyTask;

import io.reactivex.functions.Function;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;

/**
 * 记录每日任务的响应结果并原样返回
 *
 */
final class DailyTaskMapper implements Function<DailyTask, DailyTask> {
    static final DailyTaskMapper INSTANCE = new DailyTaskMapper();

    private DailyTaskMapper() {}

    @Override
    public DailyTask apply(DailyTask setting) throws Exception {
        // 记录数据
        MemberPointsManager.getInstance().setDailyTask(setting);
        return setting;
    }
}
