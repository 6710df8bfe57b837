/*
 * Horizontal row of seven equal-width day labels that is rebuilt from scratch on every change.
 * Days up to signedCount are orange and later days gray, and days listed in signDays get a gift
 * mark. Each setter stores its value and then calls refresh, so the two can be set in either
 * order.
 */
package com.ralmenix.smartcommunity.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 连续签到进度：一排天数，已签到的天高亮，有奖励的天单独标出
 */
public class DailySignInView extends LinearLayout {

    private static final int DAYS = 7;

    private List<Integer> signDays = new ArrayList<Integer>();
    private int signedCount;

    public DailySignInView(Context context) {
        this(context, null);
    }

    public DailySignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Builds the row during construction, so seven gray days show before any setter runs.
        refresh();
    }

    /**
     * @param signDays 有奖励的天（从 1 开始）
     */
    public void setSignDays(List<Integer> signDays) {
        // null becomes an empty list, so contains in refresh never sees null. A non-null list is
        // kept by reference, so later changes to it show only on the next refresh.
        this.signDays = signDays == null ? new ArrayList<Integer>() : signDays;
        refresh();
    }

    public void setSignedCount(int signedCount) {
        this.signedCount = signedCount;
        refresh();
    }

    private void refresh() {
        removeAllViews();
        // E.g. signedCount 3 with signDays [7] gives days 1-3 orange, days 4-7 gray and a gift on
        // day 7; a count of 0 leaves all days gray.
        for (int day = 1; day <= DAYS; day++) {
            TextView dayView = new TextView(getContext());
            dayView.setGravity(Gravity.CENTER);
            dayView.setText(signDays.contains(day) ? day + "天🎁" : day + "天");
            dayView.setTextColor(day <= signedCount ? Color.parseColor("#FF8A00") : Color.GRAY);
            // Width 0 with weight 1 splits the row evenly among the seven labels.
            addView(dayView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
