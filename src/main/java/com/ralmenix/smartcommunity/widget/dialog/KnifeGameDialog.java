/*
 * Builds the result dialog for one knife game stage. The constructor keeps the stage code, the
 * result bean and the listener. getContentView inflates the layout, wires the close, confirm and
 * revival buttons to their click listeners, then calls updateButtons to set the header, prompt and
 * buttons for that stage. The bean also supplies the ad slot and ad type returned by getAdSlot and
 * getAdType, and getAdView chooses which of the two ad views is visible. onCountdown updates the
 * seconds label and, once finished, swaps the confirm button background. getContentView must run
 * before getAdView, since both that method and updateButtons use the views it looks up.
 */
package com.ralmenix.smartcommunity.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeBaseBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeFailBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifeFailTypeTwoBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifePassBean;
import com.ralmenix.smartcommunity.ui.cash.bean.KnifePassFinalBean;
import com.ralmenix.smartcommunity.util.ImageLoaderUtil;
import com.ralmenix.smartcommunity.widget.TencentAd.TencentBannerAdView;
import com.ralmenix.smartcommunity.widget.ttad.TTAdView;

public class KnifeGameDialog extends CountDownBaseDialog {

    /**
     * Stage codes passed to the constructor. updateButtons treats TYPE_PASS, a TYPE_FINAL without
     * a final bean, and any unknown value as a plain pass.
     */
    public static final int TYPE_PASS = 1;
    public static final int TYPE_FAIL = 2;
    public static final int TYPE_REVIVAL = 3;
    public static final int TYPE_FINAL = 4;
    public static final int TYPE_FAIL_TWO = 5;

    private RelativeLayout promptLayout;
    private TextView countdownText;
    private ImageView closeView;
    private ImageView headerImage;
    private ImageView prizeImage;
    private TTAdView ttAdView;
    private TencentBannerAdView tencentAdView;
    private Button confirmButton, revivalButton;
    private TextView promptText;

    /**
     * Set to true only when onCountdown reports the countdown finished, and reset to false on
     * every tick before that.
     */
    boolean countdownFinished = false;
    /**
     * May be null. Then the ad slot is empty, the ad type is 0, and updateButtons leaves the
     * inflated layout as it is.
     */
    KnifeBaseBean baseBean;
    int stage;
    KnifeActionListener listener;

    /**
     * Ad type 4 shows the Tencent banner. Any other value shows the TT view, including 0 when
     * baseBean is null, except at the final stage, where the prize takes its place.
     */
    @Override
    View getAdView() {
        if (getAdType() == 4) {
            ttAdView.setVisibility(View.GONE);
            tencentAdView.setVisibility(View.VISIBLE);
            return tencentAdView;
        }
        boolean finalPrize = stage == TYPE_FINAL && baseBean instanceof KnifePassFinalBean;
        ttAdView.setVisibility(finalPrize ? View.GONE : View.VISIBLE);
        tencentAdView.setVisibility(View.GONE);
        return ttAdView;
    }

    /**
     * Only stores its arguments; no view exists until getContentView inflates the layout.
     */
    public KnifeGameDialog(@NonNull Context context, KnifeBaseBean baseBean, int stage, KnifeActionListener listener) {
        super(context);
        this.baseBean = baseBean;
        this.stage = stage;
        this.listener = listener;
    }

    @Override
    public View getContentView() {
        // Inflated with a null parent, so the view is not attached here and the root's layout
        // params from the XML are not applied.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_knifegamee, null);

        promptLayout = rootView.findViewById(R.id.rl_promptbase);
        countdownText = rootView.findViewById(R.id.tv_countdown);
        closeView = rootView.findViewById(R.id.iv_close);
        headerImage = rootView.findViewById(R.id.iv_header);
        prizeImage = rootView.findViewById(R.id.iv_finalprize);
        ttAdView = rootView.findViewById(R.id.ads_tt_view);
        tencentAdView = rootView.findViewById(R.id.ads_tencent_view);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        revivalButton = rootView.findViewById(R.id.btn_revival);
        promptText = rootView.findViewById(R.id.tv_prompt);

        closeView.setOnClickListener(new DismissClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        revivalButton.setOnClickListener(new SingleConfirmClickListener(this));

        // Must come after the lookups above, because updateButtons writes to these view fields.
        updateButtons(stage);
        return rootView;
    }

    @Override
    public String getAdSlot() {
        // A null bean gives an empty slot.
        if (baseBean != null) {
            return baseBean.getAdSlotPic();
        }
        return "";
    }

    @Override
    public int getAdType() {
        if (baseBean != null) {
            return baseBean.getThirdAdPic();
        }
        return 0;
    }

    @Override
    public int getCountdownSeconds() {
        // The final stage asks for 0 seconds; every other stage counts down 4 seconds.
        return stage == TYPE_FINAL ? 0 : 4;
    }

    /**
     * The only call passes the stage field. Each branch sets the header image, prompt and buttons.
     * A bean of the wrong subtype leaves that branch's views as inflated, except in the pass
     * branch, which still sets the visibilities and the header.
     */
    private void updateButtons(int stage) {
        if (baseBean == null) {
            return;
        }
        // The revival stage does not check the bean subtype; it shows one confirm button and no
        // prompt.
        if (stage == TYPE_REVIVAL) {
            headerImage.setImageResource(R.drawable.bg_dialog_knife_succeed_revival);
            revivalButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
            promptText.setVisibility(View.GONE);
            confirmButton.setText("继续游戏");

        } else if (stage == TYPE_FAIL) {
            if (baseBean instanceof KnifeFailBean) {
                KnifeFailBean bean = (KnifeFailBean) baseBean;
                headerImage.setImageResource(R.drawable.bg_dialog_knife_fail);
                confirmButton.setVisibility(View.VISIBLE);
                promptText.setVisibility(View.GONE);
                promptLayout.setBackgroundResource(R.drawable.dialog_bg_knife_fail);
                confirmButton.setText("重新闯关");
                // A nonzero revive count shows the revival button with the count inside its text,
                // e.g. 2 puts "2" between the two text parts. A count of 0 hides the button.
                if (bean.getRevivable() != 0) {
                    revivalButton.setVisibility(View.VISIBLE);
                    revivalButton.setText("可以复活" + bean.getRevivable() + "次");
                } else {
                    revivalButton.setVisibility(View.GONE);
                }
            }
        } else if (stage == TYPE_FAIL_TWO) {
            if (baseBean instanceof KnifeFailTypeTwoBean) {
                KnifeFailTypeTwoBean bean = (KnifeFailTypeTwoBean) baseBean;
                headerImage.setImageResource(R.drawable.bg_dialog_knife_fail);
                promptLayout.setBackgroundResource(R.drawable.dialog_bg_knife_fail);
                // The prompt shows only when both tips are non-empty, and they are placed on two
                // lines.
                if(TextUtils.isEmpty(bean.getTips1()) || TextUtils.isEmpty(bean.getTips2())) {
                    promptText.setVisibility(View.GONE);
                } else {
                    promptText.setVisibility(View.VISIBLE);
                    promptText.setText(bean.getTips1() + "\n" + bean.getTips2());
                }
                // Each button is shown only when the bean gives its label, so an empty label hides
                // that action.
                if (TextUtils.isEmpty(bean.getRewardVideoButtonText())) {
                    revivalButton.setVisibility(View.GONE);
                } else {
                    revivalButton.setVisibility(View.VISIBLE);
                    revivalButton.setText(bean.getRewardVideoButtonText());
                }
                if (TextUtils.isEmpty(bean.getRestartButtonText())) {
                    confirmButton.setVisibility(View.GONE);
                } else {
                    confirmButton.setVisibility(View.VISIBLE);
                    confirmButton.setText(bean.getRestartButtonText());
                }
            }
        } else {
            // Reached for TYPE_PASS, TYPE_FINAL and any stage value not matched above.
            revivalButton.setVisibility(View.GONE);
            promptText.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);

            if (stage == TYPE_FINAL && this.baseBean instanceof KnifePassFinalBean) {
                headerImage.setImageResource(R.drawable.bg_dialog_knife_succeed_final);
                KnifePassFinalBean finalBean = (KnifePassFinalBean) this.baseBean;
                String prompt = "恭喜你获得\n" + finalBean.getPrizeRemark();
                promptText.setText(prompt);
                confirmButton.setText("我知道了");

                // The prize image takes the ad's place. getAdView likewise keeps the TT view
                // hidden for this stage and bean.
                prizeImage.setVisibility(View.VISIBLE);
                ttAdView.setVisibility(View.GONE);
                ImageLoaderUtil.getInstance(getContext()).loadPhotoClearTag(prizeImage, finalBean.getPrizeLogoUrl());

            } else {
                // A final stage whose bean is not a KnifePassFinalBean ends up here and gets the
                // pass header.
                headerImage.setImageResource(R.drawable.bg_dialog_knife_succeed_pass);
                if (baseBean instanceof KnifePassBean) {
                    String prompt = "+" + ((KnifePassBean) baseBean).getRewardAmount() + "享币";
                    SpannableString spannableString = new SpannableString(prompt);
                    // Enlarges only the amount. For amount 50 the text is the plus sign, "50" and
                    // two more characters, so its length is 5. The span then runs from index 1 up
                    // to index 3, exclusive, which is exactly "50".
                    spannableString.setSpan(new RelativeSizeSpan(2f), 1, prompt.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    promptText.setText(spannableString);
                    confirmButton.setText("进入下一关");
                }
            }
        }
    }

    @Override
    public void onCountdown(boolean finished, int seconds) {
        // When finished, the seconds label is hidden and the confirm button gets its active
        // background. Otherwise the label shows the remaining seconds, e.g. 3 becomes "3s".
        if (finished) {
            countdownFinished = true;
            countdownText.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(R.drawable.bg_dialog_knife_confirm);
        } else {
            countdownFinished = false;
            countdownText.setText(seconds + "s");
        }
    }

    /**
     * onResult carries a result bean, and onButtonClick passes a stage code together with the
     * bean.
     */
    public interface KnifeActionListener {
        void onResult(KnifeBaseBean bean);

        void onButtonClick(int stage, KnifeBaseBean bean);

    }
}
