/*
 * Shows the personal counters once they load. A response with data passes that data to
 * showPersonalNumData and four of its counts to showCounts. A missing response or missing data is
 * ignored, and a failure shows a load-failure message.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.datasource.model.PersonalNumData;

class PersonalNumSubscriber extends HttpResultSubscriber<PersonalNumData> {
    final MyPersonalCenterFragment fragment;
    PersonalNumSubscriber(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(PersonalNumData personalNumData) {
        if (personalNumData != null && personalNumData.getObj() != null) {
            PersonalNumData.Data data = personalNumData.getObj();
            fragment.showPersonalNumData(data);
            // The counts are passed in this order: community followers, friends, photos, then
            // author followers.
            fragment.showCounts(data.getCommunityFollowerCount(), data.getFriendsCount(), data.getUserPhotoCount(), data.getAuthorFollowerCount());
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        super.onError(e);
        fragment.showMsg("数据加载失败，请稍后再试");
    }
}
