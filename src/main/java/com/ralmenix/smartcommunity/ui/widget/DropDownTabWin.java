/*
 * Full-screen popup that lays out a horizontal row of icon tabs, slides the row down from above
 * when shown and slides it back up when closed. Both constructors store their arguments and call
 * initWidgets, which builds one view per IconTab with a one-pixel separator between neighbours and
 * wires every tab to the same click listener. showAsDropDown and dismiss notify the optional
 * TabWinListener with the tab list and a shown flag. dismiss delays the real close until the hide
 * animation ends, while dismissNow closes at once.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.IconTab;

import java.util.List;

public class DropDownTabWin extends PopupWindow {
    private String TAG = DropDownTabWin.class.getSimpleName();

    private static final long SHOW_ANIMATION_DURATION = 500;    //显示动画时间
    private static final long HIDE_ANIMATION_DURATION = 200;    //隐藏动画时间

    Context myContext;
    private View mMenuLayout;

    List<IconTab> tabs;
    View.OnClickListener onClickListener;
    private LinearLayout menu;
    /**
     * Set only by the four-argument constructor. When it is null, show and dismiss skip the
     * notification.
     */
    TabWinListener listener;

    public DropDownTabWin(Context context, List<IconTab> tabs, View.OnClickListener onClickListener) {
        super(context);
        this.myContext = context;
        this.tabs = tabs;
        this.onClickListener = onClickListener;

        initWidgets();
    }

    public DropDownTabWin(Context context, List<IconTab> tabs, View.OnClickListener onClickListener, TabWinListener listener) {
        super(context);
        this.myContext = context;
        this.tabs = tabs;
        this.onClickListener = onClickListener;
        this.listener = listener;

        initWidgets();
    }


    private void initWidgets() {
        mMenuLayout = View.inflate(myContext, R.layout.chat_main_popup, null);
        setContentView(mMenuLayout);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        menu = (LinearLayout) mMenuLayout.findViewById(R.id.menu);

        boolean isFirstTab = true;
        for (IconTab tab : tabs) {
            // A separator goes before every tab except the first, so n tabs produce n - 1
            // separators. Three tabs give five children: tab, line, tab, line, tab.
            if (isFirstTab) {
                isFirstTab = false;
            } else {
                View spliter = new View(myContext);
                ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(1,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                spliter.setBackgroundColor(myContext.getResources().getColor(R.color.sad_gray));
                menu.addView(spliter, p);
            }

            View tabView = View.inflate(myContext, R.layout.item_dropdown_win, null);
            // Each tab view takes its IconTab id, which is how the shared click listener can tell
            // which tab was tapped.
            tabView.setId(tab.getId());
            ImageView iconView = (ImageView) tabView.findViewById(R.id.icon);
            iconView.setBackgroundResource(tab.getIcon());
            TextView titleView = (TextView) tabView.findViewById(R.id.title);
            titleView.setText(tab.getTitle());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Equal weights let all tabs share the row's leftover width evenly after their wrapped
            // content.
            params.weight = 1.0f;
            tabView.setOnClickListener(onClickListener);

            menu.addView(tabView, params);
        }

        ColorDrawable dw = new ColorDrawable(myContext.getResources().getColor(R.color.bg_pop_win));
        setBackgroundDrawable(dw);
        // A tap on the layout itself, rather than on a tab, goes through the animated dismiss
        // below.
        mMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DropDownTabWin.this.dismiss();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);

        if (listener != null)
            listener.onChange(tabs, true);

        // Y runs from -1 to 0 of the row's own height, so the row starts one full height above its
        // place and slides down over 500 ms.
        TranslateAnimation showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(SHOW_ANIMATION_DURATION);
        menu.startAnimation(showAnimation);
    }

    @Override
    public void dismiss() {

        // The listener hears about the close at the start of the 200 ms animation, while the
        // window is still on screen. Each call notifies it again.
        if (listener != null)
            listener.onChange(tabs, false);

        TranslateAnimation hideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        hideAnimation.setDuration(HIDE_ANIMATION_DURATION);
        menu.startAnimation(hideAnimation);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calls PopupWindow's own dismiss. Calling this class's dismiss here would start
                // the animation again instead of closing the window.
                DropDownTabWin.super.dismiss();
            }
        });
    }

    /**
     * Notifies the listener as dismiss does, but closes the window immediately with no slide-up
     * animation.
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
