/*
 * HTTP result subscriber that stores fetched member points in the MemberPointsManager singleton on
 * success; failures fall to HttpResultSubscriber's own behaviour, since nothing else is
 * overridden.
 */
package com.ralmenix.smartcommunity.service;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;
import com.ralmenix.smartcommunity.datasource.model.MemberPoints;

class MemberPointsSubscriber extends HttpResultSubscriber<MemberPoints> {
    final MainService service;

    MemberPointsSubscriber(MainService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(MemberPoints memberPoints) {
        MemberPointsManager.getInstance().setMemberPoints(memberPoints);
    }
}
