/*
 * Attaches a swipe-to-finish gesture from the left edge in each activity's onCreate and keeps its
 * handle in a static field. The static canSlidrfinishActivity therefore acts on the instance
 * created most recently. Destroying any instance sets the field to null, and lock calls then do
 * nothing until another instance is created.
 */
package com.ralmenix.smartcommunity.ui;

import android.graphics.Color;
import android.os.Bundle;

import com.r0adkll.slidr.Slidr;
import com.r0adkll.slidr.model.SlidrConfig;
import com.r0adkll.slidr.model.SlidrInterface;
import com.r0adkll.slidr.model.SlidrPosition;

public class SlideBaseActivity extends BaseActivity {
    public static SlidrInterface mSlidrInterface;
    public SlidrConfig.Builder mSlidrConfigBuilder = null;
    public SlidrConfig mSlidrConfig = null;

    /**
     * Type 0 unlocks the swipe and any other value locks it; does nothing when no handle is set.
     */
    public static void canSlidrfinishActivity(int type) {
        if (mSlidrInterface == null)
            return;
        if (type == 0) {
            mSlidrInterface.unlock();
        } else {
            mSlidrInterface.lock();
        }
    }

    private void addSlidrAnimation() {
        // The swipe starts only at the edge, with a black scrim that fades from alpha 0.8 to 0.
        mSlidrConfigBuilder = new SlidrConfig.Builder().edge(true).scrimColor(Color.BLACK).position(SlidrPosition.LEFT).scrimStartAlpha(0.8f).scrimEndAlpha(0);
        mSlidrConfig = mSlidrConfigBuilder.build();
        mSlidrInterface = Slidr.attach(this, mSlidrConfig);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlidrAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSlidrInterface = null;
    }
}
