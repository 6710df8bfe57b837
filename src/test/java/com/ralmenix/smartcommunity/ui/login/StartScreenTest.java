package com.ralmenix.smartcommunity.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralmenix.smartcommunity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void newUserAgreesReadsTheGuideAndIsSentToLogin() {
        SynopsisActivity activity = Robolectric.buildActivity(SynopsisActivity_.class).setup().get();
        // A new user is asked to agree first; agreeing builds the guide pages.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        ShadowLooper.idleMainLooper();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        View lastPage = (View) pager.getAdapter().instantiateItem(pager, 1);
        lastPage.findViewById(R.id.btn_login).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
    }
}
