/*
 * Three-step guide overlay in which each step is a panel plus a highlight view, and showStep makes
 * at most one pair visible. initViews runs once the layout exists. It hides the inherited title
 * views, looks up the six step views, gives each panel a click listener and opens step 1.
 * showGuideIfNeeded is the entry point: it launches the ActionGuideActivity_ subclass only when
 * the stored flag is missing, then writes the flag.
 */
package com.ralmenix.smartcommunity.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.NoSlideBaseInjectActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import com.ralmenix.smartcommunity.MerchantApp;
import com.ralmenix.smartcommunity.db.KeyValueStore;

@EActivity(R.layout.activity_action_guide)
public class ActionGuideActivity extends NoSlideBaseInjectActivity {


    /**
     * All six are assigned in initViews, and showStep dereferences every one of them, so showStep
     * must not run before initViews.
     */
    View guideOne, guideOneHole, guideTwo, guideTwoHole, guideThree, guideThreeHole;


    // Hides all guide steps, then shows only the requested one with its highlight.
    final void showStep(int guideStep) {

        guideOne.setVisibility(View.GONE);
        guideOneHole.setVisibility(View.GONE);
        guideTwo.setVisibility(View.GONE);
        guideTwoHole.setVisibility(View.GONE);
        guideThree.setVisibility(View.GONE);
        guideThreeHole.setVisibility(View.GONE);

        // Any value other than 1, 2 or 3 leaves every panel hidden; for example, showStep(0)
        // clears the whole overlay.
        if (guideStep == 1) {
            guideOne.setVisibility(View.VISIBLE);
            guideOneHole.setVisibility(View.VISIBLE);
        } else if (guideStep == 2) {
            guideTwo.setVisibility(View.VISIBLE);
            guideTwoHole.setVisibility(View.VISIBLE);
        } else if (guideStep == 3) {
            guideThree.setVisibility(View.VISIBLE);
            guideThreeHole.setVisibility(View.VISIBLE);
        }
    }

    @AfterViews
    public void initViews() {
        // titleLine and titleContainer belong to the base activity; both are hidden here before
        // the step views are looked up.
        titleLine.setVisibility(View.GONE);
        titleContainer.setVisibility(View.GONE);
        guideOne = findViewById(R.id.action_guide_1);
        guideTwo = findViewById(R.id.action_guide_2);
        guideThree = findViewById(R.id.action_guide_3);
        guideOneHole = findViewById(R.id.action_guide_1_hole);
        guideTwoHole = findViewById(R.id.action_guide_2_hole);
        guideThreeHole = findViewById(R.id.action_guide_3_hole);
        guideOne.setOnClickListener(new ActionGuideTabListener(this));
        guideTwo.setOnClickListener(new ActionGuideStepTwoCloseListener(this));
        guideThree.setOnClickListener(new ActionGuideStepThreeCloseListener(this));

        showStep(1);
    }


    // The guide is shown only once; a flag is stored after the first launch.
    public static void showGuideIfNeeded(Activity context) {
        // The check and the later put use the same key. Because the flag is written right after
        // startActivity, it is set no matter how the guide is left.
        if (KeyValueStore.getInstance(MerchantApp.getInstance()).exists("ACTION_GUIDE_4.1")) {
            return;
        }
        // Launches the ActionGuideActivity_ subclass, whose setContentView path ends in initViews,
        // rather than this class.
        context.startActivity(new Intent(context, ActionGuideActivity_.class));
        KeyValueStore.getInstance(MerchantApp.getInstance()).put("ACTION_GUIDE_4.1", "hasShow");
    }
}
