/*
 * Base for full-screen dialogs that cannot be cancelled and that pair a countdown with an optional
 * third-party ad. Subclasses supply the content view, ad view, ad type, ad slot and countdown
 * length, and receive progress through onCountdown. Each show() sets the content view, then runs
 * setupAd() to create the timer and render the ad, then starts the timer. dismiss() cancels the
 * timer. DialogCountDownTimer and DialogTickRunnable deliver the per-second ticks and the final
 * finished call.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

public abstract class  CountDownBaseDialog extends Dialog {
    public CountDownBaseDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    private CountDownTimer countDownTimer;

    /**
     * Converts seconds to milliseconds with one-second ticks, e.g. 5 gives a 5000 ms timer. The
     * timer is only created here; show() starts it.
     */
    private void startCountdown(int countDown) {
        countDownTimer = new DialogCountDownTimer(this, countDown * 1000, 1000);
    }

    /**
     * 准备倒计时并加载广告（类型 2 为穿山甲，4 为腾讯），然后让窗口铺满屏幕
     * 倒计时由 DialogCountDownTimer 处理，dismiss 时会取消
     */
    private void setupAd() {

        int countDownSeconds = getCountdownSeconds();
        // A zero countdown reports completion at once, so a subclass can enable its controls
        // without any timer running.
        if (countDownSeconds != 0) {
            startCountdown(getCountdownSeconds());
        } else {
            onCountdown(true, 0);
        }


        View adView = getAdView();
        if (adView != null) {
            // The ad view must be a TTAdView for type 2 and a TencentBannerAdView for type 4, or
            // the cast throws. Any other type leaves the ad view untouched.
            if (2 == getAdType()) {
                TTAdView view = (TTAdView) adView;

                SourceList.SourceBean sourceBean = new SourceList.SourceBean();
                sourceBean.setThirdAdSlot(getAdSlot());
                sourceBean.setSourceURL("");
                view.setWidth(251)
                        .setSource(sourceBean, 0).renderAd();
            } else if (4 == getAdType()) {
                TencentBannerAdView view = (TencentBannerAdView) adView;
                view.setVisibility(View.VISIBLE);
                SourceList.SourceBean sourceBean = new SourceList.SourceBean();
                sourceBean.setThirdAdSlot(getAdSlot());
                sourceBean.setSourceURL("");
                view.setBottomMargin(10).setSourceData(sourceBean);

            }
        }

        // Back presses and outside touches cannot close the dialog, so only a dismiss() call ends
        // it, and that call also stops the timer.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();

        p.width = ViewGroup.LayoutParams.MATCH_PARENT;// 宽度
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;// 高度
        dialogWindow.setAttributes(p);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is null when the countdown was zero, because setupAd() then never creates one.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    @Override
    public void show() {
        super.show();
        // The content view is set after super.show(), so getContentView() is called again on every
        // show.
        setContentView(getContentView());
        setupAd();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    abstract View getContentView();

    public abstract int getAdType();

    public abstract int getCountdownSeconds();

    abstract View getAdView();

    /**
     * Receives (false, remaining seconds) on ticks, and (true, 0) when the countdown ends or at
     * once when it is zero.
     */
    public abstract void onCountdown(boolean isFinished, int time);

    public abstract String getAdSlot();


}
