/*
 * Shows one Baidu banner ad in a plain activity for trying out the SDK. onCreate registers the app
 * id, builds an AdView for a placement id with a TestAdListener that only logs events, and centres
 * the ad in the container at full width and a fixed height of 500 pixels. It then overlays a blue
 * text label, and onDestroy releases the AdView.
 */
package com.ralmenix.smartcommunity.util.BaiduAd;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.ralmenix.smartcommunity.R;

public class BaiduAdTestActivity extends Activity {
    private RelativeLayout adContainer;
    private AdView adView;
    String logTag = "===ww-";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baiduadtest);
        adContainer = findViewById(R.id.adcontainer);

        // The app id is registered before any AdView is constructed below.
        AdView.setAppSid(this, "YOUR_BAIDU_APP_SID");

        adView = new AdView(this, "YOUR_BAIDU_AD_PLACE_ID");
        adView.setListener(new TestAdListener(this));
        int adHeight = getResources().getDisplayMetrics().widthPixels * 3/20;

        // The height is a fixed 500 pixels instead of the 20:3 value computed just above.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView textView = new TextView(this);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setText("21456");
        textView.setBackgroundColor(Color.BLUE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        // The label is added after the ad, so RelativeLayout draws it on top wherever the two
        // overlap.
        adContainer.addView(adView, params);
        adContainer.addView(textView, textParams);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        super.onDestroy();
    }
}
