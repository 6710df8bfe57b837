/*
 * Shows a reward dialog driven by two timers. A short countdown hides its number near the end and
 * reveals the close control. A longer reward timer shows the time left as HH:mm:ss and cancels the
 * dialog when it runs out. Callers chain the setters, call build() to inflate the layout, create
 * the timers and render the ad, then call show(), which starts the timers. cancel(), reached from
 * the close control, an outside touch or the reward timer, stops both timers. A zero countdown or
 * reward time creates no timer for it.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class RewardCountdownDialog extends Dialog {

    private static final String TAG = RewardCountdownDialog.class.getSimpleName();

    private TextView countdownView;
    private TextView rewardCountdownView;
    private RelativeLayout closeLayout;
    private String title;
    private String subtitle;
    private String adSlot;
    /**
     * Seconds. build() adds 2 to a positive value before creating the timer, so this field itself
     * changes during build().
     */
    private Integer countDown = 0;
    /**
     * Seconds until the dialog cancels itself. 0 means no reward timer is created.
     */
    private Integer rewardCountDown = 0;
    /**
     * Defaults to 2, the only type for which build() renders an ad.
     */
    private int adType = 2;


    private CountdownTimer countdownTimer;
    private RewardTimer rewardTimer;

    /**
     * Created in build(), so formatTime() can only be used after build().
     */
    private SimpleDateFormat timeFormat;

    public RewardCountdownDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
    }

    @Override
    public void show() {
        // Timers start only here, so both count from the moment the dialog is shown, not from
        // build().
        super.show();

        if (countdownTimer != null) {
            countdownTimer.start();
        }
        if (rewardTimer != null) {
            rewardTimer.start();
        }

    }


    public RewardCountdownDialog build() {
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        // GMT keeps a local offset out of the result, so a millisecond duration formats as elapsed
        // time, e.g. 90000 gives 00:01:30.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_reward_countdown, null);
        addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        countdownView = (TextView) layout.findViewById(R.id.tv_countdown);
        rewardCountdownView = (TextView) layout.findViewById(R.id.tv_reward_countdown);
        TextView maintitleView = layout.findViewById(R.id.tv_main);
        TextView subtitleView = layout.findViewById(R.id.tv_sub);
        closeLayout = layout.findViewById(R.id.rl_close);
        TTAdView ttAdView = layout.findViewById(R.id.ads_tt_view);

        if (title != null) {
            maintitleView.setText(title);
        }
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        }

        // While back and outside touches are blocked, this close control is the user's path to
        // cancel(). CountdownTimer makes it visible near the end of the countdown.
        closeLayout.setOnClickListener((v) -> {
            cancel();
        });

        if (countDown > 0) {
            // The two extra seconds offset the truncation in onTick. With countDown 5 the timer
            // runs 7000 ms, and a tick with 6,9xx ms left gives time 6 and shows 5s. The tick at
            // time 1 swaps in the close control.
            countDown = countDown + 2;
            DebugLog.debug(TAG, "################# countDown =" + countDown);
            countdownView.setText(String.valueOf(countDown));
            countdownTimer = new CountdownTimer(countDown * 1000, 1000);
        }

        if (rewardCountDown > 0) {
            DebugLog.debug(TAG, "################# rewardCountDown =" + rewardCountDown);
            rewardCountdownView.setText(formatTime(rewardCountDown * 1000));
            // E.g. rewardCountDown 60 shows 00:01:00 at once and creates a 60000 ms timer.
            rewardTimer = new RewardTimer(rewardCountDown * 1000, 1000);
        }

        // 2 为穿山甲广告
        if (2 == adType) {
            DebugLog.debug(TAG, "################# AD_TT ");
            SourceList.SourceBean sourceBean = new SourceList.SourceBean();
            sourceBean.setThirdAdSlot(adSlot);
            sourceBean.setSourceURL("");
            ttAdView.setWidth(287)
                    .setSource(sourceBean, 0).renderAd();
        }

        // Back and outside touches stay blocked until CountdownTimer re-enables outside touches at
        // its last second.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(layout);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display's width in pixels is given to the window, so the dialog spans the
        // full screen width.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = screenWidth * 1;// 宽度
        dialogWindow.setAttributes(p);
        return this;
    }

    public RewardCountdownDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }


    /**
     * Formats a millisecond duration with the GMT formatter from build(). Hours roll over at 24,
     * so 25 hours shows 01:00:00.
     */
    public String formatTime(long time) {

        return timeFormat.format(new Date(time));
    }

    public RewardCountdownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public RewardCountdownDialog setCountDown(Integer countDown) {
        this.countDown = countDown;
        return this;
    }

    public RewardCountdownDialog setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public RewardCountdownDialog setAdSlot(String adSlot) {
        this.adSlot = adSlot;
        return this;
    }

    public RewardCountdownDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    public RewardCountdownDialog setRewardCountDown(Integer rewardCountDown) {
        this.rewardCountDown = rewardCountDown;
        return this;
    }

    /**
     * Shows the remaining seconds minus one, so the label counts down to 1s before the close
     * control replaces it at time 1.
     */
    class CountdownTimer extends CountDownTimer {
        public CountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DebugLog.debug(TAG, "#################  " + millisUntilFinished);
            int time = (int) (millisUntilFinished / 1000);
            // 最后一秒隐藏倒计时，显示关闭按钮
            if (time == 1) {
                DebugLog.debug(TAG, "#################  " + "?????????");
                countdownView.setVisibility(View.GONE);
                DebugLog.debug(TAG, "#################  " + "1111111111");
                closeLayout.setVisibility(View.VISIBLE);
                DebugLog.debug(TAG, "#################  " + "222222");
                // From this tick on, a touch outside the window cancels the dialog, which also
                // stops both timers.
                setCanceledOnTouchOutside(true);
                DebugLog.debug(TAG, "#################  " + "3333333333");
            } else {
                countdownView.setText(
                        String.valueOf(time - 1).concat("s")
                );
            }
        }

        @Override
        public void onFinish() {
            DebugLog.debug(TAG, "#################  " + "finish");
        }

    }

    /**
     * Updates the HH:mm:ss label on each tick and cancels the dialog when truncated time reaches
     * 1. onFinish cancels too, covering an end where no tick reported time 1.
     */
    class RewardTimer extends CountDownTimer {
        public RewardTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished / 1000);
            // 最后一秒关闭对话框
            if (time == 1) {
                RewardCountdownDialog.this.cancel();
            }
            // The label is set from the untruncated milliseconds, so it can show one second more
            // than the time value tested above.
            rewardCountdownView.setText(formatTime(millisUntilFinished));

        }

        @Override
        public void onFinish() {
            RewardCountdownDialog.this.cancel();
        }

    }

}
