/*
 * Builds a full-width reward dialog with a sign-in grid, an action button, an optional ad, and a
 * countdown that reveals the close control near its end. Callers chain the setters, then call
 * build() to inflate the layout, bind the values that were set, fill the grid adapter and render a
 * type 2 or type 4 ad. The caller then calls show(), which starts the countdown; cancel() stops
 * it. Back and outside touches cannot close the dialog until the countdown reaches its last
 * second.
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
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.SourceList;
import com.ralmenix.smartcommunity.ui.cash.DialogRewardSignAdapter;
import com.ralmenix.smartcommunity.ui.cash.bean.RewardSignBean;
import com.ralmenix.smartcommunity.ui.widget.NoScrollGridView;
import com.ralmenix.smartcommunity.util.DebugLog;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

import java.util.ArrayList;

public class RewardDialog extends Dialog {

    private static final String TAG = RewardDialog.class.getSimpleName();

    private TextView countdownView;
    private RelativeLayout closeLayout;
    private String title;
    private String subtitle;
    private String buttonText;
    private String adSlot;
    private DialogRewardSignAdapter adapter;
    /**
     * The list is handed to DialogRewardSignAdapter in build(). Null skips setData, so the adapter
     * keeps whatever it was created with.
     */
    private ArrayList<RewardSignBean> rewardSigns;
    /**
     * Seconds. A positive value gets 2 added in build() and becomes the timer length; 0 creates no
     * timer.
     */
    private Integer countDown = 0;
    /**
     * 2 and 4 choose which ad view is shown and filled. Any other value leaves both ad views as
     * the layout defines them.
     */
    private int adType = 2;
    private View.OnClickListener buttonClickListener;
    /**
     * Created only by build() when countDown is positive, and started by show().
     */
    private RewardCountdownTimer countdownTimer;


    public RewardDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void cancel() {
        super.cancel();
        // The countdown is stopped here. The close control and outside touches both go through
        // cancel(), so they end the timer along with the dialog.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }


    @Override
    public void show() {
        super.show();

        // Starting here makes the countdown run from display time rather than from build().
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    public RewardDialog build() {
        Context context = getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_reward, null);
        addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        countdownView = (TextView) layout.findViewById(R.id.tv_countdown);
        TextView maintitleView = layout.findViewById(R.id.tv_main);
        TextView subtitleView = layout.findViewById(R.id.tv_xb);
        TextView rewardVideoView = layout.findViewById(R.id.tv_rewardVideo);
        GridView gridView = (NoScrollGridView) layout.findViewById(R.id.reward_grid);
        closeLayout = layout.findViewById(R.id.rl_close);
        TTAdView ttAdView = layout.findViewById(R.id.ads_tt_view);
        TencentBannerAdView tencentAdView = layout.findViewById(R.id.ads_tencent_view);
        if (title != null) {
            maintitleView.setText(title);
        }
        if (subtitle != null) {
            subtitleView.setText(subtitle);
        }
        if (buttonText != null) {
            rewardVideoView.setText(buttonText);
        }
        // The button's click is passed straight through. The dialog does not close itself on this
        // click.
        if(buttonClickListener != null){
            rewardVideoView.setOnClickListener(buttonClickListener);
        }

        closeLayout.setOnClickListener((v) -> {
            cancel();
        });

        if (countDown > 0) {
            // E.g. countDown 3 becomes 5 and the label first shows 5. Ticks with 4.x, 3.x and 2.x
            // seconds left show 3s, 2s and 1s, and the tick at time 1 swaps in the close control.
            countDown = countDown + 2;
            DebugLog.debug(TAG, "################# countDown =" + countDown);
            countdownView.setText(String.valueOf(countDown));
            countdownTimer = new RewardCountdownTimer(countDown * 1000, 1000);
        }

        // 2 为穿山甲广告，4 为腾讯广告
        if (2 == adType) {
            // Each supported type makes exactly one ad view visible and hides the other, so they
            // never show together. The TT ad is rendered and the Tencent ad is given its slot,
            // both at width 287.
            ttAdView.setVisibility(View.VISIBLE);
            tencentAdView.setVisibility(View.GONE);
            SourceList.SourceBean sourceBean = new SourceList.SourceBean();
            sourceBean.setThirdAdSlot(adSlot);
            sourceBean.setSourceURL("");
            ttAdView.setWidth(287)
                    .setSource(sourceBean, 0).renderAd();
        } else if (4 == adType) {
            ttAdView.setVisibility(View.GONE);
            tencentAdView.setVisibility(View.VISIBLE);
            SourceList.SourceBean sourceBean = new SourceList.SourceBean();
            sourceBean.setThirdAdSlot(adSlot);
            sourceBean.setSourceURL("");
            tencentAdView.setAdWidth(287).setSourceData(sourceBean);
        }

        gridView.setFocusable(false);
        adapter = new DialogRewardSignAdapter(context);
        // The adapter is attached before data is set, so the grid is bound even when rewardSigns
        // is null.
        gridView.setAdapter(adapter);
        if(rewardSigns != null) {
            adapter.setData(rewardSigns);
        }
        // Refreshes the grid whether or not setData ran above.
        adapter.notifyDataSetChanged();

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setContentView(layout);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display's width in pixels is given to the window, while its height follows
        // the layout.
        int screenWidth = windowManager.getDefaultDisplay().getWidth();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = screenWidth * 1;// 宽度
        dialogWindow.setAttributes(p);
        return this;
    }

    public RewardDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public RewardDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public RewardDialog setButtonClickListener(View.OnClickListener clickListener) {
        this.buttonClickListener = clickListener;
        return this;
    }

    public RewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

    }


    public RewardDialog setCountDown(Integer countDown) {
        this.countDown = countDown;
        return this;
    }

    public RewardDialog setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public RewardDialog setAdSlot(String adSlot) {
        this.adSlot = adSlot;
        return this;
    }

    public RewardDialog setRewardSigns(ArrayList<RewardSignBean> signs) {
        this.rewardSigns = signs;
        return this;
    }

    public RewardDialog setTitleText(String title) {
        this.title = title;
        return this;
    }


    /**
     * Shows time minus one seconds on each tick. At time 1 it hides the number, shows closeLayout
     * and lets an outside touch cancel the dialog.
     */
    class RewardCountdownTimer extends CountDownTimer {
        public RewardCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            int time = (int) (millisUntilFinished / 1000);
            // 最后一秒隐藏倒计时，显示关闭按钮
            if (time == 1) {
                countdownView.setVisibility(View.GONE);
                closeLayout.setVisibility(View.VISIBLE);
                setCanceledOnTouchOutside(true);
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
}
