/*
 * Pass-through RxJava mapper that records each NewMemberTask in the MemberPointsManager singleton
 * and emits the same object. The private constructor leaves INSTANCE as the only instance.
 */
package com.ralmenix.smartcommunity.presenter;

import com.ralmenix.smartcommunity.datasource.model.NewMemberTask;

import io.reactivex.functions.Function;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;

/**
 * 记录新会员任务的响应结果并原样返回
 *
 */
final class NewMemberTaskMapper implements Function<NewMemberTask, NewMemberTask> {
    static final NewMemberTaskMapper INSTANCE = new NewMemberTaskMapper();

    private NewMemberTaskMapper() {

    }

    @Override
    public NewMemberTask apply(NewMemberTask setting) throws Exception {
        MemberPointsManager.getInstance().setNewMemberTask(setting);
        return setting;
    }
}
