/*
 * Handles the coupon request result for the personal center. A non-empty unused-coupon list shows
 * its size as the coupon count. An empty or missing list, or a failed request, hides the count.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import com.belrelor.retrofitlibrary.callback.HttpResultSubscriber;
import com.belrelor.retrofitlibrary.errorhandlecomponent.RetrofitException;
import com.ralmenix.smartcommunity.uums.response.CouponsResponse;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.util.InputValidator;

import java.util.List;

class CouponsSubscriber extends HttpResultSubscriber<CouponsResponse> {
    final MyPersonalCenterFragment fragment;
    CouponsSubscriber(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(CouponsResponse couponsResponse) {
        DebugLog.verbose(fragment.TAG, "getNewCoupons -- onSuccess() --");
        if (couponsResponse != null && !InputValidator.isEmpty(couponsResponse.getUnUsedList())) {
            List<CouponsResponse.CouponsResponseBean> couponsList = couponsResponse.getUnUsedList();
            // Only unused coupons are counted; for example, three unused entries give
            // showCouponCount(3).
            fragment.showCouponCount(couponsList.size());
        } else {
            DebugLog.error(fragment.TAG, "响应数据错误");
            fragment.hideCouponCount();
        }
    }

    @Override
    protected void onError(RetrofitException e) {
        // The base error handling runs first, then a load-failure message is shown and the count
        // is hidden.
        super.onError(e);
        fragment.showMsg("数据加载失败，请稍后再试");
        fragment.hideCouponCount();
    }
}
