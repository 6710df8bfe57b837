/*
 * Roll overlay that shows a countdown with a skip label in the top corner. After
 * RollPlayerView.setProgressView sets its owner, it refreshes every second from the owner's
 * remaining time, and tapping the label reports a skip through the owner. While attached it
 * listens for window focus: onFocusLost stops the countdown and pauses playback, and onFocusGained
 * resumes the player and restarts the countdown.
 */
package com.norvabex.sspsdk.component.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.constant.ClickArea;
import com.norvabex.sspsdk.ssp.ad.ClickBean;
import com.norvabex.sspsdk.util.DisplayUtils;

/**
 * 贴片上层：剩余秒数和跳过按钮；窗口失去焦点时暂停
 */
public final class RollProgressView extends FrameLayout {
    /**
     * Set by RollPlayerView.setProgressView; it is null until then, and each use checks for null.
     */
    RollPlayerView owner;
    /**
     * Remembered here so RollPlayerView.load can apply it to each new player.
     */
    boolean mute;
    private final TextView countdownView;
    private final WindowFocusListener focusListener = new WindowFocusListener(this);
    private final Runnable refreshTask = new FocusChangeTask(this);

    public RollProgressView(Context context) {
        super(context);
        int padding = DisplayUtils.dpToPx(context, 8f);
        countdownView = new TextView(context);
        countdownView.setTextColor(Color.WHITE);
        // Half-transparent black behind the countdown text.
        countdownView.setBackgroundColor(0x80000000);
        countdownView.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        params.setMargins(padding, padding, padding, padding);
        addView(countdownView, params);
        countdownView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is tagged with the CLOSE area and routed through ViewDataListener;
                // onClick below turns CLOSE into a skip.
                new ViewDataListener(RollProgressView.this)
                        .onCallback(new ClickBean.ClickBeanBuilder().area(ClickArea.CLOSE).build());
            }
        });
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        // Applied to the current player at once when an owner exists.
        if (owner != null) {
            owner.setMute(mute);
        }
    }

    /**
     * 每秒刷新剩余秒数
     */
    void refresh() {
        // Removing first keeps a single pending refresh when refresh is reached both from a
        // starting ad and from a focus regain.
        removeCallbacks(refreshTask);
        if (owner != null) {
            countdownView.setText(owner.getRemainSeconds() + " | 跳过");
            // Reschedules only while an owner exists.
            postDelayed(refreshTask, 1000L);
        }
    }

    static void onFocusGained(RollProgressView view) {
        if (view.owner != null && view.owner.player != null) {
            // resume acts only if the player is already prepared.
            view.owner.player.resume();
        }
        view.refresh();
    }

    static void onFocusLost(RollProgressView view) {
        view.removeCallbacks(view.refreshTask);
        if (view.owner != null) {
            view.owner.pause();
        }
    }

    static void onClick(RollProgressView view, ClickBean clickBean) {
        // Other click areas are ignored.
        if (view.owner != null && clickBean.getClickArea() == ClickArea.CLOSE) {
            view.owner.skip();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the listener lives only while the view is
        // in a window.
        getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending countdown refresh is dropped on detach.
        removeCallbacks(refreshTask);
        getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
    }
}
