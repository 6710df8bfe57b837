/*
 * Shows the Oppo instruction layout under the shared title bar with the instruction title. It
 * clears the custom title area, so this screen has no link that would reopen itself.
 */
package com.ralmenix.permissionsettinglibrary.ui.oppo;

import android.os.Bundle;

import com.ralmenix.permissionsettinglibrary.R;
import com.ralmenix.permissionsettinglibrary.ui.BaseActivity;

public class OppoInstructionsActivity extends BaseActivity {
    @Override
    protected void initViews() {
        setCustomTitle(R.string.title_instruction);
        // Removes the instruction link that setContentView added just before initViews.
        clearCustomTitle();
    }

    @Override
    protected void bindClickListeners() {

    }

    @Override
    protected void onInstructionClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oppo_instructions);
    }
}
