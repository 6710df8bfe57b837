/*
 * Chat settings screen whose layout comes from the annotation. Views are injected by field name. A
 * click on the video quality entry opens a two-choice selection dialog that
 * MediaModeDialogListener handles.
 */
package com.ralmenix.smartcommunity.ui.personalcenter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmenix.smartcommunity.R;
import com.ralmenix.smartcommunity.ui.SlideBaseActivity;
import com.ralmenix.smartcommunity.ui.widget.dialog.DialogMaker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_media_setting)
public class MediaSettingActivity extends SlideBaseActivity {
    @ViewById
    LinearLayout videoQualityLayout;
    @ViewById
    TextView videoQualityText;

    @Click
    void videoQualityClicked() {
        // The order of this array fixes the position each quality option has when the selection is
        // reported to the listener.
        DialogMaker.showSelectionAlert(this, "视频质量", new String[]{"普通", "清晰"}, new MediaModeDialogListener(this));
    }

    @AfterViews
    public void init() {
        setCustomTitle("聊天设置");
    }
}
