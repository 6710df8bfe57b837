/*
 * Screen shown when the internet cannot be reached; its layout comes from the annotation, and once
 * views are bound it only sets the title text.
 */
package com.ralmenix.smartcommunity.ui.common;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.BaseInjectActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_network_error)
public class NetworkErrorActivity extends BaseInjectActivity{

    private final String TAG = this.getClass().getSimpleName();

    @AfterViews
    public void init(){
        setCustomTitle("未能连接到互联网");
    }
}
