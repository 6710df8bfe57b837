/*
 * Builds a full-screen popup whose menu holds one inflated item per IconTab, with 1-pixel dividers
 * between items, and animates that menu in and out. The items share one click listener, and each
 * carries its tab's id as its view id, so the listener can tell tabs apart. Showing slides the
 * menu down from above. Dismissing slides it back up and closes the window only when
 * PopupAnimationEndListener reports the end through onPopupDismissed. An optional IconTabListener
 * is told visible true on show and false on close.
 */
package com.ralmenix.smartcommunity.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.model.bean.IconTab;

import java.util.List;

public class IconTabPopupWindow extends PopupWindow {
    /**
     * The slide-in lasts 500 ms and the slide-out 200 ms.
     */
    private static final long SHOW_DURATION_MS = 500;
    private static final long HIDE_DURATION_MS = 200;
    private String TAG = IconTabPopupWindow.class.getSimpleName();
    Context context;
    List<IconTab> tabs;
    View.OnClickListener clickListener;
    /**
     * Stays null with the three-argument constructor, and then visibility changes are not
     * reported.
     */
    IconTabListener tabListener;
    private View contentView;
    private LinearLayout menuLayout;

    public IconTabPopupWindow(Context context, List<IconTab> tabs, View.OnClickListener clickListener) {
        super(context);

        this.context = context;
        this.tabs = tabs;
        this.clickListener = clickListener;
        initView();
    }

    private void initView() {
        contentView = View.inflate(context, R.layout.chat_main_popup, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        menuLayout = (LinearLayout) contentView.findViewById(R.id.menu);
        View view = null;
        // isFirst suppresses the divider before the first item, so n tabs get n-1 dividers: three
        // tabs give item, divider, item, divider, item.
        boolean isFirst = true;
        for (IconTab icon:tabs) {
            if (isFirst) {
                isFirst = false;
            } else {
                view = new View(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1,ViewGroup.LayoutParams.MATCH_PARENT);
                view.setBackgroundColor(context.getResources().getColor(R.color.sad_gray));
                menuLayout.addView(view,params);
            }

            view = View.inflate(context, R.layout.item_dropdown_win,null);
            // The tab id becomes the view id, which the shared clickListener reads as v.getId().
            view.setId(icon.getId());
            ((ImageView)view.findViewById(R.id.icon)).setBackgroundResource(icon.getIcon());
            ((TextView)view.findViewById(R.id.title)).setText(icon.getTitle());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // A weight of 1 on every item shares the menu's spare space equally among the items.
            params.weight = 1;
            view.setOnClickListener(clickListener);
            menuLayout.addView(view,params);
        }
        setBackgroundDrawable(
                new ColorDrawable(context.getResources().getColor(R.color.bg_pop_win)));
        // A tap on the content view outside the items calls the overridden dismiss, so the
        // animated close runs.
        contentView.setOnClickListener(new PopupCloseClickListener(this));
    }

    /**
     * Runs after the slide-out ends, reporting hidden before calling the real PopupWindow dismiss.
     */
    public void onPopupDismissed() {
        if (tabListener != null) {
            tabListener.onVisibilityChanged(tabs, false);
        }
        super.dismiss();
    }

    public interface IconTabListener {
        void onVisibilityChanged(List<IconTab> tabs, boolean visible);
    }

    @Override
    public void dismiss() {
        // Moves the menu from 0 to -1 of its own height instead of closing at once, and leaves the
        // real close to the animation listener.
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,0f,
                TranslateAnimation.RELATIVE_TO_SELF,0f,
                TranslateAnimation.RELATIVE_TO_SELF,0f,
                TranslateAnimation.RELATIVE_TO_SELF,-1f
        );
        animation.setDuration(HIDE_DURATION_MS);
        menuLayout.startAnimation(animation);
        animation.setAnimationListener(new PopupAnimationEndListener(this));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The window is shown first, then the listener is told, then the slide from -1 to 0 of the
        // menu's height starts.
        super.showAsDropDown(anchor);
        if (tabListener != null) {
            tabListener.onVisibilityChanged(tabs, true);
        }
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,0f,
                TranslateAnimation.RELATIVE_TO_SELF,0f,
                TranslateAnimation.RELATIVE_TO_SELF,-1f,
                TranslateAnimation.RELATIVE_TO_SELF,0f
        );
        animation.setDuration(SHOW_DURATION_MS);
        menuLayout.startAnimation(animation);
    }

    /**
     * Same as the other constructor, and also keeps the listener that showAsDropDown and
     * onPopupDismissed notify.
     */
    public IconTabPopupWindow(Context context, List<IconTab> tabs, View.OnClickListener clickListener, IconTabListener tabListener) {
        super(context);
        this.context = context;
        this.tabs = tabs;
        this.clickListener = clickListener;
        this.tabListener = tabListener;
        initView();

    }
}
