/*
 * Holds back a fragment's first load until its activity has been created and it has first been
 * marked visible. After that, visibility hints and resume/pause are reported through onShown and
 * onHidden, and the first invisible hint goes to onFirstHidden.
 */
package com.ralmenix.smartcommunity.ui;

import android.os.Bundle;

public abstract class LazyFragment extends BaseInjectFragment {

    private final String TAG = getClass().getSimpleName();

    /**
     * The first onResume is skipped, because tryLazyLoad reports the first show.
     */
    private boolean firstResumeSkipped = true; // 第一次 Resume 应当被跳过
    private boolean viewCreated = false;
    private boolean firstVisibleHint = true; // userVisibleHint == true
    private boolean firstHiddenHint = true; // userVisibleHint == false

    /**
     * Status bar height in pixels, or -1 when the platform dimen is not found.
     */
    public synchronized int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return getResources().getDimensionPixelSize(resourceId);
        else
            return -1;
    }

    /**
     * 尝试懒加载
     */
    public synchronized void tryLazyLoad() {
        // Two calls are needed. The first, from onActivityCreated or the first visible hint,
        // whichever comes first, only sets viewCreated; the second runs onLazyLoad and then
        // onShown. A fragment that is never hinted visible never loads.
        if (viewCreated) {
            onLazyLoad();
            onShown();
        } else {
            viewCreated = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tryLazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports hiding only when the fragment is currently hinted visible.
        if (getUserVisibleHint()) {
            onHidden();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResumeSkipped) {
            firstResumeSkipped = false;
            return;
        }
        if (getUserVisibleHint()) {
            onShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible hint goes through tryLazyLoad; later ones report onShown directly.
            if (firstVisibleHint) {
                firstVisibleHint = false;
                tryLazyLoad();
            } else {
                onShown();
            }
        } else {
            // The first invisible hint goes to onFirstHidden even if a visible hint came before
            // it; later ones go to onHidden.
            if (firstHiddenHint) {
                firstHiddenHint = false;
                onFirstHidden();
            } else {
                onHidden();
            }
        }
    }

    /**
     * 懒加载时调用
     */
    public abstract void onLazyLoad();

    /**
     * 第一次被设置为用户不可见时调用
     */
    public abstract void onFirstHidden();

    /**
     * 当从用户可见变到不可见时调用
     */
    public abstract void onHidden();

    /**
     * 当从用户不可见变到可见时调用
     */
    public abstract void onShown();
}
