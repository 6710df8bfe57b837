/*
 * Full-screen popup holding a row of icon-and-title buttons built from IconTab items, laid over a
 * mask view. showAsDropDown tells the optional VisibilityListener2 the menu is shown, then slides
 * the menu down from one menu height above and fades the mask in over 500 ms. dismiss only plays
 * the reverse animations over 200 ms; the window closes when the mask animation ends, through
 * DismissEndListener calling dismissAndNotify, which reports false and calls the platform dismiss.
 * Item clicks go to the caller's listener, with each view's id set to its tab's id.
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

public class MenuPopup extends PopupWindow {
    /**
     * Durations in milliseconds for the show and hide animations.
     */
    private static final long showDuration = 500L;
    private static final long hideDuration = 200L;
    private String tag = MenuPopup.class.getSimpleName();
    // views
    private View rootView;
    private LinearLayout menuView;
    private LinearLayout maskView;
    /**
     * Stays null when the three-argument constructor is used, and then no visibility events are
     * sent.
     */
    VisibilityListener2 listener;
    Context context;
    List<IconTab> tabs;
    View.OnClickListener itemClickListener;


    public MenuPopup(Context context, List<IconTab> tabs, View.OnClickListener itemClickListener) {
        this.context = context;
        this.tabs = tabs;
        this.itemClickListener = itemClickListener;
        initViews();
    }

    public MenuPopup(Context context, List<IconTab> tabs, View.OnClickListener itemClickListener, VisibilityListener2 listener) {
        this.context = context;
        this.tabs = tabs;
        this.itemClickListener = itemClickListener;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(this.context, R.layout.chat_main_popup, null);
        setContentView(rootView);
        // -1 is MATCH_PARENT, so the popup fills the available width and height.
        this.setWidth(-1);
        this.setHeight(-1);
        menuView = (LinearLayout) rootView.findViewById(R.id.menu);
        maskView = (LinearLayout) rootView.findViewById(R.id.mask);
        boolean isFirst = true;

        for (IconTab item : tabs) {
            if (isFirst) {
                isFirst = false;
            } else {
                View devider = new View(context);
                ViewGroup.LayoutParams deviderParam = new ViewGroup.LayoutParams(1, -1);
                devider.setBackgroundColor(context.getResources().getColor(R.color.sad_gray));
                menuView.addView(devider, deviderParam);
            }
            View v = View.inflate(context, R.layout.item_dropdown_win, null);
            // The shared click listener can tell items apart only by this id, taken from the tab.
            v.setId(item.getId());
            ImageView img = (ImageView) v.findViewById(R.id.icon);
            img.setBackgroundResource(item.getIcon());
            TextView title = (TextView) v.findViewById(R.id.title);
            title.setText(item.getTitle());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 on every item splits the spare row width evenly among them.
            params.weight = 1f;
            v.setOnClickListener(itemClickListener);
            menuView.addView(v, params);
        }

        maskView.setOnClickListener(new MaskClickListener(this));
    }

    /**
     * Closes at once with no animation. DismissEndListener calls this after the hide animation, so
     * in an animated dismiss the listener hears false once, when the window goes.
     */
    public void dismissAndNotify() {
        if (listener != null) {
            listener.onVisibilityChanged(tabs, false);
        }
        super.dismiss();
    }

    /**
     * Hide action items.
     */
    @Override
    public void dismiss() {

        // Apply translation animation for closing menu
        TranslateAnimation menuAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        // The menu moves from its own position up by one full height (0 to -1 relative to itself)
        // while the mask fades out; the window stays open during this.
        menuAnimation.setDuration(hideDuration);
        menuView.startAnimation(menuAnimation);

        // Apply alpha animation for mask view
        AlphaAnimation maskAnimation = new AlphaAnimation(1.0f, 0.0f);
        maskAnimation.setDuration(hideDuration);
        maskView.startAnimation(maskAnimation);
        // Only the mask animation gets the end listener; both run for hideDuration, so its end
        // marks the end of the whole hide.
        maskAnimation.setAnimationListener(new DismissEndListener(this));
    }


    /**
     * Show popup window. Popup is shown below the anchor view.
     */
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (listener != null) {
            listener.onVisibilityChanged(tabs, true);
        }

        rootView.setVisibility(View.INVISIBLE);
        super.showAsDropDown(anchor);
        rootView.setVisibility(View.VISIBLE);

        // Apply translation animation for starting the menu
        TranslateAnimation menuAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        // Mirror of the hide: the menu starts one height above (-1 relative to itself) and settles
        // at its laid-out spot.
        menuAnimation.setDuration(showDuration);
        menuView.startAnimation(menuAnimation);

        // Apply alpha animation for mask view
        AlphaAnimation maskAnimation = new AlphaAnimation(0f, 1f);
        maskAnimation.setDuration(showDuration);
        maskView.startAnimation(maskAnimation);
    }

    /**
     * Receives the tab list with true from showAsDropDown and with false from dismissAndNotify.
     */
    public interface VisibilityListener2 {
        public void onVisibilityChanged(List<IconTab> tabs, boolean show);
    }
}
