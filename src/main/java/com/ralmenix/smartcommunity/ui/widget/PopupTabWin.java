/*
 * Full-screen popup with a row of icon tabs and a mask area. When shown, the row slides down from
 * above while the mask fades in; when closed, the row slides up while the mask fades out.
 * initWidgets inflates the layout, adds one view per IconTab with one-pixel separators between
 * neighbours, wires every tab to the shared click listener and makes a tap on the mask close the
 * popup. showAsDropDown, dismiss and dismissNow report visibility to the optional TabWinListener,
 * and the animated dismiss closes the window only when the mask's fade ends.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.IconTab;

import java.util.List;

public class PopupTabWin extends PopupWindow {
    private String TAG = PopupTabWin.class.getSimpleName();

    private static final long SHOW_ANIMATION_DURATION = 500;    //显示动画时间
    private static final long HIDE_ANIMATION_DURATION = 200;    //隐藏动画时间

    private View mMenuLayout;

    Context context;
    List<IconTab> tabs;
    View.OnClickListener onClickListener;
    private LinearLayout menu;
    private LinearLayout mask;
    /**
     * Only the four-argument constructor sets it. When it is null, there are no show or hide
     * notifications.
     */
    TabWinListener listener;

    /**
     * The constructors call PopupWindow's no-argument constructor and keep the context themselves
     * for inflating views and reading resources.
     */
    public PopupTabWin(Context context, List<IconTab> tabs, View.OnClickListener onClickListener) {
        this.context = context;
        this.tabs = tabs;
        this.onClickListener = onClickListener;

        initWidgets();
    }

    public PopupTabWin(Context context, List<IconTab> tabs, View.OnClickListener onClickListener, TabWinListener listener) {
        this.context = context;
        this.tabs = tabs;
        this.onClickListener = onClickListener;
        this.listener = listener;

        initWidgets();
    }


    private void initWidgets() {
        mMenuLayout = View.inflate(context, R.layout.chat_main_popup, null);
        setContentView(mMenuLayout);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        menu = (LinearLayout) mMenuLayout.findViewById(R.id.menu);
        mask = (LinearLayout) mMenuLayout.findViewById(R.id.mask);

        boolean isFirstTab = true;
        for (IconTab tab : tabs) {

            // Separators precede every tab but the first, so four tabs give seven children in the
            // row.
            if (isFirstTab) {
                isFirstTab = false;
            } else {
                View spliter = new View(context);
                ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(1,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                spliter.setBackgroundColor(context.getResources().getColor(R.color.sad_gray));
                menu.addView(spliter, p);
            }

            View tabView = View.inflate(context, R.layout.item_dropdown_win, null);
            // The tab view's id is its IconTab id, which lets the shared listener tell the tabs
            // apart.
            tabView.setId(tab.getId());
            ImageView iconView = (ImageView) tabView.findViewById(R.id.icon);
            iconView.setBackgroundResource(tab.getIcon());
            TextView titleView = (TextView) tabView.findViewById(R.id.title);
            titleView.setText(tab.getTitle());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            tabView.setOnClickListener(onClickListener);

            menu.addView(tabView, params);
        }

        // Taps on the mask go through the animated dismiss below, not an immediate close.
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        if (listener != null)
            listener.onChange(tabs, true);

        // The layout is hidden while the window is placed under the anchor, then made visible
        // again just before the slide and fade begin.
        mMenuLayout.setVisibility(View.INVISIBLE);
        super.showAsDropDown(anchor);
        mMenuLayout.setVisibility(View.VISIBLE);

        TranslateAnimation showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(SHOW_ANIMATION_DURATION);
        menu.startAnimation(showAnimation);

        // The mask fades from transparent to opaque over the same 500 ms as the slide, so both
        // finish together.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(SHOW_ANIMATION_DURATION);
        mask.startAnimation(alphaAnimation);
    }

    @Override
    public void dismiss() {

        // The listener is told the popup is hidden before the 200 ms animations run, while the
        // window is still on screen.
        if (listener != null)
            listener.onChange(tabs, false);

        TranslateAnimation hideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        hideAnimation.setDuration(HIDE_ANIMATION_DURATION);
        menu.startAnimation(hideAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(HIDE_ANIMATION_DURATION);
        mask.startAnimation(alphaAnimation);
        // The close is tied to the end of the fade. The slide has the same 200 ms duration, so the
        // row is fully up by then. PopupTabWin.super.dismiss is used because calling this class's
        // dismiss would restart the animations.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PopupTabWin.super.dismiss();
            }
        });
    }

    /**
     * Closes at once with no animation, still notifying the listener with false.
     */
    public void dismissNow() {
        if (listener != null)
            listener.onChange(tabs, false);
        super.dismiss();
    }

    public interface TabWinListener {
        void onChange(List<IconTab> tabs, boolean isShow);
    }
}
