/*
 * Reward video view: a full-screen player with an advertiser-info link and a close button that
 * stays hidden at first. It reports player events. The first start counts as the impression. On
 * completion it reports complete, runs the trueview task and grants the reward. Completion and
 * error both reveal the close button. Clicks are reported and handed to ClickHandler, whose result
 * decides what follows.
 */
package com.norvabex.sspsdk.ssp.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.component.player.PlayerController;
import com.norvabex.sspsdk.constant.AdEvent;
import com.norvabex.sspsdk.ssp.click.ClickHandler;
import com.norvabex.sspsdk.ssp.manager.AdEventReporter;
import com.norvabex.sspsdk.ssp.model.AdData;
import com.norvabex.sspsdk.util.AdUtils;
import com.norvabex.sspsdk.util.DisplayUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 激励视频的播放页：播完（完整观看）上报 trueview 并发放奖励，之后可关闭
 */
public final class TrueViewAd extends FrameLayout implements PlayerController.Listener {
    final AdData adData;
    final AtomicBoolean reported = new AtomicBoolean(false);
    Dialog privacyDialog;

    private final PlayerController player;
    private final IQyRewardVideoAd.IAdInteractionListener listener;
    private final TextView closeView;
    /**
     * Makes sure only the first onStart counts as the impression and triggers onAdShow.
     */
    private boolean shown;

    public TrueViewAd(Context context, AdData adData, boolean mute, IQyRewardVideoAd.IAdInteractionListener listener,
                      final OnClickListener closeListener) {
        super(context);
        this.adData = adData;
        this.listener = listener;
        setBackgroundColor(Color.BLACK);

        player = new PlayerController(context, true);
        player.setListener(this);
        player.setMute(mute);
        player.setClickCallback(new Callback<ClickBean>() {
            @Override
            public void onCallback(ClickBean clickBean) {
                onAdClick(clickBean);
            }
        });
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setAdData(adData);

        // 12dp, converted once and reused for margins and padding.
        int padding = DisplayUtils.dpToPx(context, 12f);
        // Built once with the advertiser name and dismissed in release.
        privacyDialog = new AlertDialog.Builder(context)
                .setTitle("广告主")
                .setMessage(adData.getAdvertiserName())
                .setPositiveButton("知道了", null)
                .create();
        TextView privacyView = new TextView(context);
        SpannableString text = new SpannableString("广告主信息");
        text.setSpan(new PrivacySpan(this), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyView.setText(text);
        // Without LinkMovementMethod, a clickable span on the text receives no taps.
        privacyView.setMovementMethod(LinkMovementMethod.getInstance());
        LayoutParams privacyParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.START);
        privacyParams.setMargins(padding, padding, padding, padding);
        addView(privacyView, privacyParams);

        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setTextColor(Color.WHITE);
        // ARGB 0x80000000 is black at about half opacity.
        closeView.setBackgroundColor(0x80000000);
        // Vertical padding is half the horizontal: 12dp across, 6dp up and down.
        closeView.setPadding(padding, padding / 2, padding, padding / 2);
        // Stays hidden until onComplete or onError reveals it.
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(closeListener);
        LayoutParams closeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        // The top margin is doubled to 24dp.
        closeParams.setMargins(padding, padding * 2, padding, padding);
        addView(closeView, closeParams);
    }

    /**
     * The click is reported before it is handled. A -1 from ClickHandler stops there. A 4 adds a
     * deeplink event. Every other result reaches the host as onAdClick.
     */
    private void onAdClick(ClickBean clickBean) {
        AdEventReporter.getInstance().reportEvent(adData, AdEvent.AD_EVENT_CLICK,
                AdUtils.buildClickParams(clickBean, player));
        int result = ClickHandler.handleClick(getContext(), adData, clickBean);
        if (result == -1) {
            return;
        }
        if (result == 4) {
            AdEventReporter.getInstance().reportEvent(adData, AdEvent.AD_EVENT_DEEPLINK, null);
        }
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * Called from the activity's onDestroy. It releases the player and closes the dialog if it is
     * still open.
     */
    public void release() {
        player.release();
        if (privacyDialog != null) {
            privacyDialog.dismiss();
        }
    }

    @Override
    public void onStart(int progress) {
    }

    @Override
    public void onStart() {
        // Start is reported on every onStart, the impression only on the first.
        AdEventReporter.getInstance().reportEvent(adData, AdEvent.AD_EVENT_START, null);
        if (!shown) {
            shown = true;
            AdEventReporter.getInstance().reportEvent(adData, AdEvent.AD_EVENT_IMPRESION, null);
            if (listener != null) {
                listener.onAdShow();
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        // Every progress callback from the player is reported.
        AdEventReporter.getInstance().reportProgress(adData, progress);
    }

    @Override
    public void onComplete(int progress) {
        AdEventReporter.getInstance().reportEvent(adData, AdEvent.AD_EVENT_COMPLETE, null);
        // run() is called directly, so the trueview task finishes on this thread before the close
        // button appears.
        new TrueViewEventTask(this).run();
        closeView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onVideoComplete();
            // The host gets completion first, then the reward.
            listener.onRewardVerify();
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onError() {
        AdEventReporter.getInstance().reportEvent(adData, AdEvent.AD_EVENT_FAILURE_HTTP_ERROR, null);
        // The close button appears on error too, so the user is never stuck on a failed video.
        closeView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onVideoError(5);
        }
    }
}
