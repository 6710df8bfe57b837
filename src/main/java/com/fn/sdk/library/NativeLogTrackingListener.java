package com.fn.sdk.library;

import android.util.Log;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

/**
 * Implements the campaign tracking listener with logging only. The constructor ignores its loader,
 * a() returns false, and c(Campaign), b(Campaign) and a(int) log start, finish and progress under
 * tag "pro"; the other methods are empty.
 */
public class NativeLogTrackingListener implements NativeListener.NativeTrackingListener{

    public NativeLogTrackingListener(NativeAdLoader com) {

    }

    public boolean a() {
        return false;
    }

    public void a(Campaign campaign, String s) {

    }

    public void b(Campaign campaign, String s) {

    }

    public void c(Campaign campaign, String s) {

    }

    public void c(Campaign campaign) {
        Log.e("pro","start---");
    }

    public void b(Campaign campaign) {
        Log.e("pro","finish---");
    }

    public void a(int i) {
        Log.e("pro","progress----" + i);
    }

    public void a(Campaign campaign) {

    }

    public void d(Campaign campaign) {

    }
}
