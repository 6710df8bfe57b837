/*
 * Shared base for the Oppo settings screens. It gives them the same highlighted tips text and an
 * instruction link that opens OppoInstructionsActivity, and implements the click listener so
 * subclasses can register themselves on their buttons.
 */
package com.ralmenix.permissionsettinglibrary.ui.oppo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralmenix.permissionsettinglibrary.R;
import com.ralmenix.permissionsettinglibrary.ui.BaseActivity;
import com.ralmenix.permissionsettinglibrary.util.SpanUtils;

public abstract class OppoCommonActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Uses the context stored in onCreate, so it must be called after onCreate, as initViews is.
     */
    public void setTipsText(TextView textView) {
        textView.setText(SpanUtils
                .createColoredText(context, getResources().getString(R.string.title_tips), "#FF0000",
                        8, 12));
    }


    @Override
    public void onInstructionClick() {
        startActivity(new Intent(this, OppoInstructionsActivity.class));
    }
}
