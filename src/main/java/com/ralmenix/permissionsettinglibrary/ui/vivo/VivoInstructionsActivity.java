/*
 * Shows the vivo instructions screen: onCreate sets its layout, initViews sets the custom title
 * and then clears it, and the click-listener and instruction-click hooks do nothing.
 */
package com.ralmenix.permissionsettinglibrary.ui.vivo;

import android.os.Bundle;

import com.ralmenix.permissionsettinglibrary.R;
import com.ralmenix.permissionsettinglibrary.ui.BaseActivity;

/**
 * @Description vivo说明界面
 */
public class VivoInstructionsActivity extends BaseActivity{

    @Override
    protected void initViews() {
        setCustomTitle(R.string.title_instruction);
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
        setContentView(R.layout.activity_vivo_instructions);
    }
}
