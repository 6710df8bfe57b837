/*
 * Holds one window's immersion state (window, decor view, content view, bar config, original
 * paddings and bar sizes) and toggles keyboard adjustment on it. The with factories choose the
 * window and content view. The activity and dialog paths end in the four-argument constructor,
 * which looks up the BarConfig from ImmersionBar and throws if there is none. The window path
 * instead measures the status and navigation bars with LocationInfo and records the content
 * paddings. enableKeyboardAdjust and disableKeyboardAdjust set the soft input mode and attach or
 * detach the same listener on the decor view.
 */
package com.ralmenix.smartcommunity.util.immersion;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏管理者
 */

public class StatusBarManager {
    private Activity activity;
    /**
     * Set by the dialog/activity constructor from ImmersionBar, or later through setBarConfig; the
     * window constructor leaves it null.
     */
    BarConfig barConfig;
    private Window window;
    View decorView;
    View contentView;
    int statusBarFlags;
    /**
     * Content view padding as it was at construction, recorded only by the window constructor.
     */
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    /**
     * Bar sizes from LocationInfo, filled only by the window constructor; the other paths leave
     * them 0.
     */
    int statusBarHeight;
    int navigationBarHeight;
    int navigationBarWidth;
    boolean hasNavigationBar;
    /**
     * First child of the content frame, or null when the frame is empty, in which case contentView
     * falls back to the frame itself.
     */
    View childView;

    /**
     * private
     *
     * @param activity activity
     */
    private StatusBarManager(Activity activity) {
        // A null first child is allowed, because the four-argument constructor then uses the
        // content frame.
        this(activity, ((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
    }

    private StatusBarManager(Activity activity, View view) {
        // Passing no dialog selects the activity window and ImmersionBar.forActivity for the
        // config.
        this(activity, null, "", view);
    }

    private StatusBarManager(Activity activity, Dialog dialog, String tag) {
        // The dialog's own content frame becomes the content view.
        this(activity, dialog, tag, dialog.getWindow().findViewById(android.R.id.content));
    }

    /**
     * @param activity activity
     */
    public static StatusBarManager with(Activity activity) {
        return new StatusBarManager(activity);
    }

    /**
     * 使用ContentView的Bar
     *
     * @param activity activity
     */
    public static StatusBarManager with(Activity activity, View contentView) {
        return new StatusBarManager(activity, contentView);
    }

    public static StatusBarManager with(Activity activity, Dialog dialog, String tag) {
        return new StatusBarManager(activity, dialog, tag);
    }

    public static StatusBarManager with(Activity activity, Dialog dialog, String tag, View contentView) {
        return new StatusBarManager(activity, dialog, tag, contentView);
    }

    /**
     * This is the only path that skips the ImmersionBar lookup and measures bar sizes, so
     * barConfig stays null until setBarConfig is called.
     */
    protected static StatusBarManager with(Activity activity, Window window) {
        return new StatusBarManager(activity, window);
    }

    protected void setBarConfig(BarConfig barConfig) {
        this.barConfig = barConfig;
    }

    public void enableKeyboardAdjust() {
        // The default mode resizes the window for the keyboard and asks for the keyboard to start
        // hidden.
        enableKeyboardAdjust(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void enableKeyboardAdjust(int softInputMode) {
        // Below API 19 both the mode change and the listener registration are skipped, so the call
        // does nothing there.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            window.setSoftInputMode(softInputMode);
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }
    }

    public void disableKeyboardAdjust() {
        // Applies the same default mode as enabling does; the difference is that the listener is
        // removed.
        disableKeyboardAdjust(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public void disableKeyboardAdjust(int softInputMode) {
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            window.setSoftInputMode(softInputMode);
            this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    /**
     * Field initializers run before any constructor body, so the listener receives this before
     * window and views are assigned.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new KeyboardGlobalLayoutListener(this);

    private StatusBarManager(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        this.decorView = this.window.getDecorView();
        // The cast throws ClassCastException if the content view is not a FrameLayout.
        FrameLayout contentParent = (FrameLayout) decorView.findViewById(android.R.id.content);
        this.childView = contentParent.getChildAt(0);
        this.contentView = childView != null ? childView : contentParent;
        this.paddingLeft = contentView.getPaddingLeft();
        this.paddingTop = contentView.getPaddingTop();
        this.paddingRight = contentView.getPaddingRight();
        this.paddingBottom = contentView.getPaddingBottom();
        // Measures against the activity, not the window passed in.
        LocationInfo info = new LocationInfo(activity);
        statusBarHeight = info.getStatusBarHeight();
        navigationBarHeight = info.getNavigationBarHeight();
        navigationBarWidth = info.getNavigationBarWidth();
        hasNavigationBar = info.hasNavigationBar();
    }

    /**
     * private
     *
     * @param activity
     * @param dialog
     * @param tag
     */
    private StatusBarManager(Activity activity, Dialog dialog, String tag, View contentView) {
        this.activity = activity;
        // A null dialog falls back to the activity window, so the activity path and the dialog
        // path share this body.
        this.window = dialog != null ? dialog.getWindow() : activity.getWindow();
        this.decorView = this.window.getDecorView();
        this.contentView = contentView == null ? window.getDecorView().findViewById(android.R.id.content) : contentView;
        // The config is looked up per dialog and tag, or per activity; a null result means
        // ImmersionBar was not set up for it, which the exception reports.
        this.barConfig = (dialog != null ? ImmersionBar.with(activity, dialog, tag) : ImmersionBar.forActivity(activity)).getBarConfig();
        if (barConfig == null)
            throw new IllegalArgumentException("先使用ImmersionBar初始化");
    }
}
