/*
 * Activity with no UI. It opens a mini program from the nfysUrl extra, using an empty string if
 * the extra is absent, marks the record named by the _id extra as read when that extra is
 * non-empty, and finishes within onCreate.
 */
package com.ralmenix.smartcommunity.ui.miniprogram;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ralmenix.smartcommunity.util.MessageSupportHelper;
import com.ralmenix.smartcommunity.util.MiniProgramLauncher;

public class MiniProgramActivity extends AppCompatActivity {

    private String recordId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nfysUrl = getIntent().getStringExtra("nfysUrl");
        MiniProgramLauncher.openMiniProgram(this, nfysUrl == null ? "" : nfysUrl);
        recordId = getIntent().getStringExtra("_id");
        if (!TextUtils.isEmpty(recordId)) {
            MessageSupportHelper.markLogisticsRead(this, recordId);
        }
        // finish is called at the end of onCreate, so the activity closes right after handing off
        // and never shows a screen of its own.
        finish();

    }
}
