// Stand-in for the Dydroid ad SDK: a native ad; a blank one has no icon or image.
package com.dydroid.ads.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NativeADData {

    public String getIconUrl() {
        return "";
    }

    public String getImageUrl() {
        return "";
    }

    public void attach(Activity activity) {
    }

    public void bindView(View container, ViewGroup.LayoutParams params, View closeView, List<View> clickableViews,
                         NativeADListener listener) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onADClicked());
        }
        new Handler(Looper.getMainLooper()).post(listener::onADExposed);
    }
}
