/*
 * Handles the personal information update response. Success saves the activity's current userInfo
 * through AvatarManager, an error shows an update-failed retry message, and onFinal hides the
 * progress indicator.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.network.response.base.HttpStatus;
import com.ralmenix.smartcommunity.util.AvatarManager;

class PersonalInformationUpdateSubscriber extends HttpResultSubscriber<HttpStatus> {
    final PersonalInformationActivity activity;

    PersonalInformationUpdateSubscriber(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpStatus baseCallModel) {
        // The saved data is the activity's userInfo as it stands now, not anything read from the
        // returned HttpStatus.
        AvatarManager.getInstance(activity).saveUserInfo(activity.userInfo);
    }

    @Override
    protected void onError(RetrofitException e) {
        activity.showMsg("更新失败，请重试。");
    }

    @Override
    public void onFinal() {
        activity.hidProgress();
    }
}
