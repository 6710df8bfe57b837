/*
 * Fades in the personal center's title bar as the page scrolls. It switches between the title bar
 * and the back-button layout and applies the matching status bar style.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.text.TextUtils;
import android.view.View;

import com.ralmenix.smartcommunity.ui.widget.ObserveScrollView;
import com.ralmenix.smartcommunity.util.SystemUtils;

class PersonalScrollListener implements ObserveScrollView.OnScrollChangedListener {
    final MyPersonalCenterFragment fragment;
    PersonalScrollListener(MyPersonalCenterFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged2(int l, int t, int oldl, int oldt) {
        // Thresholds on the vertical offset t: 30 or more gives full alpha 255, 16 to 29 gives
        // 180, and 1 to 15 gives 100. For example, t = 20 yields 180.
        if (t >= 30) {
            // mutate() gives this view its own drawable state, so the alpha change does not spread
            // to other users of the same drawable.
            fragment.titleLayout.getBackground().mutate().setAlpha(255);
            fragment.titleLayout.setVisibility(View.VISIBLE);
            fragment.titleBackLayout.setVisibility(View.GONE);
            fragment.applyScrolledStatusBar();
        } else if (t > 15) {
            fragment.titleLayout.getBackground().mutate().setAlpha(180);
            fragment.titleLayout.setVisibility(View.VISIBLE);
            fragment.titleBackLayout.setVisibility(View.GONE);
            fragment.applyScrolledStatusBar();
        } else if (t > 0) {
            fragment.titleLayout.getBackground().mutate().setAlpha(100);
            fragment.titleLayout.setVisibility(View.VISIBLE);
            fragment.titleBackLayout.setVisibility(View.GONE);
            fragment.applyScrolledStatusBar();
        } else {
            fragment.titleLayout.setVisibility(View.GONE);
            fragment.titleBackLayout.setVisibility(View.VISIBLE);
            if (!SystemUtils.hasNavigationBar(fragment.mContext) && TextUtils.isEmpty(SystemUtils.getSystemProperty("ro.build.version.opporom"))) {//判断系统是否存在虚拟按键
                fragment.applyTopStatusBar();
            }
        }
    }
}
