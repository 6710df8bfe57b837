/*
 * Base activity whose setupContent runs the framework onCreate, applies a transparent status bar
 * and then inflates the layout that each subclass names through getLayoutId.
 */
package com.fn.sdk.b;

import android.graphics.Color;
import android.os.Bundle;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.fn.sdk.library.StatusBarUtils;

/**
 * base Activity
 *
 */
public abstract class BaseActivity2 extends FragmentActivity {

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Subclasses call this from their onCreate, because it makes the super.onCreate call itself.
     */
    public void setupContent(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.applyStatusBarDefault(this, Color.TRANSPARENT, isImmersive());
        setContentView(getLayoutId());
    }

    public boolean isImmersive() {
        return false;
    }
}
