/*
 * Once the views are set, hides the title and places a freshly built MyPersonalCenterFragment_ in
 * fl_container.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.homepage.MyPersonalCenterFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 个人中心：在单独的页面中显示个人中心的 Fragment
 */
@EActivity(R.layout.activity_personal_center)
public class PersonalCenterActivity extends SlideBaseActivity {

    @AfterViews
    void initViews() {
        hideTitle();
        // replace, not add, so a repeat call still leaves a single fragment in fl_container;
        // commit applies the change asynchronously.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, MyPersonalCenterFragment_.createBuilder().build())
                .commit();
    }
}
