/*
 * Pass-through RxJava mapper: each MemberPoints value is stored in the MemberPointsManager
 * singleton and then emitted unchanged. It holds no state, so the single INSTANCE is shared.
 */
package com.ralmenix.smartcommunity.presenter;

import com.ralmenix.smartcommunity.datasource.model.MemberPoints;

import io.reactivex.functions.Function;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;

/**
 * 记录会员积分数的响应结果并原样返回
 *
 */
final class MemberPointsMapper implements Function<MemberPoints, MemberPoints> {
    static final MemberPointsMapper INSTANCE = new MemberPointsMapper();

    private MemberPointsMapper() {}

    @Override
    public MemberPoints apply(MemberPoints setting) throws Exception {
        MemberPointsManager.getInstance().setMemberPoints(setting);
        return setting;
    }
}
