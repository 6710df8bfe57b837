/*
 * Receives member points. On success they are stored in MemberPointsManager and then shown on the
 * fragment. On failure the base error handling runs and a load-failure message appears.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;

class MemberPointsSubscriber extends HttpResultSubscriber<MemberPoints> {
    final MyPersonalCenterFragment fragment;
    MemberPointsSubscriber(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(MemberPoints memberPoints) {
        MemberPointsManager.getInstance().setMemberPoints(memberPoints);
        fragment.showMemberPoints(memberPoints);
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        // The message says loading failed and asks the user to try again later.
        fragment.showMsg("数据加载失败，请稍后再试");
    }
}
