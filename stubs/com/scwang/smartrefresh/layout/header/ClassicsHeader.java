// Stand-in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x, not served by Maven Central).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * An arrow and a line of text, shown above the content while it is pulled down.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView arrowView;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        arrowView = new ImageView(context);
        addView(arrowView);
        TextView titleView = new TextView(context);
        titleView.setText("下拉刷新");
        addView(titleView);
    }

    public ClassicsHeader setArrowResource(int resId) {
        arrowView.setImageResource(resId);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
