/*
 * Handles phone binding for WeChat login. It validates the mobile number, throttles repeated taps,
 * and sends requests through the model with subscribers that report back to the package-visible
 * view. A single CodeCountDownTimer paces the resend-code button after a code is sent; retryLogin
 * replaces it and detach cancels it.
 */
package com.ralmenix.smartcommunity.login;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.wechat.WechatLoginContract;
import com.ralmenix.smartcommunity.network.request.GetRandcodeForWxRequest;
import com.ralmenix.smartcommunity.network.request.WxApploginRequest;
import com.ralmenix.smartcommunity.util.DeviceUtils;
import com.ralmenix.smartcommunity.util.InputValidator;
import com.ralmenix.smartcommunity.util.RomTypeUtil;

public class WxLoginPresenter implements WechatLoginContract.Presenter {

    WechatLoginContract.View2 view;
    private WechatLoginContract.Model model;
    private CountDownTimer timer;
    /**
     * Time of the last accepted tap in milliseconds. It starts at 0, so the first tap passes.
     */
    private long lastClickTime;

    public WxLoginPresenter(WechatLoginContract.View2 view, WechatLoginContract.Model model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void submitBind(String openId, String unionId, String mobile, String code) {

        // An empty or invalid number returns before the throttle check, so a rejected tap never
        // updates lastClickTime.
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("请输入手机号！！！");
            return;
        }
        try {
            InputValidator.checkPhone(mobile);
        } catch (Exception e) {
            // The validator's exception message is shown to the user as it is.
            view.showMessage(e.getMessage());
            return;
        }
        if (isRapidClick()) return;
        view.showLoading();
        model.wxLogin(new WxApploginRequest(openId, unionId, mobile, code, "lxj_u",
                RomTypeUtil.getRomType(), MerchantApp.getInstance().getUums().getToken(), DeviceUtils.getDeviceUniqueId(MerchantApp.getInstance())),
                new WxLoginSubscriber(this));
    }

    @Override
    public void sendRandomCode(String openId, String mobile) {
        // Unlike submitBind and checkAuthCode, this applies no phone validation and no tap
        // throttle.
        view.showLoading();
        model.getWxRandomCode(new GetRandcodeForWxRequest("lxj_u", openId, mobile),
                new SendCodeSubscriber(this));
    }

    @Override
    public void checkAuthCode(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            view.showMessage("请输入手机号！！！");
            return;
        }
        try {
            InputValidator.checkPhone(mobile);
        } catch (Exception e) {
            view.showMessage(e.getMessage());
            return;
        }
        if (isRapidClick()) return;
        view.showLoading();
        model.loadWxUserInfo(mobile, new LoginCallback(this, mobile));
    }

    @Override
    public void retryLogin() {
        view.showBindResult(false, "发送验证码");
        // Cancelling the previous timer keeps two countdowns from updating the button at once.
        if (timer != null) {
            timer.cancel();
        }
        // Counts down 60 seconds with one tick per second.
        timer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        timer.start();
    }

    @Override
    public void start() {
    }

    @Override
    public void detach() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets a later retryLogin start a fresh timer.
            timer = null;
        }
    }

    private boolean isRapidClick() {
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        // A tap less than 1000 ms after the last accepted one is rejected without updating
        // lastClickTime. With taps at 5000, 5600 and 6200, the second is rejected and the third is
        // accepted, because 6200 is 1200 ms after 5000. A difference of zero or less counts as
        // accepted.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = current;
        return false;
    }
}
