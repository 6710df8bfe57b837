/*
 * Handles the result of a sign-in request. On success it records today's sign-in, shows a points
 * tip and opens the task points screen; on error it shows a long failure toast.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.widget.Toast;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.cache.MemberPointsManager;
import com.ralmenix.smartcommunity.ui.memberpoints.TaskPointsActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.TipsToast;

class SignInSubscriber extends HttpResultSubscriber<Integer> {

    final MyPersonalCenterFragment fragment;

    SignInSubscriber(MyPersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Integer points) {
        // The sign-in is recorded before any UI work, so the record stands even if showing the tip
        // or starting the activity fails.
        MemberPointsManager.getInstance().markSignedToday();
        // The points are shown with a leading plus sign; for example, 5 is displayed as "+5".
        TipsToast.showPointsTips(fragment.getContext(), "签到成功", "+" + points, 0, 16);
        TaskPointsActivity.start(fragment.getActivity());
    }

    @Override
    protected void onError(RetrofitException e) {
        Toast.makeText(fragment.getActivity(), "签到失败", Toast.LENGTH_LONG).show();
    }

}
